/*
 * Abstract data-binding base that holds an included HeadsBinding and one TextView. A subclass
 * looks them up and passes them to the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeTextBinding extends ViewDataBinding {
    /**
     * May be null when the subclass finds no heads view.
     */
    public final HeadsBinding includedBinding;
    public final TextView titleView;

    public IncludeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              HeadsBinding includedBinding, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
        this.titleView = titleView;
    }
}
