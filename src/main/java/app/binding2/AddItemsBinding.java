/*
 * Binds a data-binding layout with a root LinearLayout and 19 views with ids, in the same slot
 * layout as its Alt counterpart, with rootLayout2 as its own root field. mapBindings fills a
 * 20-slot array, and the three-argument constructor casts each slot into MultiTextBindingBase's
 * parameter order. After that it tags the root and calls markDirty. executeBindings binds nothing
 * and only clears dirtyFlags, and hasPendingBindings reports whether that flag is still set. Both
 * methods synchronize on this.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallafen.my.R;

public class AddItemsBinding extends MultiTextBindingBase {

    /**
     * Slot numbers for each view id. The root takes slot 0 and is left out of this table.
     */
    public static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heads, 1);
        sViewsWithIds.put(R.id.add, 2);
        sViewsWithIds.put(R.id.tv4, 3);
        sViewsWithIds.put(R.id.tv41, 4);
        sViewsWithIds.put(R.id.add_view, 5);
        sViewsWithIds.put(R.id.tv1, 6);
        sViewsWithIds.put(R.id.tv11, 7);
        sViewsWithIds.put(R.id.tv2, 8);
        sViewsWithIds.put(R.id.tv21, 9);
        sViewsWithIds.put(R.id.tv5, 10);
        sViewsWithIds.put(R.id.tv51, 11);
        sViewsWithIds.put(R.id.tv6, 12);
        sViewsWithIds.put(R.id.tv61, 13);
        sViewsWithIds.put(R.id.tv7, 14);
        sViewsWithIds.put(R.id.tv71, 15);
        sViewsWithIds.put(R.id.tv8, 16);
        sViewsWithIds.put(R.id.tv81, 17);
        sViewsWithIds.put(R.id.tv3, 18);
        sViewsWithIds.put(R.id.tv31, 19);
    }

    public final LinearLayout rootLayout2;
    /**
     * markDirty() sets this to 0x1 before the constructor returns.
     */
    public long dirtyFlags = -1;

    public AddItemsBinding(DataBindingComponent _bindingComponent, View _root) {
        // Passes 20 because the highest mapped index is 19 and slot 0 holds the root.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 20, null, sViewsWithIds));
    }

    public AddItemsBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The order here must match the base constructor's parameters. For example, slot 2 (add)
        // becomes rootLayout, slot 5 (add_view) becomes divider, and slots 18 and 19 land between
        // valueView and dateView. Reordering them gives fields the wrong views or makes a cast
        // fail.
        super(_bindingComponent, _root, 0
                , (LinearLayout) _bindings[2]
                , (View) _bindings[5]
                , _bindings[1] != null ? HeadsBinding.bind((View) _bindings[1]) : null
                , (TextView) _bindings[6]
                , (TextView) _bindings[7]
                , (TextView) _bindings[8]
                , (TextView) _bindings[9]
                , (TextView) _bindings[18]
                , (TextView) _bindings[19]
                , (TextView) _bindings[3]
                , (TextView) _bindings[4]
                , (TextView) _bindings[10]
                , (TextView) _bindings[11]
                , (TextView) _bindings[12]
                , (TextView) _bindings[13]
                , (TextView) _bindings[14]
                , (TextView) _bindings[15]
                , (TextView) _bindings[16]
                , (TextView) _bindings[17]
        );
        // Slot 0 must be a LinearLayout, or the cast throws.
        this.rootLayout2 = (LinearLayout) _bindings[0];
        this.rootLayout2.setTag(null);

        // Lets the binding be found again from the root view.
        this.setRootTag(_root);
        // Comes after every field assignment, so a rebind request only happens on a fully built
        // object.
        markDirty();
    }

    // Marks everything dirty and requests a rebind
    public void markDirty() {
        synchronized (this) {
            // 0x1 is the only flag bit; there are no variables to track separately.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Nothing is bound; only clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole binding step, which makes hasPendingBindings return
            // false.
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
