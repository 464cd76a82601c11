/*
 * Stores one DrawerLayout passed by a subclass in a final field. The other three arguments go
 * unchanged to ViewDataBinding, and nothing is checked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class AbstractDrawerAltBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  public AbstractDrawerAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
  }
}
