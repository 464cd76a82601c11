/*
 * Abstract data-binding base that holds five LinearLayouts passed in by a subclass. Each one is
 * stored in a final field after the ViewDataBinding constructor runs. The local field count is
 * forwarded unchanged.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutsBinding extends ViewDataBinding {
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;

    public LinearLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
                                LinearLayout fourthLayout, LinearLayout fifthLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
    }
}
