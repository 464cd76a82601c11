/*
 * Concrete binding for the camera settings layout: the static table assigns 43 view ids to array
 * slots 1 through 43, mapBindings fills a 44-slot array from the inflated root, and the
 * constructor casts each slot to the type the superclass expects. Slot 0 becomes the root
 * FrameLayout. No values are bound, so the dirty flag is the only state: markDirty sets it and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.gallafen.device.R;
import com.rtsp.widget.IjkVideoView;

public class CameraSettingsBinding extends VideoPlayBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();

	public final FrameLayout rootLayout;
	/**
	 * Starts at -1 and is set to 1 by markDirty in the constructor; any nonzero value counts as
	 * pending.
	 */
	public long dirtyFlags = -1L;

	// View id -> index in the mapped bindings array
	static {
		// These slot numbers are the indexes the constructor reads. Adding or reordering an id
		// means updating both places and the slot count.
		viewIds.put(R.id.mIjkVideoView, 1);
		viewIds.put(R.id.ll_root, 2);
		viewIds.put(R.id.ll_head, 3);
		viewIds.put(R.id.back, 4);
		viewIds.put(R.id.ll_menu, 5);
		viewIds.put(R.id.tv_frozen, 6);
		viewIds.put(R.id.magnification_narrow, 7);
		viewIds.put(R.id.magnification, 8);
		viewIds.put(R.id.ir, 9);
		viewIds.put(R.id.color, 10);
		viewIds.put(R.id.brightness, 11);
		viewIds.put(R.id.setting, 12);
		viewIds.put(R.id.ll_menu_detail, 13);
		viewIds.put(R.id.includeIsBrightness, 14);
		viewIds.put(R.id.seekBar, 15);
		viewIds.put(R.id.size, 16);
		viewIds.put(R.id.includedColor, 17);
		viewIds.put(R.id.rgb, 18);
		viewIds.put(R.id.irs, 19);
		viewIds.put(R.id.rl_bottom, 20);
		viewIds.put(R.id.chronometer, 21);
		viewIds.put(R.id.ll_record, 22);
		viewIds.put(R.id.file_name, 23);
		viewIds.put(R.id.record, 24);
		viewIds.put(R.id.stop, 25);
		viewIds.put(R.id.bt_recyclerView, 26);
		viewIds.put(R.id.move, 27);
		viewIds.put(R.id.rl_style, 28);
		viewIds.put(R.id.ll_bottom, 29);
		viewIds.put(R.id.btn_reducex, 30);
		viewIds.put(R.id.tvx, 31);
		viewIds.put(R.id.btn_addx, 32);
		viewIds.put(R.id.btn_reducey, 33);
		viewIds.put(R.id.tvy, 34);
		viewIds.put(R.id.btn_addy, 35);
		viewIds.put(R.id.style, 36);
		viewIds.put(R.id.sure, 37);
		viewIds.put(R.id.reset, 38);
		viewIds.put(R.id.unlock, 39);
		viewIds.put(R.id.style_select, 40);
		viewIds.put(R.id.recyclerView, 41);
		viewIds.put(R.id.cancel, 42);
		viewIds.put(R.id.ok, 43);
	}


	public CameraSettingsBinding(DataBindingComponent bindingComponent, View root) {
		// 44 slots: index 0 for the root plus one per id in viewIds, whose highest index is 43.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, viewIds));
	}
	public CameraSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass parameter order, not slot order. For example, R.id.back
		// sits in slot 4 and is passed first, while R.id.ok in slot 43 is passed as the 26th view.
		// A view of the wrong class makes its cast throw ClassCastException.
		super(bindingComponent, root, 0,
				(ImageView) bindings[4],
				(ImageView) bindings[11],
				(RecyclerView) bindings[26],
				(ImageView) bindings[32],
				(ImageView) bindings[35],
				(ImageView) bindings[30],
				(ImageView) bindings[33],
				(ImageButton) bindings[42],
				(Chronometer) bindings[21],
				(ImageView) bindings[10],
				(ImageView) bindings[23],
				(LinearLayout) bindings[14],
				(LinearLayout) bindings[17],
				(ImageView) bindings[9],
				(TextView) bindings[19],
				(LinearLayout) bindings[29],
				(LinearLayout) bindings[3],
				(LinearLayout) bindings[5],
				(LinearLayout) bindings[13],
				(LinearLayout) bindings[22],
				(LinearLayout) bindings[2],
				(IjkVideoView) bindings[1],
				(ImageView) bindings[8],
				(ImageView) bindings[7],
				(ImageView) bindings[27],
				(ImageButton) bindings[43],
				(ImageView) bindings[24],
				(RecyclerView) bindings[41],
				(TextView) bindings[38],
				(TextView) bindings[18],
				(RelativeLayout) bindings[20],
				(RelativeLayout) bindings[28],
				(SeekBar) bindings[15],
				(ImageView) bindings[12],
				(TextView) bindings[16],
				(ImageView) bindings[25],
				(TextView) bindings[36],
				(RelativeLayout) bindings[40],
				(TextView) bindings[37],
				(ImageView) bindings[6],
				(TextView) bindings[31],
				(TextView) bindings[34],
				(TextView) bindings[39]);

		this.rootLayout = (FrameLayout) bindings[0];
		// Clearing the root's tag and calling setRootTag ties this binding to root, so
		// data-binding lookups on that view return it.
		this.rootLayout.setTag(null);
		setRootTag(root);
		markDirty();
	}

	public void markDirty() {
		// The lock keeps writes and reads of the 64-bit flag consistent between threads, which a
		// plain long field does not guarantee.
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
