/*
 * Binds the dialog_update_ota layout with view binding: a CircleProgressBar and two TextViews
 * under a LinearLayout root. inflate creates the view, adds it to a parent only on request, and
 * passes it to bind. bind looks up circle, status and verisons in that order, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallafen.my.R;
import com.gallafen.my.view.progressbar.CircleProgressBar;

public final class OtaUpdateDialogBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final CircleProgressBar progressBar;

    public final TextView statusView;

    public final TextView versionsView;

    public OtaUpdateDialogBinding(LinearLayout rootView, CircleProgressBar progressBar,
                                  TextView statusView, TextView versionsView) {
        this.rootLayout = rootView;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.versionsView = versionsView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static OtaUpdateDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static OtaUpdateDialogBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, then adds the view by hand when attachToParent is true. A null
        // parent in that case makes addView throw.
        View root = inflater.inflate(R.layout.dialog_update_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OtaUpdateDialogBinding bind(View rootView) {
        int id;
        // Each lookup writes id first, so a break leaves the missing view's id in place for the
        // message.
        missingId:
        {
            id = R.id.circle;
            // The cast expects the circle view to be a CircleProgressBar.
            CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.status;
            TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // The id name is used exactly as the layout defines it.
            id = R.id.verisons;
            TextView versionsView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionsView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new OtaUpdateDialogBinding((LinearLayout) rootView, progressBar, statusView, versionsView);
        }
        // getResourceName turns the id into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
