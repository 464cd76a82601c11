/*
 * View binding for a title bar with six children: back, title, and four action buttons (delete,
 * edit, save, share). bind finds each child under the given root in that order and stops at the
 * first one that is missing. The constructor stores the views as they are passed, and getRoot
 * returns the root LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallafen.my.R;

/**
 * View binding for the player's included title bar (include_video_head): back, title and the
 * delete, edit, save and share buttons.
 */
public final class HeadsBinding2 implements ViewBinding {
    public final LinearLayout titleBar;

    public final ImageView backButton;

    public final TextView titleText;

    public final ImageView deleteButton;

    public final ImageView editButton;

    public final ImageView saveButton;

    public final ImageView shareButton;

    /**
     * The constructor does no checks; bind passes it only non-null views, and callers building it
     * directly must do the same.
     */
    public HeadsBinding2(LinearLayout titleBar, ImageView backButton, TextView titleText,
                         ImageView deleteButton, ImageView editButton, ImageView saveButton,
                         ImageView shareButton) {
        this.titleBar = titleBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
    }

    @Override
    public LinearLayout getRoot() {
        return titleBar;
    }

    public static HeadsBinding2 bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the id of the first
        // absent view. For example, if back and title exist but delete does not, the error names
        // R.id.delete and the later ids are never searched.
        missingId:
        {
            id = R.id.back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The lookups run in the constructor's argument order, so the first missing id
            // reported follows that order as well.
            id = R.id.delete;
            ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.edit;
            ImageView editButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.save;
            ImageView saveButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Share is searched last, so it is reported only when all five views before it were
            // found.
            id = R.id.share;
            ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            // The root is cast rather than searched, so it must be the LinearLayout itself; any
            // other type throws ClassCastException here instead of the missing-view message.
            return new HeadsBinding2((LinearLayout) rootView, backButton, titleText, deleteButton,
                    editButton, saveButton, shareButton);
        }
        // The id is turned into its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
