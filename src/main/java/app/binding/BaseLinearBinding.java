/*
 * Abstract binding with no view fields, for layouts whose only referenced view is the root; it
 * forwards its three constructor arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearBinding extends ViewDataBinding {

    public BaseLinearBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
