/*
 * View binding for a title bar. bind looks up the back and title children under a given root, and
 * the constructor stores them with that root, which getRoot returns. The root must itself be a
 * LinearLayout, because bind casts it.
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
 * View binding for the included title bar (include_head): a back button and a title.
 */
public final class HeadsBinding implements ViewBinding {
    public final LinearLayout titleBar;

    public final ImageView backButton;

    public final TextView titleText;

    public HeadsBinding(LinearLayout titleBar, ImageView backButton, TextView titleText) {
        this.titleBar = titleBar;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return titleBar;
    }

    public static HeadsBinding bind(View rootView) {
        int id;
        // Each lookup sets id before it searches, so when a view is absent the break leaves id
        // naming it. For example, if back is found but title is not, the message names R.id.title.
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

            // This cast throws ClassCastException if rootView is not a LinearLayout.
            return new HeadsBinding((LinearLayout) rootView, backButton, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child fails here with an exception rather than returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
