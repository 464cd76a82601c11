/*
 * Fills the DeviceHeadBinding fields by mapping the inflated view tree into an index array.
 * Because no expressions are bound, it keeps only a dirty flag. Construction maps the views,
 * passes them up, tags the root and schedules a rebind, and executeBindings later clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding2.HeadsBinding;

import com.gallafen.device.R;

public class DeviceHeadBindingImpl extends DeviceHeadBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so ids
   * start at 1.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.heads, 1);
    sViewsWithIds.put(R.id.pic, 2);
    sViewsWithIds.put(R.id.name, 3);
    sViewsWithIds.put(R.id.connect, 4);
  }

  public long mDirtyFlags;

  public final LinearLayout mboundView0;

  public void markDirty() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings report true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    markDirty();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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

  public DeviceHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The array has 5 slots, the root plus the four ids above; a view not found in the tree leaves
    // its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  public DeviceHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , bindings[1] != null ? HeadsBinding.bind((View) bindings[1]) : null
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    markDirty();
  }

}
