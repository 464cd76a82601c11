/*
 * Holds the same eleven device-connect views as final fields, set once in the constructor. Both
 * DeviceConnectBinding and DeviceConnectAltBinding extend this class. They map R.id.connect_device
 * to slot 4, which becomes connectDevice, and pass slot 0, the root RelativeLayout, as rootLayout.
 * Because several parameters share a type, an argument in the wrong position compiles but wires
 * the wrong widget.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDeviceConnectBinding extends ViewDataBinding {
  public final TextView connectDevice;

  public final ImageView image;

  public final ImageView ivBg;

  public final LinearLayout llConnect;

  public final RelativeLayout rootLayout;

  public final LinearLayout llUnconnect;

  public final ImageView logo;

  public final TextView openDevice;

  public final TextView product;

  public final View view;

  public final TextView wifiName;

  public AbstractDeviceConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView connectDevice, ImageView image, ImageView ivBg, LinearLayout llConnect,
      RelativeLayout rootLayout, LinearLayout llUnconnect, ImageView logo, TextView openDevice,
      TextView product, View view, TextView wifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectDevice = connectDevice;
    this.image = image;
    this.ivBg = ivBg;
    this.llConnect = llConnect;
    this.rootLayout = rootLayout;
    this.llUnconnect = llUnconnect;
    this.logo = logo;
    this.openDevice = openDevice;
    this.product = product;
    this.view = view;
    this.wifiName = wifiName;
  }
}
