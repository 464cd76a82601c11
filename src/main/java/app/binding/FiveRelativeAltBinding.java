/*
 * Data binding for a LinearLayout root holding five RelativeLayouts with ids rl0 to rl4. The short
 * constructor has mapBindings collect six views into an array, reads slot 0 as the root and takes
 * slots 1 to 5 from sViewsWithIds. It then hands the array to the long constructor, which passes
 * the five layouts up and marks the binding dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.gallafen.device.R;

public class FiveRelativeAltBinding extends BaseRelativeBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starting at -1L means hasPendingBindings reports true even before the constructor's
     * invalidateAll sets the flag to 1L; executeBindings resets it to 0L.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        // Each value is the array slot mapBindings fills for that id, and it must stay below the
        // count of 6 passed in the constructor or the array is too short.
        sViewsWithIds.put(R.id.rl0, 1);
        sViewsWithIds.put(R.id.rl1, 2);
        sViewsWithIds.put(R.id.rl2, 3);
        sViewsWithIds.put(R.id.rl3, 4);
        sViewsWithIds.put(R.id.rl4, 5);
    }

    public final LinearLayout mRoot;

    public FiveRelativeAltBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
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
        // No variables are bound in this layout, so running the bindings only means clearing the
        // dirty flag under the same lock the other methods use.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public FiveRelativeAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[1], (RelativeLayout) bindings[2], (RelativeLayout) bindings[3], (RelativeLayout) bindings[4], (RelativeLayout) bindings[5]);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
