/*
 * Concrete binding for the banner layout: three view ids map to slots 1 to 3, mapBindings fills a
 * 4-slot array from the root, and the constructor casts the slots into the base fields, with slot
 * 0 as the root RelativeLayout. It has no variables or observed fields, so binding only sets and
 * clears a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.gallafen.device.R;
import com.zhpan.bannerview.BannerViewPager;

import app.binding2.HeadsBinding2;

public class BannerBinding extends BannerBaseBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();

	public final RelativeLayout rootLayout;
	public long dirtyFlags = -1L;

	// View id -> index in the mapped bindings array
	static {
		viewIds.put(R.id.heads, 1);
		viewIds.put(R.id.bannerViewPager, 2);
		viewIds.put(R.id.recyclerView, 3);
	}


	public BannerBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
	}
	public BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 is the root of the included heads layout. It is wrapped through
		// HeadsBinding2.bind only when found; otherwise headsBinding is null.
		super(bindingComponent, root, 0,
				(BannerViewPager) bindings[2],
				bindings[1] != null ? HeadsBinding2.bind((View) bindings[1]) : null,
				(RecyclerView) bindings[3]);

		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		markDirty();
	}

	public void markDirty() {
		synchronized(this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		markDirty();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variables exist, so any id returns false and nothing is stored.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
