/*
 * Data binding for a layout with an included heads layout and a version TextView, filled into
 * IncludeTextBinding. mapBindings fills a 3-slot array: root, heads and version. The constructor
 * wraps heads with HeadsBinding.bind when present, tags the root and marks itself dirty.
 * setVariable and onFieldChange accept nothing, so binding work is limited to the dirtyFlags
 * handshake between markDirty, executeBindings and hasPendingBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallafen.my.R;

public class HeadsVersionBinding extends IncludeTextBinding {

    /**
     * Slot indices for heads (1) and version (2). Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heads, 1);
        sViewsWithIds.put(R.id.version, 2);
    }

    public final LinearLayout rootLayout;
    /**
     * markDirty() replaces -1 with 0x1 before the constructor returns.
     */
    public long dirtyFlags = -1;

    public HeadsVersionBinding(DataBindingComponent _bindingComponent, View _root) {
        // 3 slots: the root plus the two ids above.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
    }

    public HeadsVersionBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // If the heads slot is null, includedBinding is null rather than a failed bind.
        super(_bindingComponent, _root, 0
                , _bindings[1] != null ? HeadsBinding.bind((View) _bindings[1]) : null
                , (TextView) _bindings[2]);
        // Slot 0 is cast to LinearLayout, which throws if the root is another type.
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(_root);
        // Comes last so the rebind request sees fully set fields.
        markDirty();
    }

    // Marks everything dirty and requests a rebind
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports any variable id as not handled by this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    // Nothing is bound; only clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so hasPendingBindings becomes false.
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
