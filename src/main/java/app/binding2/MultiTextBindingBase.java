/*
 * Abstract data-binding base that holds a LinearLayout, a divider View, an included HeadsBinding
 * and sixteen TextViews. A subclass passes them in positionally. Field names are set only by
 * parameter position, not by view id, so which view becomes which field depends on the order each
 * subclass uses.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MultiTextBindingBase extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final View divider;
    /**
     * Null when the subclass's heads slot was empty.
     */
    public final HeadsBinding includedBinding;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView priceView;
    public final TextView countView;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView statusView;
    public final TextView detailView;
    public final TextView hintView;
    public final TextView noteView;
    public final TextView actionView;
    public final TextView footerView;
    public final TextView badgeView;
    public final TextView extraView;

    /**
     * Parameters are positional and mostly of one type. Swapping two TextView arguments compiles
     * but puts the wrong views into the fields.
     */
    public MultiTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout rootLayout, View divider, HeadsBinding includedBinding,
                                TextView titleView, TextView subtitleView, TextView labelView,
                                TextView valueView, TextView priceView, TextView countView,
                                TextView dateView, TextView timeView, TextView statusView,
                                TextView detailView, TextView hintView, TextView noteView,
                                TextView actionView, TextView footerView, TextView badgeView,
                                TextView extraView) {
        // The super call must come first in Java; the fields are assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.includedBinding = includedBinding;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.priceView = priceView;
        this.countView = countView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.statusView = statusView;
        this.detailView = detailView;
        this.hintView = hintView;
        this.noteView = noteView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.badgeView = badgeView;
        this.extraView = extraView;
    }
}
