/*
 * Data binding for a tab bar of three RelativeLayouts, with ids all, wonderful_video and
 * normal_video, under a LinearLayout root. mapBindings fills slots 1 to 3 from sViewsWithIds. The
 * long constructor passes them to BaseThreeRelativeBinding before marking the binding dirty.
 * executeBindings has no variables to apply and only clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.gallafen.device.R;

public class TabVideoBinding extends BaseThreeRelativeBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.all, 1);
        sViewsWithIds.put(R.id.wonderful_video, 2);
        sViewsWithIds.put(R.id.normal_video, 3);
    }

    public final LinearLayout mRoot;

    public TabVideoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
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

    public TabVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 3, 2, so rl0 is the all tab, rl1 the normal_video tab and rl2 the
        // wonderful_video tab.
        super(bindingComponent,
                root,
                0,
                (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[2]);

        mRoot = (LinearLayout) bindings[0];

        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
