/*
 * Binds a video card item with the same ten-slot layout. The root LinearLayout is slot 0, and
 * heads, class_type, delete, shares, more, mRecyclerView, rl_tip, images and text are slots 1 to
 * 9. After the views are passed up, the binding is registered on the root. Then invalidateAll
 * leaves a single dirty bit, so hasPendingBindings reports true until executeBindings runs.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VideoCardItemBinding extends BaseHomeBinding {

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

    public VideoCardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public VideoCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view type does not match its cast throws ClassCastException during
        // construction. The null check on slot 1 covers only the included heads layout, and every
        // other slot is cast directly.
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
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 1 rather than OR-ing in bits. Any earlier value is replaced, and
     * requestRebind then schedules executeBindings.
     */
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
