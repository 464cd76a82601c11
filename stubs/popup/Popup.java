package popup;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * A stand-in for XPopup's builder (XPopup is not served), under the name the code uses: collects
 * the options and hands them to the popup it builds.
 */
public class Popup {

    public static class PopupBuilder {
        private boolean shadow = true;
        private boolean destroyOnDismiss;
        private int navigationBarColor;

        public PopupBuilder(Context context) {
        }

        public PopupBuilder hasShadowBackground(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public PopupBuilder destroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public PopupBuilder navigationBarColor(int color) {
            this.navigationBarColor = color;
            return this;
        }

        public BottomPopupView asCustom(BottomPopupView popup) {
            popup.setOptions(shadow, destroyOnDismiss, navigationBarColor);
            return popup;
        }
    }
}
