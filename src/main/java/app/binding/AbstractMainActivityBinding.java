/*
 * Stores the four views of a main screen. MainActivityBinding and MainActivityAltBinding map
 * nav_view, view and main_mian_fragment_container to slots 1 to 3, with the root ConstraintLayout
 * in slot 0. They pass slots 0, 3, 1 and 2 in turn, which fills rootLayout, mainFragmentContainer,
 * navView and viewDivider.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class AbstractMainActivityBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final FrameLayout mainFragmentContainer;

  public final BottomNavigationView navView;

  public final View viewDivider;

  public AbstractMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout mainFragmentContainer, BottomNavigationView navView,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.mainFragmentContainer = mainFragmentContainer;
    this.navView = navView;
    this.viewDivider = viewDivider;
  }
}
