/*
 * Abstract holder for five RelativeLayout slots, rl0 to rl4, filled by position in the
 * constructor. FiveRelativeBinding and FiveRelativeAltBinding both pass the views with ids rl0 to
 * rl4 in that order. It adds no behaviour beyond ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRelativeBinding extends ViewDataBinding {

    public final RelativeLayout rl0;

    public final RelativeLayout rl1;

    public final RelativeLayout rl2;

    public final RelativeLayout rl3;

    public final RelativeLayout rl4;

    public BaseRelativeBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rl0, RelativeLayout rl1, RelativeLayout rl2, RelativeLayout rl3, RelativeLayout rl4) {
        super(bindingComponent, root, localFieldCount);
        this.rl0 = rl0;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.rl4 = rl4;
    }
}
