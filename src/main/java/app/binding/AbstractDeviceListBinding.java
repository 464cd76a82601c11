/*
 * Stores thirty-six views of a device-list layout in final fields for a ViewDataBinding subclass.
 * The views are nine ImageViews, eleven TextViews, six LinearLayouts, six RelativeLayouts, one
 * RecyclerView and three plain Views. The constructor forwards the first three arguments to
 * ViewDataBinding and copies the rest one to one. The class has no other behaviour, so all wiring,
 * such as filling the list, happens wherever these fields are read.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Every field is public and final, so callers can reach the widgets directly but can never replace
 * them after construction.
 */
public abstract class AbstractDeviceListBinding extends ViewDataBinding {
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final TextView textView1;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final TextView textView2;

  public final ImageView imageView6;

  public final ImageView imageView7;

  public final LinearLayout layout1;

  public final LinearLayout layout2;

  public final LinearLayout layout3;

  public final RelativeLayout relativeLayout1;

  public final LinearLayout layout4;

  public final LinearLayout layout5;

  /**
   * This is the only RecyclerView field. Neither an adapter nor a layout manager is attached here.
   */
  public final RecyclerView recyclerView;

  public final ImageView imageView8;

  public final RelativeLayout relativeLayout2;

  public final RelativeLayout relativeLayout3;

  public final LinearLayout layout6;

  public final RelativeLayout relativeLayout4;

  public final RelativeLayout relativeLayout5;

  public final RelativeLayout relativeLayout6;

  public final ImageView imageView9;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  public final View view1;

  public final View view2;

  public final View view3;

  /**
   * Arguments must come in exactly the declared order. For example, the eleven TextView parameters
   * are interchangeable to the compiler, so putting textView3 where textView4 belongs compiles and
   * binds the wrong widget. No argument is checked for null, and a null is stored as is.
   */
  public AbstractDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, ImageView imageView2, ImageView imageView3, TextView textView1,
      ImageView imageView4, ImageView imageView5, TextView textView2, ImageView imageView6,
      ImageView imageView7, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3,
      RelativeLayout relativeLayout1, LinearLayout layout4, LinearLayout layout5,
      RecyclerView recyclerView, ImageView imageView8, RelativeLayout relativeLayout2,
      RelativeLayout relativeLayout3, LinearLayout layout6, RelativeLayout relativeLayout4,
      RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, ImageView imageView9,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      TextView textView7, TextView textView8, TextView textView9, TextView textView10,
      TextView textView11, View view1, View view2, View view3) {
    // Must run before the assignments because Java requires the superclass constructor first.
    // Subclasses in this package pass 0 as the local field count, so no observable fields are
    // watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textView1 = textView1;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textView2 = textView2;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.relativeLayout1 = relativeLayout1;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.recyclerView = recyclerView;
    this.imageView8 = imageView8;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.layout6 = layout6;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.imageView9 = imageView9;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }
}
