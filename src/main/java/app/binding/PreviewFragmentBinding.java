/*
 * Builds a data binding for a preview layout. The two-argument constructor maps the inflated tree
 * into a 44-slot array with CameraSettingsBinding.viewIds. The three-argument one casts each slot
 * to its view type, passes it to CameraControlBaseBinding in that constructor's parameter order,
 * and keeps slot 0 as rootLayout. dirtyFlags tracks a pending rebind: markDirty sets it and
 * requests one, executeBindings clears it without binding any variable, and hasPendingBindings
 * reports it, each under a lock on the instance.
 */
package app.binding;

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

import com.rtsp.widget.IjkVideoView;

/**
 * Binds the CP258 / ZHD520 preview layout. It has the same 43 ids as the ZHD312 one, so it maps
 * them with CameraSettingsBinding's table and hands them to CameraControlBaseBinding in that
 * class's parameter order.
 */
public class PreviewFragmentBinding extends CameraControlBaseBinding {
	public final FrameLayout rootLayout;
	/**
	 * Starts at -1, which is nonzero, so a rebind counts as pending even before the constructor
	 * calls markDirty.
	 */
	public long dirtyFlags = -1L;

	public PreviewFragmentBinding(DataBindingComponent bindingComponent, View root) {
		// 44 slots are slot 0 for the root plus slots 1 to 43 for the mapped ids, so the count
		// must be one more than the highest index cast below.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, CameraSettingsBinding.viewIds));
	}

	public PreviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments must follow the superclass parameter order, and the slot numbers are not
		// sequential. Swapping two arguments of the same view type would still compile but bind
		// the wrong view. The 0 means the binding observes no variables.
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
		this.rootLayout.setTag(null);
		// Stores this binding on the root view so that later lookups of the binding from that view
		// find this instance.
		setRootTag(root);
		// Leaves the binding dirty and asks for a rebind, so executeBindings runs once for the
		// first frame.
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
			// There are no variables to write, so executing only clears the flag and ends the
			// pending state.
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
