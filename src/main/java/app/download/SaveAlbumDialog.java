package app.download;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.gallafen.base.libbase.dialog.BaseDialog;
import com.gallafen.device.R;

import app.binding.DialogSaveFileBinding;

/**
 * Asks before the selected files are saved to the album; the callers set the buttons' actions.
 */
public class SaveAlbumDialog extends BaseDialog {

    public DialogSaveFileBinding binding;

    public SaveAlbumDialog(Context context) {
        super(context);
        binding = DialogSaveFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Centred at the width of the other confirm dialogs, height wrapping the content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) getContext().getResources().getDimension(R.dimen.dp_320);
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
    }

    public DialogSaveFileBinding getBinding() {
        return binding;
    }
}
