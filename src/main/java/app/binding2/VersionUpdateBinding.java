/*
 * Data binding for a version-update layout with a root, an included heads layout and ten other
 * views. mapBindings fills a 12-slot array from sViewsWithIds, and the constructor passes the
 * slots to VersionUpdateBindingBase in that base's parameter order. It then tags the root and
 * calls markDirty. No values are bound: executeBindings only clears dirtyFlags, and onFieldChange
 * never asks for a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallafen.my.R;

public class VersionUpdateBinding extends VersionUpdateBindingBase {

    /**
     * Ids mapped to slots 1 to 11. Slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    // Binding index of each view with an id
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heads, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.version, 3);
        sViewsWithIds.put(R.id.version_name, 4);
        sViewsWithIds.put(R.id.check_version, 5);
        sViewsWithIds.put(R.id.new_verison, 6);
        sViewsWithIds.put(R.id.desc, 7);
        sViewsWithIds.put(R.id.update_desc, 8);
        sViewsWithIds.put(R.id.check, 9);
        sViewsWithIds.put(R.id.update, 10);
        sViewsWithIds.put(R.id.tips, 11);
    }

    public final LinearLayout rootLayout4;
    /**
     * markDirty() replaces -1 with 0x1 at the end of construction.
     */
    public long dirtyFlags = -1;

    public VersionUpdateBinding(DataBindingComponent _bindingComponent, View _root) {
        // 12 slots: root at 0 plus the 11 ids above.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 12, null, sViewsWithIds));
    }

    public VersionUpdateBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot order differs from parameter order. For example, check (slot 9) becomes titleView,
        // desc (slot 7) becomes the base's rootLayout, tips (slot 11) becomes footerLayout, and
        // version_name (slot 4) becomes actionView. Slots 7 and 11 must be LinearLayouts for the
        // casts to succeed.
        super(_bindingComponent, _root, 0
                , (TextView) _bindings[9]
                , (TextView) _bindings[5]
                , (LinearLayout) _bindings[7]
                , _bindings[1] != null ? HeadsBinding.bind((View) _bindings[1]) : null
                , (ImageView) _bindings[2]
                , (TextView) _bindings[6]
                , (LinearLayout) _bindings[11]
                , (TextView) _bindings[10]
                , (TextView) _bindings[8]
                , (TextView) _bindings[3]
                , (TextView) _bindings[4]
        );
        // This field holds the real root from slot 0, separate from the base's rootLayout, which
        // holds the desc view.
        this.rootLayout4 = (LinearLayout) _bindings[0];
        this.rootLayout4.setTag(null);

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

    @Override
    public void invalidateAll() {
        // With a single flag bit, invalidating everything is just markDirty.
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled, but nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field, since no observables are registered.
        return false;
    }

    // Nothing is bound; only clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding pass.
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
