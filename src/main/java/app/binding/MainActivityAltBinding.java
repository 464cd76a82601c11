package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gallafen.device.R;

/**
 * Same slot layout as MainActivityBinding: root ConstraintLayout in slot 0, three id'd views in
 * slots 1 to 3.
 */
public class MainActivityAltBinding extends AbstractMainActivityBinding {

  // Binding root declarations
  public static final SparseIntArray _sparseIntArray_;

  static {
    // Set's up any ID views
    SparseIntArray views = new SparseIntArray();
    views.put(R.id.nav_view,1);
    views.put(R.id.view,2);
    views.put(R.id.main_mian_fragment_container,3);
    _sparseIntArray_ = views;
  }

  // End Binding root declarations

  /**
   @param _bindingComponent  pass through variable
   @param  _root the View to bind on
   */
  public MainActivityAltBinding(DataBindingComponent _bindingComponent, View _root) {
    // Four slots, one more than the highest index, 3.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, _sparseIntArray_));
  }

  /**
   @param _bindingComponent  pass through variable
   @param  _root the View to bind on
   @param  _views  array that contains all the views needed in binding
   */
  public MainActivityAltBinding(DataBindingComponent _bindingComponent, View _root, Object[] _views) {
    // Slots are read in the order 0, 3, 1, 2 to match the base constructor's parameters.
    super(_bindingComponent, _root, 0
    , (ConstraintLayout) _views[0]
    , (FrameLayout) _views[3]
    , (BottomNavigationView) _views[1]
    , (View) _views[2]
    );
    // Depends on the base constructor having stored slot 0 in rootLayout.
    this.rootLayout.setTag(null);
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
    // Clears every dirty bit; hasPendingBindings() returns false until the flags are set again.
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
