package app.my;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallafen.my.R;

/**
 * The phone's My tab: the pad's rows and their pages on the phone layout, whose rows keep the
 * sizes the layout gives them (phones stay in portrait).
 */
@Route(path = "/my/MyFragment")
public class MyFragment extends MyPadFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    public void adjustLayoutForRotation(int rotation) {
    }
}
