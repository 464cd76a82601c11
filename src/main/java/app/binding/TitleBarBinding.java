/*
 * View binding for a title bar: a LinearLayout with back, revoke and save image buttons and a
 * title text. It has no inflate method, so callers pass an already inflated view to bind. bind
 * finds each child by id in a fixed order and throws NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallafen.device.R;

public final class TitleBarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final ImageView rewindButton;
    @NonNull
    public final ImageView saveButton;
    @NonNull
    public final TextView  titleText;

    /**
     * revokeView is stored as rewindButton, so that field holds the view with id revoke.
     */
    public TitleBarBinding(@NonNull LinearLayout root,
                            @NonNull ImageView backView,
                            @NonNull LinearLayout container,
                            @NonNull ImageView revokeView,
                            @NonNull ImageView saveView,
                            @NonNull TextView  titleView) {
        this.root = root;
        this.backButton = backView;
        this.titleLayout = container;
        this.rewindButton = revokeView;
        this.saveButton = saveView;
        this.titleText = titleView;
    }

    @Override
    public LinearLayout getRoot() {
    	return root;
    }
	
	@NonNull
	public static TitleBarBinding bind(@NonNull View view) {
		int id;
		// id is updated before each lookup. With back and revoke found but save missing, the block
		// is left with id equal to R.id.save, and getResourceName puts that resource's full name
		// into the exception message.
		missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(view, id);
            if (back != null) {
                // The bound view itself serves as the container, so root and titleLayout always
                // refer to the same LinearLayout; the cast throws ClassCastException if the view
                // is some other type.
                LinearLayout container = (LinearLayout) view;
                id = R.id.revoke;
                ImageView revoke = ViewBindings.findChildViewById(view, id);
                if (revoke != null) {
                    id = R.id.save;
                    ImageView save = ViewBindings.findChildViewById(view, id);
                    if (save != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            return new TitleBarBinding((LinearLayout) view, back, container, revoke, save, title);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId1 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
