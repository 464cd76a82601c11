/*
 * Concrete binding for the video list layout: ten view ids map to slots 1 through 10, mapBindings
 * fills an 11-slot array, and the constructor casts them into VideoListBaseBinding, with slot 0 as
 * the root LinearLayout. It binds no values; markDirty and executeBindings only set and clear the
 * dirty flag that hasPendingBindings reads.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.gallafen.device.R;

public class VideoListBinding extends VideoListBaseBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();

	public final LinearLayout rootLayout;
	public long dirtyFlags = -1L;

	// View id -> index in the mapped bindings array
	static {
		viewIds.put(R.id.header, 1);
		viewIds.put(R.id.videoView, 2);
		viewIds.put(R.id.ll_time, 3);
		viewIds.put(R.id.cur_times, 4);
		viewIds.put(R.id.recyclerView, 5);
		viewIds.put(R.id.view, 6);
		viewIds.put(R.id.ll_bottom, 7);
		viewIds.put(R.id.sound, 8);
		viewIds.put(R.id.play, 9);
		viewIds.put(R.id.hecheng, 10);
	}


	public VideoListBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
	}
	public VideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 3 (R.id.ll_time) is passed as the layout stored in topSpace, and slot 6 (R.id.view)
		// as the plain divider View. Slot 1 is wrapped by TitleBarBinding.bind only when present.
		super(bindingComponent, root, 0,
				(TextView) bindings[4],
				bindings[1] != null ? TitleBarBinding.bind((View) bindings[1]) : null,
				(ImageView) bindings[10],
				(LinearLayout) bindings[7],
				(RelativeLayout) bindings[3],
				(ImageView) bindings[9],
				(RecyclerView) bindings[5],
				(ImageView) bindings[8],
				(VideoView) bindings[2],
				(View) bindings[6]);

		this.rootLayout = (LinearLayout) bindings[0];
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
	public void invalidateAll() {
		markDirty();
	}

	/**
	 * Returns true for any variable id and value while storing nothing.
	 */
	@Override
	public boolean setVariable(int variableId, Object value) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are tracked, so every change report gets false.
		return false;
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

}
