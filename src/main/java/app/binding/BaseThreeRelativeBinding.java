/*
 * Abstract holder for three RelativeLayout slots filled by position by a subclass. TabVideoBinding
 * puts the normal_video view in rl1 and the wonderful_video view in rl2, so slot order need not
 * follow id order.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseThreeRelativeBinding extends ViewDataBinding {

    public final RelativeLayout rl0;

    public final RelativeLayout rl1;

    public final RelativeLayout rl2;

    public BaseThreeRelativeBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rl0, RelativeLayout rl1, RelativeLayout rl2) {
        super(bindingComponent, root, localFieldCount);
        this.rl0 = rl0;
        this.rl1 = rl1;
        this.rl2 = rl2;
    }
}
