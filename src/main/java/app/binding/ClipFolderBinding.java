/*
 * Holds final, typed references to 36 views of one screen, so callers reach each view as a field
 * instead of looking it up by id. A subclass finds the views, casts them and passes them to the
 * single constructor, which stores each argument under the field of the same name. Nothing in this
 * class reads or changes the views after that. The class is abstract over the data binding base
 * class, so a subclass such as ClipFolderBindingImpl supplies the rebind hooks.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Every field is final and set only in the constructor, so a binding instance points at the same
 * views for its whole life; pointing at other views needs a new binding.
 */
public abstract class ClipFolderBinding extends ViewDataBinding {
    /**
     * Field names follow the layout ids with underscores turned into camel case, as the id table
     * in ClipFolderBindingImpl shows: all_select becomes allSelect and header_title becomes
     * headerTitle.
     */
    public final android.widget.ImageView allSelect;
    public final android.widget.ImageView back;
    public final android.widget.ImageView bg;
    public final android.widget.TextView clip;
    public final android.widget.ImageView delete;
    public final android.widget.ImageView download;
    public final android.widget.TextView headerTitle;
    public final android.widget.ImageView imageNodata;
    public final android.widget.ImageView images;
    public final android.widget.LinearLayout llClipHead;
    public final android.widget.LinearLayout llDevice;
    public final android.widget.LinearLayout llEdit;
    /**
     * Declared as a RelativeLayout even though its name starts with ll, so any cast or
     * layout-params code must use RelativeLayout types.
     */
    public final android.widget.RelativeLayout llFolder;
    public final android.widget.LinearLayout llLocal;
    public final android.widget.LinearLayout llNodata;
    /**
     * The one field whose name does not follow its id: it is filled from the view with id
     * mRecyclerView.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.ImageView more;
    public final android.widget.RelativeLayout rlDelete;
    public final android.widget.RelativeLayout rlDownload;
    /**
     * Declared as a LinearLayout even though its name starts with rl, unlike the other rl fields,
     * which are RelativeLayouts.
     */
    public final android.widget.LinearLayout rlMore;
    public final android.widget.RelativeLayout rlSave;
    public final android.widget.RelativeLayout rlSelect;
    public final android.widget.RelativeLayout rlTip;
    public final android.widget.ImageView save;
    public final android.widget.TextView slow;
    public final android.widget.TextView synthesis;
    public final android.widget.TextView text;
    public final android.widget.TextView tv;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tvAllSelect;
    public final android.widget.TextView tvDevice;
    public final android.widget.TextView tvEdit;
    public final android.widget.TextView tvLocal;
    /**
     * The three viewLine fields are typed as plain View, so only generic View methods such as
     * visibility or background are available without a cast.
     */
    public final android.view.View viewLineDevice;
    public final android.view.View viewLineEdit;
    public final android.view.View viewLineLocal;

    /**
     * The view arguments are positional and sorted by their layout id name, which is why
     * recyclerView (id mRecyclerView) sits between llNodata and more. Several neighbours share a
     * type, so swapping two ImageView arguments still compiles but silently wires the wrong views.
     */
    public ClipFolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView allSelect
        , android.widget.ImageView back
        , android.widget.ImageView bg
        , android.widget.TextView clip
        , android.widget.ImageView delete
        , android.widget.ImageView download
        , android.widget.TextView headerTitle
        , android.widget.ImageView imageNodata
        , android.widget.ImageView images
        , android.widget.LinearLayout llClipHead
        , android.widget.LinearLayout llDevice
        , android.widget.LinearLayout llEdit
        , android.widget.RelativeLayout llFolder
        , android.widget.LinearLayout llLocal
        , android.widget.LinearLayout llNodata
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ImageView more
        , android.widget.RelativeLayout rlDelete
        , android.widget.RelativeLayout rlDownload
        , android.widget.LinearLayout rlMore
        , android.widget.RelativeLayout rlSave
        , android.widget.RelativeLayout rlSelect
        , android.widget.RelativeLayout rlTip
        , android.widget.ImageView save
        , android.widget.TextView slow
        , android.widget.TextView synthesis
        , android.widget.TextView text
        , android.widget.TextView tv
        , android.widget.TextView tv1
        , android.widget.TextView tvAllSelect
        , android.widget.TextView tvDevice
        , android.widget.TextView tvEdit
        , android.widget.TextView tvLocal
        , android.view.View viewLineDevice
        , android.view.View viewLineEdit
        , android.view.View viewLineLocal
    ) {
        // Must run first; the base class keeps the root and component before any view field here
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.allSelect = allSelect;
        this.back = back;
        this.bg = bg;
        this.clip = clip;
        this.delete = delete;
        this.download = download;
        this.headerTitle = headerTitle;
        this.imageNodata = imageNodata;
        this.images = images;
        this.llClipHead = llClipHead;
        this.llDevice = llDevice;
        this.llEdit = llEdit;
        this.llFolder = llFolder;
        this.llLocal = llLocal;
        this.llNodata = llNodata;
        this.recyclerView = recyclerView;
        this.more = more;
        this.rlDelete = rlDelete;
        this.rlDownload = rlDownload;
        this.rlMore = rlMore;
        this.rlSave = rlSave;
        this.rlSelect = rlSelect;
        this.rlTip = rlTip;
        this.save = save;
        this.slow = slow;
        this.synthesis = synthesis;
        this.text = text;
        this.tv = tv;
        this.tv1 = tv1;
        this.tvAllSelect = tvAllSelect;
        this.tvDevice = tvDevice;
        this.tvEdit = tvEdit;
        this.tvLocal = tvLocal;
        this.viewLineDevice = viewLineDevice;
        this.viewLineEdit = viewLineEdit;
        this.viewLineLocal = viewLineLocal;
    }

}
