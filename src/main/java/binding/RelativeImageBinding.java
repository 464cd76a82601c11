/*
 * Binds a layout that has no variables, whose root is a RelativeLayout holding one ImageView. The
 * short constructor finds the views through mapBindings and the viewIds table. The long
 * constructor then assigns them and requests a first rebind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.gallafen.my.R;

public class RelativeImageBinding extends ImageViewBinding {
    public static final SparseIntArray viewIds;
    /**
     * A non-zero value means a rebind is pending. It starts at -1, markDirty sets it to 1, and
     * executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // R.id.image goes to slot 1 of the bindings array. Slot 0 holds the root layout, which is
        // why mapBindings is asked for 2 entries.
        sparseIntArray.put(R.id.image, 1);
    }

    public RelativeImageBinding(DataBindingComponent obj, View root) {
        this(obj, root, ViewDataBinding.mapBindings(obj, root, 2, null, viewIds));
    }

    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public RelativeImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // The root's tag is cleared first, so that setRootTag can attach this binding to the root
        // view.
        relativeLayout.setTag(null);
        setRootTag(root);
        this.markDirty();
    }
}
