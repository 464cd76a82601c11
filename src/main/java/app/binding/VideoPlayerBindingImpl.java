/*
 * Builds a VideoPlayerBinding by mapping the inflated view tree into an 18-slot array, casting
 * each slot to its widget type and passing it to the superclass, with the header slot wrapped as a
 * TitleBarBinding. With nothing bound, the only state is mDirtyFlags, guarded by this object's
 * lock: markDirty sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.gallafen.device.R;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, so ids begin at 1; each number here is the bindings index used in the
    // constructor, for example R.id.clip at 17 becomes clipImage.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.videoView, 2);
    sViewsWithIds.put(R.id.ll_time, 3);
    sViewsWithIds.put(R.id.start_times, 4);
    sViewsWithIds.put(R.id.end_time, 5);
    sViewsWithIds.put(R.id.sum_time, 6);
    sViewsWithIds.put(R.id.ll_image, 7);
    sViewsWithIds.put(R.id.image1, 8);
    sViewsWithIds.put(R.id.image2, 9);
    sViewsWithIds.put(R.id.image3, 10);
    sViewsWithIds.put(R.id.image4, 11);
    sViewsWithIds.put(R.id.image5, 12);
    sViewsWithIds.put(R.id.ll_seek, 13);
    sViewsWithIds.put(R.id.ll_bottom, 14);
    sViewsWithIds.put(R.id.sound, 15);
    sViewsWithIds.put(R.id.play, 16);
    sViewsWithIds.put(R.id.clip, 17);
  }

  public long mDirtyFlags;

  public final LinearLayout mboundView0;

  public void markDirty() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called after the lock is released; only the flag write is guarded.
    requestRebind();
  }

  // No bound expressions, so executing the bindings only clears the dirty flags.
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock as the writes, so a value set by markDirty on another thread is
    // seen here.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public VideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The 18 slots are the root plus the 17 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  public VideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passing 0 local fields means this binding observes no data objects. A missing header view
    // leaves header null; otherwise TitleBarBinding.bind wraps the included layout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[17]
        , (android.widget.TextView) bindings[5]
        , bindings[1] != null ? TitleBarBinding.bind((View) bindings[1]) : null
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.VideoView) bindings[2]
        );
    // Overwritten by the markDirty call at the end of this constructor, which sets 1 and requests
    // a rebind.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    markDirty();
  }

}
