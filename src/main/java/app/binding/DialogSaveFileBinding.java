/*
 * View binding for the save-file dialog layout, with cancel, confirm, content and tips text views
 * inside a LinearLayout root. inflate creates the tree from dialog_save_file and passes it to
 * bind. bind checks the four children in a fixed order and either returns a binding holding all of
 * them or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallafen.device.R;

/**
 * dialog_save_file.xml
 */
public final class DialogSaveFileBinding implements ViewBinding {

	@NonNull
    public final LinearLayout root;
	@NonNull
	public final TextView cancelButton;
	@NonNull
	public final TextView confirmButton;
	@NonNull
	public final TextView contentView;
	@NonNull
	public final TextView tipsView;
	
	public DialogSaveFileBinding(@NonNull LinearLayout root, 
			@NonNull TextView cancelView,
			@NonNull TextView confirmView, 
			@NonNull TextView contentView,
			@NonNull TextView tipsView) {
		this.root = root;
		this.cancelButton = cancelView;
		this.confirmButton = confirmView;
		this.contentView = contentView;
		this.tipsView = tipsView;
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}
	
	@NonNull
	public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is never passed to the inflater, so a non-null parent only supplies
		// layout params. Attachment happens through addView below, which needs a non-null parent
		// whenever attachToParent is true.
		View root = inflater.inflate(R.layout.dialog_save_file, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static DialogSaveFileBinding bind(@NonNull View view) {
		int id;
		// Lookups run cancel, confirm, content, tips, and id always holds the one being tried. If
		// only tips is missing, for instance, the block breaks with id equal to R.id.tips and
		// getResourceName turns it into the readable name in the exception.
		missingId: {
			id = R.id.cancel;
			TextView cancel = ViewBindings.findChildViewById(view, id);
			if (cancel != null) {
				id = R.id.confirm;
				TextView confirm = ViewBindings.findChildViewById(view, id);
				if (confirm != null) {
					id = R.id.content;
					TextView content = ViewBindings.findChildViewById(view, id);
					if (content != null) {
						id = R.id.tips;
						TextView tips = ViewBindings.findChildViewById(view, id);
						if (tips != null) {
							// Fields are filled in parameter order, so cancelButton holds the
							// cancel view and confirmButton the confirm view; the root must be a
							// LinearLayout or the cast fails.
							return new DialogSaveFileBinding((LinearLayout) view, cancel, confirm, content, tips);
						}
					}
				}
			}
			break missingId;
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
