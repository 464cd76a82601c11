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
 * Binds a root ConstraintLayout in slot 0 plus navigation, divider and fragment container in slots
 * 1 to 3.
 */
public class MainActivityBinding extends AbstractMainActivityBinding {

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
  public MainActivityBinding(DataBindingComponent _bindingComponent, View _root) {
    // Four slots: the root plus three ids.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, _sparseIntArray_));
  }

  /**
   @param _bindingComponent  pass through variable
   @param  _root the View to bind on
   @param  _views  array that contains all the views needed in binding
   */
  public MainActivityBinding(DataBindingComponent _bindingComponent, View _root, Object[] _views) {
    // The container comes from slot 3 but is the second argument, ahead of slots 1 and 2.
    super(_bindingComponent, _root, 0
    , (ConstraintLayout) _views[0]
    , (FrameLayout) _views[3]
    , (BottomNavigationView) _views[1]
    , (View) _views[2]
    );
    // Reads the field the base constructor just assigned from slot 0.
    this.rootLayout.setTag(null);
    // Additional Setup
    setRootTag(_root);
    // Leaves mDirtyFlags at 1 rather than its all-ones initial value.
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
