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
 * Extends AbstractDeviceConnectAltBinding with the same ten ids and slots as DeviceConnectBinding.
 */
public class DeviceConnectSecondBinding extends AbstractDeviceConnectAltBinding {

  // Binding root declarations
  public static final SparseIntArray _sparseIntArray_;

  static {
    // Set's up any ID views
    SparseIntArray views = new SparseIntArray();
    // Slot indices here must stay in step with those cast in the three-argument constructor.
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
  public DeviceConnectSecondBinding(DataBindingComponent _bindingComponent, View _root) {
    // Eleven slots: the root plus ten ids.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, _sparseIntArray_));
  }

  /**
   @param _bindingComponent  pass through variable
   @param  _root the View to bind on
   @param  _views  array that contains all the views needed in binding
   */
  public DeviceConnectSecondBinding(DataBindingComponent _bindingComponent, View _root, Object[] _views) {
    // Slot 0 becomes rootLayout, the fifth argument; the others follow the base constructor's
    // parameter order.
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
    // Throws a NullPointerException if slot 0 was null.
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock every write uses.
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
