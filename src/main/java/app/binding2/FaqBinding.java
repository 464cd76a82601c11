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

public class FaqBinding extends FaqBindingBase {

    public static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        // Indices 1 to 3 follow the constructor's argument order; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_faq_back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.wv_faq, 3);
    }

    public final RelativeLayout rootLayout;
    /**
     * markDirty() sets this to 0x1 before the constructor returns, so -1 is never observed afterwards.
     */
    public long dirtyFlags = -1;

    public FaqBinding(DataBindingComponent _bindingComponent, View _root) {
        // Size 4 must exceed the highest index, 3.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    public FaqBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // A missing view yields a null field; a view of another type throws ClassCastException.
        super(_bindingComponent, _root, 0
                , (ImageView) _bindings[1]
                , (TextView) _bindings[2]
                , (WebView) _bindings[3]);
        this.rootLayout = (RelativeLayout) _bindings[0];
        // Throws NullPointerException if index 0 was not filled.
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
