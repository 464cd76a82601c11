/*
 * Holds typed, final references to four views of a device header layout, including the nested
 * HeadsBinding of an included layout, so callers reach them directly. A subclass locates the views
 * and passes them in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding2.HeadsBinding;

public abstract class DeviceHeadBinding extends ViewDataBinding {
  public final TextView connect;

  public final HeadsBinding heads;

  public final TextView name;

  public final ImageView pic;

  public DeviceHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView connect, HeadsBinding heads, TextView name, ImageView pic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connect = connect;
    this.heads = heads;
    this.name = name;
    this.pic = pic;
  }
}
