/*
 * Abstract data-binding base that holds eight TextViews, two LinearLayouts, an ImageView and an
 * included HeadsBinding for a version-update screen. A subclass resolves the views and passes them
 * positionally. Each one is kept in a final field.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VersionUpdateBindingBase extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Holds whatever LinearLayout the subclass passes in this position, which need not be the view
     * root.
     */
    public final LinearLayout rootLayout;
    /**
     * Null when the subclass finds no heads view.
     */
    public final HeadsBinding includedBinding;
    public final ImageView iconView;
    public final TextView valueView;
    public final LinearLayout footerLayout;
    public final TextView labelView;
    public final TextView hintView;
    public final TextView noteView;
    public final TextView actionView;

    public VersionUpdateBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView titleView, TextView subtitleView, LinearLayout rootLayout,
                                    HeadsBinding includedBinding, ImageView iconView,
                                    TextView valueView, LinearLayout footerLayout, TextView labelView,
                                    TextView hintView, TextView noteView, TextView actionView) {
        // The super call comes before the fields are assigned, as Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
        this.includedBinding = includedBinding;
        this.iconView = iconView;
        this.valueView = valueView;
        this.footerLayout = footerLayout;
        this.labelView = labelView;
        this.hintView = hintView;
        this.noteView = noteView;
        this.actionView = actionView;
    }
}
