/*
 * A centered message dialog with a title, a tip text and cancel/confirm buttons from
 * CommonDialogBinding. The constructor inflates the layout and sizes the window, and callers then
 * set the texts and attach button listeners through getBinding.
 */
package app.download;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.gallafen.base.libbase.dialog.BaseDialog;
import com.gallafen.device.R;

import app.binding.CommonDialogBinding;

public class MessageDialog extends BaseDialog {

    public CommonDialogBinding binding;

    public MessageDialog(Context context) {
        super(context);
        this.initView();
    }


    /**
     * left 左边距
     */
    public void applyLeftMargin() {
        // Changes the confirm button's existing LinearLayout params in place; no new params object
        // is set.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.confirmButton.getLayoutParams();
        lp.leftMargin = (int) getContext().getResources().getDimension(R.dimen.dp_16);
    }

    public final void initView() {
        binding = CommonDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width comes from the dp_320 dimension resource and the height wraps the content.
        lp.width = (int) getContext().getResources().getDimension(R.dimen.dp_320);
        this.getWindow().setAttributes(lp);
        this.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);

    }

    /**
     * The first argument goes to contentView and the second to tipsView; DownloadListDialog passes
     * a title and then a question.
     */
    public void setTexts(String content, String tip) {
        binding.contentView.setText(content);
        binding.tipsView.setText(tip);
    }

    public CommonDialogBinding getBinding() {
        return binding;
    }
}
