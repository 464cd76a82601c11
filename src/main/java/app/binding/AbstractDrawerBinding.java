/*
 * Keeps the single DrawerLayout of a layout. DrawerBinding passes slot 0, the root view itself,
 * because its ID map is null and only one slot is requested.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class AbstractDrawerBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  public AbstractDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
  }
}
