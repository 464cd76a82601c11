/*
 * Data binding with the same ids, slots and wiring as WheelPickerDialogBinding. It has a
 * LinearLayout root, a view with id view, cancel, title and sure texts, and a WheelPicker with id
 * wp, all mapped into six slots. The long constructor passes them to BaseWheelPickerBinding,
 * clears the root's tag through the inherited rootLayout field, registers the binding and calls
 * invalidateAll. That schedules an executeBindings that only resets mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.aigestudio.wheelpicker.WheelPicker;
import com.gallafen.device.R;

public class WheelPickerDialogLandBinding extends BaseWheelPickerBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starting at -1L keeps hasPendingBindings true until executeBindings first runs;
     * invalidateAll later sets only bit 1L.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.sure, 4);
        sViewsWithIds.put(R.id.wp, 5);
    }

    public WheelPickerDialogLandBinding(DataBindingComponent bindingComponent, View root) {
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
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public WheelPickerDialogLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (cancel), slot 0 (root), slot 4 (sure), slot 3 (title), slot 1 (view) and slot 5
        // (wp) go up in that order, matching the base constructor's parameter list.
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[2],
                (LinearLayout) bindings[0],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (View) bindings[1],
                (WheelPicker) bindings[5]);

        // The root is cleared and registered through rootLayout, which the super call has just
        // assigned from slot 0.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
