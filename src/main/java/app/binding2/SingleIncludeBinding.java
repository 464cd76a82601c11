/*
 * Abstract data-binding base whose only view field is an included HeadsBinding, which may be null.
 * The subclass supplies it through the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleIncludeBinding extends ViewDataBinding {
    public final HeadsBinding includedBinding;

    public SingleIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                HeadsBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
    }
}
