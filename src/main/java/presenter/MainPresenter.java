package presenter;

import android.app.Activity;

import com.gallafen.base.libbase.mvp.BasePresenter;
import com.gallafen.base.libbase.mvp.IView;

/**
 * Presenter of MainActivity; the screen calls none of its members beyond attach and detach.
 */
public class MainPresenter extends BasePresenter<IView> {

    public MainPresenter(Activity activity) {
    }
}
