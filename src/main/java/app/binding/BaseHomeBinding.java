/*
 * Abstract data-binding holder for a screen with a title, a nested header binding, an avatar, a
 * list and several image buttons under a RelativeLayout. It has no logic of its own. A subclass
 * finds each view and passes it up through the constructor. The constructor forwards the first
 * three arguments to ViewDataBinding and stores the rest in final public fields that callers read
 * directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.HeadsBinding;

public abstract class BaseHomeBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView backView;

    @NonNull
    public final HeadsBinding headerBinding;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final RecyclerView listView;
    public final ImageView addView;
    public final RelativeLayout layoutRoot;
    public final ImageView moreView;
    public final TextView subtitleView;

    /**
     * Argument order must match the field each view is meant for. backView, avatarView, addView
     * and moreView share the ImageView type, so passing two of them in swapped positions still
     * compiles and binds the wrong views.
     */
    public BaseHomeBinding(Object bindingComponent,
                              View root,
                              int localFieldCount,
                              final TextView titleView2,
                              ImageView backView,
                              final HeadsBinding headerBinding2,
                              final ImageView avatarView2,
                              final RecyclerView listView2,
                              ImageView addView,
                              RelativeLayout layoutRoot,
                              ImageView moreView,
                              TextView subtitleView) {
        // The first three arguments must reach ViewDataBinding before any field is read, since
        // that base class owns the root and the local field count.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView2;
        this.backView = backView;
        headerBinding = headerBinding2;
        avatarView = avatarView2;
        listView = listView2;
        this.addView = addView;
        this.layoutRoot = layoutRoot;
        this.moreView = moreView;
        this.subtitleView = subtitleView;
    }
}
