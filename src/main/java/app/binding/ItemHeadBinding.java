/*
 * Data binding for a LinearLayout root holding a nested heads layout, a pic image, a name text and
 * a connect text. mapBindings fills slots 1 to 4 by the ids in sViewsWithIds. The long constructor
 * reorders them for the DeviceHeadBinding superclass and wraps slot 1 in a HeadsBinding. There are
 * no variables, so executeBindings only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding2.HeadsBinding;

import com.gallafen.device.R;

public class ItemHeadBinding extends DeviceHeadBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.heads, 1);
        sViewsWithIds.put(R.id.pic, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.connect, 4);
    }

    public long mDirtyFlags = -1L;

    public final LinearLayout mRoot;

    public ItemHeadBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root at slot 0 plus the four mapped ids.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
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

    public ItemHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go up as slot 4 (connect), the HeadsBinding built from slot 1 (heads), slot 3
        // (name) and slot 2 (pic). If slot 1 is empty, the header argument is null and
        // HeadsBinding.bind is not called.
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[4],
                (bindings[1] != null) ? HeadsBinding.bind((View) bindings[1]) : null,
                (TextView) bindings[3],
                (ImageView) bindings[2]);

        mRoot = (LinearLayout) bindings[0];

        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
