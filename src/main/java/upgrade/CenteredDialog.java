/*
 * Builds a completion dialog. The constructor inflates CompleteUpdateDialogBinding and places the
 * window in the center, with wrap-content height, a fixed width and a drawable background. Callers
 * fill and wire its views through getBinding(), then call showDialog(), which returns the dialog
 * for chaining.
 */
package upgrade;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.gallafen.base.libbase.dialog.BaseDialog;
import com.gallafen.my.R;

import app.binding2.CompleteUpdateDialogBinding;

public class CenteredDialog extends BaseDialog {

    public CompleteUpdateDialogBinding binding;

    public CenteredDialog(Context context) {
        super(context);
        setupWindow();
    }

    /**
     * This runs from the constructor, so binding is already set when any caller reaches
     * getBinding(). The width is the dp_320 dimension converted to pixels by getDimension and
     * truncated to int.
     */
    public final void setupWindow() {
        binding = CompleteUpdateDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.dp_320);
        getWindow().setAttributes(layoutParams);

        getWindow().setBackgroundDrawableResource(R.drawable.shape_my_dialog);
    }

    public CenteredDialog showDialog() {
        show();
        return this;
    }

    public CompleteUpdateDialogBinding getBinding() {
        return binding;
    }
}
