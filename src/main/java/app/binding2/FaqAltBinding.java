package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallafen.my.R;

public class FaqAltBinding extends FaqBindingBase {

    public static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        // The back image, title and web view take indices 1, 2 and 3 in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_faq_back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.wv_faq, 3);
    }

    public final RelativeLayout rootLayout;
    /**
     * After construction this is 0x1, because markDirty() runs last.
     */
    public long dirtyFlags = -1;

    public FaqAltBinding(DataBindingComponent _bindingComponent, View _root) {
        // Size 4 covers indices 0 to 3; a larger index in the table would have no slot.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    public FaqAltBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The casts run in argument order, so the first view of the wrong type is the one that
        // throws ClassCastException.
        super(_bindingComponent, _root, 0
                , (ImageView) _bindings[1]
                , (TextView) _bindings[2]
                , (WebView) _bindings[3]);
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(_root);
        markDirty();
    }

    // Marks everything dirty and requests a rebind
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Nothing is bound; only clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    // Whether a rebind is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }
}
