package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallafen.my.R;

public class LinearHeadsAltBinding extends SingleIncludeBinding {

    public static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        // Index 0 stays reserved for the root layout, so the heads view is index 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heads, 1);
    }

    public final LinearLayout rootLayout;
    /**
     * Overwritten with 0x1 by markDirty() at the end of the constructor, so -1 is never seen after
     * construction.
     */
    public long dirtyFlags = -1;

    public LinearHeadsAltBinding(DataBindingComponent _bindingComponent, View _root) {
        // The array size of 2 has to exceed the highest index, 1, or the heads view has no slot.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
    }

    public LinearHeadsAltBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Passes null for includedBinding if nothing with R.id.heads was mapped.
        super(_bindingComponent, _root, 0
                , _bindings[1] != null ? HeadsBinding.bind((View) _bindings[1]) : null
        );
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(_root);
        // Called only after all final fields are set.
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
