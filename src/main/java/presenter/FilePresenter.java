package presenter;

import com.gallafen.base.libbase.mvp.BasePresenter;
import com.gallafen.base.libbase.mvp.IView;

/**
 * FileActivity's presenter: the screen's work is done by the PreviewFileFragment it hosts.
 */
public class FilePresenter extends BasePresenter<IView> {
}
