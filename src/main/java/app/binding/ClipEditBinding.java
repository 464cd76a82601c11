/*
 * Concrete binding for a clip editing layout: 22 view ids map to slots 1 through 22, mapBindings
 * fills a 23-slot array, and the constructor casts those slots into the VideoClipBinding
 * superclass, with slot 0 as the root LinearLayout. Binding does no view work; it only keeps a
 * dirty flag, set by markDirty and cleared by executeBindings.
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

import com.gallafen.device.R;

public class ClipEditBinding extends VideoClipBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();

	public final LinearLayout rootLayout;
	public long dirtyFlags = -1L;

	// View id -> index in the mapped bindings array
	static {
		// Slot 1 is the included header; the constructor wraps it with TitleBarBinding.bind rather
		// than casting it.
		viewIds.put(R.id.header, 1);
		viewIds.put(R.id.videoView, 2);
		viewIds.put(R.id.ll_time, 3);
		viewIds.put(R.id.start_times, 4);
		viewIds.put(R.id.end_time, 5);
		viewIds.put(R.id.sum_time, 6);
		viewIds.put(R.id.ll_image, 7);
		viewIds.put(R.id.image1, 8);
		viewIds.put(R.id.image2, 9);
		viewIds.put(R.id.image3, 10);
		viewIds.put(R.id.image4, 11);
		viewIds.put(R.id.image5, 12);
		viewIds.put(R.id.ll_seek, 13);
		viewIds.put(R.id.ll_mag, 14);
		viewIds.put(R.id.tv1, 15);
		viewIds.put(R.id.tv2, 16);
		viewIds.put(R.id.tv3, 17);
		viewIds.put(R.id.tv4, 18);
		viewIds.put(R.id.ll_bottom, 19);
		viewIds.put(R.id.sound, 20);
		viewIds.put(R.id.play, 21);
		viewIds.put(R.id.slow, 22);
	}


	public ClipEditBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, viewIds));
	}
	public ClipEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are passed out of order to match the superclass parameters. For example, slot 5
		// (R.id.end_time) goes first as a TextView and slot 2 (R.id.videoView) goes last as a
		// VideoView. A null header slot yields a null title binding instead of a bind call.
		super(bindingComponent, root, 0,
				(TextView) bindings[5],
				bindings[1] != null ? TitleBarBinding.bind((View) bindings[1]) : null,
				(ImageView) bindings[8],
				(ImageView) bindings[9],
				(ImageView) bindings[10],
				(ImageView) bindings[11],
				(ImageView) bindings[12],
				(LinearLayout) bindings[19],
				(RelativeLayout) bindings[7],
				(LinearLayout) bindings[14],
				(LinearLayout) bindings[13],
				(RelativeLayout) bindings[3],
				(ImageView) bindings[21],
				(ImageView) bindings[22],
				(ImageView) bindings[20],
				(TextView) bindings[4],
				(TextView) bindings[6],
				(TextView) bindings[15],
				(TextView) bindings[16],
				(TextView) bindings[17],
				(TextView) bindings[18],
				(VideoView) bindings[2]);

		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		markDirty();
	}

	/**
	 * Called from the constructor so the binding starts with a pending rebind.
	 */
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

}
