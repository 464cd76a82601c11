/*
 * Data binding for a language dialog: a LinearLayout root, cancel and sure text views, and a
 * RecyclerView with id langages. mapBindings collects four slots, and the long constructor passes
 * them to BaseRecyclerBinding. It then marks the binding dirty, which schedules a rebind that only
 * clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.gallafen.device.R;

public class LanguageDialogBinding extends BaseRecyclerBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.sure, 2);
        sViewsWithIds.put(R.id.langages, 3);

    }

    public final LinearLayout mRoot;

    public LanguageDialogBinding(DataBindingComponent bindingComponent, View root) {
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

    public LanguageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in order: titleView gets slot 1 (cancel), recyclerView slot 3
        // (langages) and footerView slot 2 (sure). Callers therefore reach the cancel view through
        // titleView and the sure view through footerView.
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[1],
                (RecyclerView) bindings[3],
                (TextView) bindings[2]);

        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
