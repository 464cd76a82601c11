/*
 * Binds the dialog_complete_update layout with view binding. It finds two TextViews by id under a
 * LinearLayout root. inflate either keeps the new view detached or adds it to the given parent,
 * and then defers to bind. bind fails with a NullPointerException naming the first id it cannot
 * find.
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

public final class CompleteUpdateDialogBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final TextView confirmView;

    public final TextView versionView;

    public CompleteUpdateDialogBinding(LinearLayout rootView, TextView confirmView,
                                       TextView versionView) {
        this.rootLayout = rootView;
        this.confirmView = confirmView;
        this.versionView = versionView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static CompleteUpdateDialogBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the returned root has no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    public static CompleteUpdateDialogBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view itself only when asked. If
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_complete_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CompleteUpdateDialogBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, so after a break it names exactly the view that
        // was missing.
        missingId:
        {
            id = R.id.confirm;
            TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView versionView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionView == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a LinearLayout.
            return new CompleteUpdateDialogBinding((LinearLayout) rootView, confirmView, versionView);
        }
        // Turns the numeric id into its resource name for the message, e.g. the name of
        // R.id.tv_version when only confirm was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
