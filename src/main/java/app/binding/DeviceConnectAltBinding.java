package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallafen.device.R;

/**
 * Same slot layout as DeviceConnectBinding: root RelativeLayout in slot 0, ten id'd views in slots
 * 1 to 10.
 */
public class DeviceConnectAltBinding extends AbstractDeviceConnectBinding {

  // Binding root declarations
  public static final SparseIntArray _sparseIntArray_;

  static {
    // Set's up any ID views
    SparseIntArray views = new SparseIntArray();
    // These slot numbers must match the indices cast in the three-argument constructor.
    views.put(R.id.iv_bg,1);
    views.put(R.id.ll_unconnect,2);
    views.put(R.id.logo,3);
    views.put(R.id.connect_device,4);
    views.put(R.id.view,5);
    views.put(R.id.ll_connect,6);
    views.put(R.id.image,7);
    views.put(R.id.product,8);
    views.put(R.id.wifi_name,9);
    views.put(R.id.open_device,10);
    _sparseIntArray_ = views;
  }

  // End Binding root declarations

  /**
   @param _bindingComponent  pass through variable
   @param  _root the View to bind on
   */
  public DeviceConnectAltBinding(DataBindingComponent _bindingComponent, View _root) {
    // Eleven slots, one more than the highest index, 10.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, _sparseIntArray_));
  }

  /**
   @param _bindingComponent  pass through variable
   @param  _root the View to bind on
   @param  _views  array that contains all the views needed in binding
   */
  public DeviceConnectAltBinding(DataBindingComponent _bindingComponent, View _root, Object[] _views) {
    // Slots are read in base-constructor order, not numeric order: 4, 7, 1, 6, 0, 2, 3, 10, 8, 5,
    // 9.
    super(_bindingComponent, _root, 0
    , (TextView) _views[4]
    , (ImageView) _views[7]
    , (ImageView) _views[1]
    , (LinearLayout) _views[6]
    , (RelativeLayout) _views[0]
    , (LinearLayout) _views[2]
    , (ImageView) _views[3]
    , (TextView) _views[10]
    , (TextView) _views[8]
    , (View) _views[5]
    , (TextView) _views[9]
    );
    this.rootLayout.setTag(null);
    // Additional Setup
    setRootTag(_root);
    // Replaces the all-ones start value with 1.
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
