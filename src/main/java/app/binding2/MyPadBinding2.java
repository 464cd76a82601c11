/*
 * Concrete data binding for the five-row layout. sViewsWithIds maps the ten view ids to array
 * slots, and mapBindings fills an 11-slot array from the inflated tree. The second constructor
 * then casts the slots into the MyPadBinding parameters and keeps slot 0 as rootLayout. dirtyFlags
 * follows the pending-rebind cycle: markDirty sets it, executeBindings clears it, and
 * hasPendingBindings reads it, each under a lock on the instance.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallafen.my.R;

/**
 * Binds the My tab layout: five rows, each holding its button.
 */
public class MyPadBinding2 extends MyPadBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Odd slots hold the row layouts (the sc_ ids) and even slots hold the text views. Slot 0
        // is left for the root, which is mapped without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sc_contact, 1);
        sViewsWithIds.put(R.id.contact, 2);
        sViewsWithIds.put(R.id.sc_app_version, 3);
        sViewsWithIds.put(R.id.app_version, 4);
        sViewsWithIds.put(R.id.sc_explain, 5);
        sViewsWithIds.put(R.id.explain, 6);
        sViewsWithIds.put(R.id.sc_privacy, 7);
        sViewsWithIds.put(R.id.privacy, 8);
        sViewsWithIds.put(R.id.sc_ota, 9);
        sViewsWithIds.put(R.id.ota, 10);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public MyPadBinding2(DataBindingComponent _bindingComponent, View _root) {
        // 11 is slot 0 for the root plus the ten ids in the table.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, sViewsWithIds));
    }

    public MyPadBinding2(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slots 1, 3, 5, 7 and 9 become the layouts, and slots 2, 4, 6, 8 and 10 become the
        // buttons. For example, slot 3 (sc_app_version) is the second layout and slot 4
        // (app_version) is the second button.
        super(_bindingComponent, _root, 0
                , (LinearLayout) _bindings[1]
                , (LinearLayout) _bindings[3]
                , (LinearLayout) _bindings[5]
                , (LinearLayout) _bindings[7]
                , (LinearLayout) _bindings[9]
                , (TextView) _bindings[2]
                , (TextView) _bindings[4]
                , (TextView) _bindings[6]
                , (TextView) _bindings[8]
                , (TextView) _bindings[10]);
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);

        // Stores the binding on the root view so that later lookups from that view return this
        // instance.
        this.setRootTag(_root);
        // The binding is built dirty, so the first frame calls executeBindings.
        markDirty();
    }

    // Marks everything dirty and requests a rebind
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so executing only clears the pending state.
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
