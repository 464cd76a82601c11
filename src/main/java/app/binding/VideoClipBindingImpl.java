/*
 * Binds the video-clip layout to VideoClipBinding. A static table gives 18 ids the slots 1 to 18,
 * and mapBindings fills a 19-slot array with slot 0 as the root LinearLayout, kept as mboundView0.
 * The constructor casts the slots into the base fields and builds the nested title bar binding.
 * One dirty flag records pending work, set by invalidateAll and cleared by executeBindings, which
 * updates no view, while setVariable and onFieldChange refuse every input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallafen.device.R;

public class VideoClipBindingImpl extends VideoClipBinding  {

    /**
     * Only 18 ids are mapped; the four layout containers of the base class have no id here, so
     * they never get a slot.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.header, 1);
        sViewIds.put(R.id.videoView, 2);
        sViewIds.put(R.id.start_times, 3);
        sViewIds.put(R.id.end_time, 4);
        sViewIds.put(R.id.sum_time, 5);
        sViewIds.put(R.id.image1, 6);
        sViewIds.put(R.id.image2, 7);
        sViewIds.put(R.id.image3, 8);
        sViewIds.put(R.id.image4, 9);
        sViewIds.put(R.id.image5, 10);
        sViewIds.put(R.id.ll_seek, 11);
        sViewIds.put(R.id.tv1, 12);
        sViewIds.put(R.id.tv2, 13);
        sViewIds.put(R.id.tv3, 14);
        sViewIds.put(R.id.tv4, 15);
        sViewIds.put(R.id.sound, 16);
        sViewIds.put(R.id.play, 17);
        sViewIds.put(R.id.slow, 18);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public VideoClipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is the root slot plus 18 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewIds));
    }
    /**
     * Passes null for layoutFirst, layoutFourth, layoutSecond and layoutThird, so those fields are
     * always null in this subclass and must be null-checked before use.
     */
    public VideoClipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // header is built by binding the view in slot 1 with TitleBarBinding.bind when that slot
        // is filled; if slot 1 is null, header stays null instead of failing.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , bindings[1] != null ? app.binding.TitleBarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , null
            , null
            , null
            , (android.widget.LinearLayout) bindings[11]
            , null
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.VideoView) bindings[2]
            );
        // The root is kept here because the base class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once the root has been captured in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the data binding utilities can find it from that
        // view.
        setRootTag(root);
        // Lowers the all-ones initial flag to 1 and schedules the first pass.
        invalidateAll();
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Writes under the lock, then requests a rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The only effect of a pass is clearing the flag.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    /**
     * True from construction until executeBindings runs, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0x0L;
        }
    }

    /**
     * Returns false for every id, which tells the caller that the variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This layout declares no variables.
        return false;
    }

    /**
     * Returning false means a field change never marks this binding dirty or triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked.
        return false;
    }
    
}
