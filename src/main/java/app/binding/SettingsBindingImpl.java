/*
 * Builds a SettingsBinding from an inflated settings view tree. mapBindings walks the tree and
 * puts each view whose id appears in sViewsWithIds into the slot given there, with the root in
 * slot 0. The constructor casts each slot to its widget type and hands the 28 views to the
 * superclass in its parameter order. Since the layout binds no expressions, the only state is a
 * dirty flag that markDirty sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.gallafen.device.R;

public class SettingsBindingImpl extends SettingsBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers here must agree with the bindings indices in the constructor; for example
    // ll_high maps to 1, so bindings[1] becomes llHigh, and tv_high maps to 2, which becomes
    // tvHigh.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_high, 1);
    sViewsWithIds.put(R.id.tv_high, 2);
    sViewsWithIds.put(R.id.ll_video_audio, 3);
    sViewsWithIds.put(R.id.video_audio, 4);
    sViewsWithIds.put(R.id.ll_ir, 5);
    sViewsWithIds.put(R.id.ir_level, 6);
    sViewsWithIds.put(R.id.ll_hdr, 7);
    sViewsWithIds.put(R.id.hdr, 8);
    sViewsWithIds.put(R.id.loop_video, 9);
    sViewsWithIds.put(R.id.loop_time, 10);
    sViewsWithIds.put(R.id.gyroscope, 11);
    sViewsWithIds.put(R.id.tv_gyroscope, 12);
    sViewsWithIds.put(R.id.time_mark, 13);
    sViewsWithIds.put(R.id.watermark, 14);
    sViewsWithIds.put(R.id.ll_gpl, 15);
    sViewsWithIds.put(R.id.gpl, 16);
    sViewsWithIds.put(R.id.ll_aim_style, 17);
    sViewsWithIds.put(R.id.aim_style, 18);
    sViewsWithIds.put(R.id.ll_distance_unit, 19);
    sViewsWithIds.put(R.id.distance_unit, 20);
    sViewsWithIds.put(R.id.ll_date, 21);
    sViewsWithIds.put(R.id.ll_language, 22);
    sViewsWithIds.put(R.id.language, 23);
    sViewsWithIds.put(R.id.ll_format, 24);
    sViewsWithIds.put(R.id.ll_reset, 25);
    sViewsWithIds.put(R.id.ll_wifi, 26);
    sViewsWithIds.put(R.id.wifi_name, 27);
    sViewsWithIds.put(R.id.version, 28);
  }

  public long mDirtyFlags;

  public final LinearLayout mboundView0;

  public void markDirty() {
    synchronized(this) {
        // The lock makes this write visible to whichever thread later runs executeBindings or
        // hasPendingBindings.
        mDirtyFlags = 0x1L;
    }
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
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The 29 slots hold the root plus the 28 mapped ids; an id missing from the layout leaves its
    // slot null, and that null reaches the matching field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
  }

  public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A view whose class differs from its cast, for example a TextView at R.id.hdr, throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.Switch) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[23]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[28]
        , (android.widget.Switch) bindings[4]
        , (android.widget.Switch) bindings[14]
        , (android.widget.TextView) bindings[27]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // mDirtyFlags was set to -1 just above; markDirty overwrites it with 1 and requests a rebind,
    // so a binding pass is scheduled.
    markDirty();
  }

}
