/*
 * Data binding for a layout in which only the LinearLayout root is referenced. sViewsWithIds is
 * null and mapBindings is asked for one slot, so only slot 0 is used as the root. The constructor
 * stores that root, registers the binding on it and calls invalidateAll, whose scheduled
 * executeBindings just clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class FrameLinearBinding extends BaseLinearBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = null;
    }

    public final LinearLayout mRoot;

    public FrameLinearBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 1 leaves room only for slot 0, which the long constructor casts to
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public FrameLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
