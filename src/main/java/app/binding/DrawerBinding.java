package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Binds a layout whose only mapped view is the root DrawerLayout.
 */
public class DrawerBinding extends AbstractDrawerBinding {

  // Binding root declarations
  public static final SparseIntArray _sparseIntArray_;

  static {
    // There are no id'd views, so the map is null and only slot 0 is filled.
    _sparseIntArray_ = null;
  }

  // End Binding root declarations

  /**
   @param _bindingComponent  pass through variable
   @param  _root the View to bind on
   */
  public DrawerBinding(DataBindingComponent _bindingComponent, View _root) {
    // One slot, for the root.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, _sparseIntArray_));
  }

  /**
   @param _bindingComponent  pass through variable
   @param  _root the View to bind on
   @param  _views  array that contains all the views needed in binding
   */
  public DrawerBinding(DataBindingComponent _bindingComponent, View _root, Object[] _views) {
    super(_bindingComponent, _root, 0
    , (DrawerLayout) _views[0]
    );
    // Reads the field the base constructor assigned from slot 0.
    drawerLayout.setTag(null);
    // Additional Setup
    setRootTag(_root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
