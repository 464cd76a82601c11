package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallafen.my.R;

public class HeadsVersionAltBinding extends IncludeTextBinding {

    public static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        // The heads view goes to index 1 and the version view to index 2, leaving 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heads, 1);
        sViewsWithIds.put(R.id.version, 2);
    }

    public final LinearLayout rootLayout;
    /**
     * Never -1 after construction, since markDirty() writes 0x1 last.
     */
    public long dirtyFlags = -1;

    public HeadsVersionAltBinding(DataBindingComponent _bindingComponent, View _root) {
        // The size of 3 covers indices 0 to 2.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
    }

    public HeadsVersionAltBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The R.id.version view becomes titleView; if it is missing, titleView is null rather than
        // an error.
        super(_bindingComponent, _root, 0
                , _bindings[1] != null ? HeadsBinding.bind((View) _bindings[1]) : null
                , (TextView) _bindings[2]);
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(_root);
        markDirty();
    }

    // Marks everything dirty and requests a rebind
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Nothing is bound; only clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    // Whether a rebind is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }
}
