/*
 * Binds a video-type chooser with three RelativeLayouts. mapBindings fills four slots: the root
 * LinearLayout at 0, and all, wonderful_video and normal_video at 1 to 3. The constructor passes
 * the three options up, clears the root's tag, registers the binding and marks it dirty. There are
 * no variables, so executeBindings only resets the flags.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VideoTypeBinding extends BaseThreeRelativeBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gallafen.device.R.id.all, 1);
        sViewsWithIds.put(com.gallafen.device.R.id.wonderful_video, 2);
        sViewsWithIds.put(com.gallafen.device.R.id.normal_video, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public VideoTypeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public VideoTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as 1, 3, 2, so the second argument is the normal_video layout and
        // the third is wonderful_video. Reordering them compiles silently because all three share
        // a type.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Written under the same lock hasPendingBindings() reads with, since a plain long write need not be atomic.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is what makes hasPendingBindings return false until invalidateAll runs
            // again.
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
