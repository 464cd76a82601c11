/*
 * Builds a two-button prompt dialog from VpnTipsDialogBinding, centered, with wrap-content height
 * and a fixed width. Callers set the message text and the button listeners through getBinding(),
 * then display it with showDialog().
 */
package upgrade;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.gallafen.base.libbase.dialog.BaseDialog;
import com.gallafen.my.R;

import app.binding2.VpnTipsDialogBinding;

public class ConfirmDialog extends BaseDialog {

    public VpnTipsDialogBinding binding;

    public ConfirmDialog(Context context) {
        super(context);
        setupWindow();
    }

    public final void setupWindow() {
        binding = VpnTipsDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.dp_320);
        getWindow().setAttributes(layoutParams);

        // The back key and outside taps cannot close it. Only code, such as the button listeners a
        // caller sets, can dismiss it.
        setCancelable(false);

        getWindow().setBackgroundDrawableResource(R.drawable.shape_my_dialog);
    }

    public ConfirmDialog showDialog() {
        show();
        return this;
    }

    public VpnTipsDialogBinding getBinding() {
        return binding;
    }
}
