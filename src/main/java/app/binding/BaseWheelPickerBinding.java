/*
 * Abstract holder for a wheel-picker dialog: cancel, sure and title texts, a divider view, the
 * WheelPicker itself and the LinearLayout root. Subclasses pass all six views through the
 * constructor. Because rootLayout is stored here, a subclass reaches its root through this
 * inherited field and does not keep one of its own.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;

public abstract class BaseWheelPickerBinding extends ViewDataBinding {

    /**
     * The fields are final and declared below, yet each is assigned exactly once here, which Java
     * accepts regardless of declaration order.
     */
    public BaseWheelPickerBinding(Object bindingComponent, View root, int localFieldCount,final TextView cancelView, final LinearLayout rootLayout, final TextView sureView, final TextView titleView, final View dividerView, final WheelPicker wheelPicker) {
        super(bindingComponent, root, localFieldCount);
        this.cancelView = cancelView;
        this.rootLayout = rootLayout;
        this.sureView = sureView;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.wheelPicker = wheelPicker;
    }
    public final TextView cancelView;
    public final LinearLayout rootLayout;

    public final TextView sureView;

    public final TextView titleView;

    @NonNull
    public final WheelPicker wheelPicker;
    @NonNull
    public final View dividerView;
}
