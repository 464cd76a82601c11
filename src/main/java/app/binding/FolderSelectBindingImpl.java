/*
 * Binds a 36-view layout to AbstractDeviceListBinding, with an id table, slot count and cast order
 * that match FolderSelectAltBindingImpl exactly. mapBindings fills 37 slots from the inflated
 * tree, slots 1 to 36 feed the base constructor positionally, and slot 0 becomes mboundView0. Work
 * is tracked by one flag: invalidateAll sets it and asks for a rebind, executeBindings clears it
 * without writing to any view, and hasPendingBindings tests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallafen.device.R;

public class FolderSelectBindingImpl extends AbstractDeviceListBinding {

    /**
     * Resource id to array slot. Slots must be unique and below the size given to mapBindings, or
     * a view would overwrite another slot or fall outside the array.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.ll_folder, 1);
        sViewIds.put(R.id.back, 2);
        sViewIds.put(R.id.header_title, 3);
        sViewIds.put(R.id.more, 4);
        sViewIds.put(R.id.ll_device, 5);
        sViewIds.put(R.id.tv_device, 6);
        sViewIds.put(R.id.view_line_device, 7);
        sViewIds.put(R.id.ll_local, 8);
        sViewIds.put(R.id.tv_local, 9);
        sViewIds.put(R.id.view_line_local, 10);
        sViewIds.put(R.id.ll_edit, 11);
        sViewIds.put(R.id.tv_edit, 12);
        sViewIds.put(R.id.view_line_edit, 13);
        sViewIds.put(R.id.ll_clip_head, 14);
        sViewIds.put(R.id.synthesis, 15);
        sViewIds.put(R.id.clip, 16);
        sViewIds.put(R.id.slow, 17);
        sViewIds.put(R.id.bg, 18);
        sViewIds.put(R.id.ll_nodata, 19);
        sViewIds.put(R.id.image_nodata, 20);
        sViewIds.put(R.id.tv, 21);
        sViewIds.put(R.id.tv1, 22);
        sViewIds.put(R.id.mRecyclerView, 23);
        sViewIds.put(R.id.rl_tip, 24);
        sViewIds.put(R.id.images, 25);
        sViewIds.put(R.id.text, 26);
        sViewIds.put(R.id.rl_more, 27);
        sViewIds.put(R.id.rl_select, 28);
        sViewIds.put(R.id.all_select, 29);
        sViewIds.put(R.id.tv_all_select, 30);
        sViewIds.put(R.id.rl_delete, 31);
        sViewIds.put(R.id.delete, 32);
        sViewIds.put(R.id.rl_save, 33);
        sViewIds.put(R.id.save, 34);
        sViewIds.put(R.id.rl_download, 35);
        sViewIds.put(R.id.download, 36);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    /**
     * One slot for the root plus one for each of the 36 ids gives the size of 37.
     */
    public FolderSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sViewIds));
    }
    /**
     * Arguments are cast by slot. For example, recyclerView reads bindings[23] because
     * R.id.mRecyclerView maps to 23, and the three line views read slots 7, 13 and 10 in that
     * order.
     */
    public FolderSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            );
        // Slot 0 is the root, kept here because the base class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag has served to place it in slot 0 and is cleared now.
        this.mboundView0.setTag(null);
        // Lets the data binding utilities find this binding from the root view.
        setRootTag(root);
        // Replaces the all-ones initializer value with 1 and schedules the first pass.
        invalidateAll();
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only bit 0x1 is used, so any later invalidateAll call leaves the flag at exactly 1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Resets the flag to zero; nothing else happens during the pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    /**
     * Reads under the same lock as the writers, so it never sees a half-updated value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0x0L;
        }
    }
}
