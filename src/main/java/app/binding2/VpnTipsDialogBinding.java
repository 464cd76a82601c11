/*
 * Binds the dialog_vpn_tips layout with view binding: four TextViews under a LinearLayout root.
 * inflate creates the view, attaches it to a parent only when asked, and hands it to bind. bind
 * looks up cancel, confirm, content and tips in that order. It returns a binding only if all four
 * exist, and otherwise throws a NullPointerException naming the first missing id.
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

public final class VpnTipsDialogBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final TextView cancelButton;

    public final TextView confirmButton;

    public final TextView contentView;

    public final TextView tipsView;

    /**
     * Parameter names differ from the fields: cancelView is stored as cancelButton and confirmView
     * as confirmButton.
     */
    public VpnTipsDialogBinding(LinearLayout rootView, TextView cancelView,
                                TextView confirmView, TextView contentView,
                                TextView tipsView) {
        this.rootLayout = rootView;
        this.cancelButton = cancelView;
        this.confirmButton = confirmView;
        this.contentView = contentView;
        this.tipsView = tipsView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static VpnTipsDialogBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    public static VpnTipsDialogBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        // The attach flag is never passed to inflate. The view is added by hand, and a null parent
        // with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.dialog_vpn_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VpnTipsDialogBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it is the id of the view not
        // found. For example, if cancel and confirm exist but content does not, the message names
        // content.
        missingId:
        {
            id = R.id.cancel;
            TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.content;
            TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tipsView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipsView == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top view is a LinearLayout.
            return new VpnTipsDialogBinding((LinearLayout) rootView, cancelView, confirmView, contentView,
                    tipsView);
        }
        // Builds the message from the resource name rather than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
