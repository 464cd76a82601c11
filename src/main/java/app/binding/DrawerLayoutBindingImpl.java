/*
 * Binds a layout made of just a root DrawerLayout. mapBindings gets no id table and one slot, so
 * bindings[0] is the root; it is handed to AbstractDrawerAltBinding and read back as drawerLayout.
 * The constructor, dirty flag and binding pass are the same as in DrawerLayoutAltBindingImpl,
 * which extends the same base.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DrawerLayoutBindingImpl extends AbstractDrawerAltBinding {

    public static final SparseIntArray sViewIds = null;

    public DrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewIds));
    }
    public DrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0x0L;
        }
    }
}
