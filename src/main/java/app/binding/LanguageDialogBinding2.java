/*
 * Binds a language dialog. mapBindings fills four slots, with the root LinearLayout at 0 and
 * cancel, sure and langages at 1 to 3. The constructor casts these slots and passes them on. It
 * then clears the root's tag, registers this binding on the root and marks everything dirty. A
 * later executeBindings only resets the flags.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LanguageDialogBinding2 extends BaseRecyclerBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gallafen.device.R.id.cancel, 1);
        sViewsWithIds.put(com.gallafen.device.R.id.sure, 2);
        sViewsWithIds.put(com.gallafen.device.R.id.langages, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public LanguageDialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public LanguageDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in the order 1, 3, 2, that is cancel, langages, sure, to fit the superclass
        // parameters. A view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Runs after setTag(null), so the binding becomes the only thing recorded on the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;


}
