/*
 * Binds a video card layout. mapBindings gets ten slots: 0 holds the root LinearLayout, and the
 * nine IDs in sViewsWithIds fill slots 1 to 9. The second constructor casts each slot to its
 * widget type and passes them to the superclass. It then records the binding on the root and calls
 * invalidateAll. That call sets mDirtyFlags to 1 and asks for a rebind, which executeBindings
 * answers by clearing the flags to 0.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VideoCardBinding extends BaseHomeBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gallafen.device.R.id.heads, 1);
        sViewsWithIds.put(com.gallafen.device.R.id.class_type, 2);
        sViewsWithIds.put(com.gallafen.device.R.id.delete, 3);
        sViewsWithIds.put(com.gallafen.device.R.id.shares, 4);
        sViewsWithIds.put(com.gallafen.device.R.id.more, 5);
        sViewsWithIds.put(com.gallafen.device.R.id.mRecyclerView, 6);
        sViewsWithIds.put(com.gallafen.device.R.id.rl_tip, 7);
        sViewsWithIds.put(com.gallafen.device.R.id.images, 8);
        sViewsWithIds.put(com.gallafen.device.R.id.text, 9);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public VideoCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public VideoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order 2, 3, 1, 8, 6, 5, 7, 4, 9 follows the superclass parameters, not the slot
        // numbers. For example, R.id.class_type gets slot 2 and becomes the first view argument, a
        // TextView. Slot 1 holds an included layout, so it is wrapped by HeadsBinding.bind. If
        // mapBindings found no view for that ID, null is passed instead of calling bind.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , bindings[1] != null ? app.binding2.HeadsBinding.bind((View) bindings[1]) : null
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding against the view.
        this.rootLayout.setTag(null);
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
