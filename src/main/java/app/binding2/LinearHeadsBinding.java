package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallafen.my.R;

public class LinearHeadsBinding extends SingleIncludeBinding {

    /**
     * Index 0 is the root layout, so the included heads view takes index 1.
     */
    public static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heads, 1);
    }

    public final LinearLayout rootLayout;
    /**
     * The -1 start value never survives construction, because markDirty() sets it to 0x1 before the
     * constructor returns.
     */
    public long dirtyFlags = -1;

    public LinearHeadsBinding(DataBindingComponent _bindingComponent, View _root) {
        // Size 2 must exceed the largest index in sViewsWithIds, which is 1 here.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
    }

    public LinearHeadsBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // includedBinding stays null when no R.id.heads view filled index 1.
        super(_bindingComponent, _root, 0
                , _bindings[1] != null ? HeadsBinding.bind((View) _bindings[1]) : null
        );
        this.rootLayout = (LinearLayout) _bindings[0];
        // Throws NullPointerException if index 0 was left empty.
        this.rootLayout.setTag(null);

        this.setRootTag(_root);
        // Runs last, once every final field is assigned.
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
