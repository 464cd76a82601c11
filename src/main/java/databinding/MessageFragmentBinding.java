/*
 * Ties the message layout's root LinearLayout and its RecyclerView to fields, taking the views
 * from the array mapBindings fills by id. The layout has no variables, so a rebind has nothing to
 * set: markDirty raises one flag and requests a rebind, executeBindings clears the flag, and
 * hasPendingBindings is true only in between.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallafen.message.R;

/**
 * Binds the Message tab layout: the list of messages.
 */
public class MessageFragmentBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list goes in slot 1 of the bindings array; slot 0 holds the root, read in the second
        // constructor.
        sViewsWithIds.put(R.id.mRecylerView, 1);
    }

    public final LinearLayout rootLayout;
    public final RecyclerView mRecylerView;
    /**
     * Starts with all bits set, but the constructor's markDirty replaces it with 0x1 at once.
     */
    public long dirtyFlags = -1;

    public MessageFragmentBinding(DataBindingComponent _bindingComponent, View _root) {
        // 2 is the array's size: root and list.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
    }

    public MessageFragmentBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0);
        this.mRecylerView = (RecyclerView) _bindings[1];
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);

        // Ties the root view to this binding, so DataBindingUtil finds it from the view.
        this.setRootTag(_root);
        markDirty();
    }

    // Marks everything dirty and requests a rebind
    public void markDirty() {
        synchronized (this) {
            // Assigned, not ORed in, since 0x1 is the only flag there is.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }
}
