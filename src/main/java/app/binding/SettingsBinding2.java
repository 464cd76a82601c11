/*
 * Concrete binding for the settings layout: 30 view ids map to slots 1 through 30, mapBindings
 * fills a 31-slot array from the root, and the constructor casts the slots into
 * SettingsBaseBinding's fields, with slot 0 as the root LinearLayout. The dirty flag is its only
 * state, set by markDirty and cleared by executeBindings without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.gallafen.device.R;

public class SettingsBinding2 extends SettingsBaseBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();

	public final LinearLayout rootLayout;
	public long dirtyFlags = -1L;

	// View id -> index in the mapped bindings array
	static {
		// Each index here is read back by the constructor. Changing one means changing the
		// matching cast, and a new id also means raising the slot count of 31.
		viewIds.put(R.id.ll_high, 1);
		viewIds.put(R.id.tv_high, 2);
		viewIds.put(R.id.ll_video_audio, 3);
		viewIds.put(R.id.video_audio, 4);
		viewIds.put(R.id.ll_ir, 5);
		viewIds.put(R.id.ir_level, 6);
		viewIds.put(R.id.ll_hdr, 7);
		viewIds.put(R.id.hdr, 8);
		viewIds.put(R.id.ll_ir_led_type, 9);
		viewIds.put(R.id.ir_led_type, 10);
		viewIds.put(R.id.loop_video, 11);
		viewIds.put(R.id.loop_time, 12);
		viewIds.put(R.id.gyroscope, 13);
		viewIds.put(R.id.tv_gyroscope, 14);
		viewIds.put(R.id.time_mark, 15);
		viewIds.put(R.id.watermark, 16);
		viewIds.put(R.id.ll_gpl, 17);
		viewIds.put(R.id.gpl, 18);
		viewIds.put(R.id.ll_aim_style, 19);
		viewIds.put(R.id.aim_style, 20);
		viewIds.put(R.id.ll_distance_unit, 21);
		viewIds.put(R.id.distance_unit, 22);
		viewIds.put(R.id.ll_date, 23);
		viewIds.put(R.id.ll_language, 24);
		viewIds.put(R.id.language, 25);
		viewIds.put(R.id.ll_format, 26);
		viewIds.put(R.id.ll_reset, 27);
		viewIds.put(R.id.ll_wifi, 28);
		viewIds.put(R.id.wifi_name, 29);
		viewIds.put(R.id.version, 30);
	}


	public SettingsBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, viewIds));
	}
	public SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base parameter order. Slot 20 (R.id.aim_style) is passed first as
		// aimStyleText, and slot 30 (R.id.version) becomes versionText. Slots 8, 4 and 16 must
		// hold Switch views for hdrSwitch, videoAudioSwitch and watermarkSwitch.
		super(bindingComponent, root, 0,
				(TextView) bindings[20],
				(TextView) bindings[22],
				(TextView) bindings[18],
				(LinearLayout) bindings[13],
				(Switch) bindings[8],
				(TextView) bindings[10],
				(TextView) bindings[6],
				(TextView) bindings[25],
				(LinearLayout) bindings[19],
				(LinearLayout) bindings[23],
				(LinearLayout) bindings[21],
				(LinearLayout) bindings[26],
				(LinearLayout) bindings[17],
				(LinearLayout) bindings[7],
				(LinearLayout) bindings[1],
				(LinearLayout) bindings[5],
				(LinearLayout) bindings[9],
				(LinearLayout) bindings[24],
				(LinearLayout) bindings[27],
				(LinearLayout) bindings[3],
				(LinearLayout) bindings[28],
				(TextView) bindings[12],
				(LinearLayout) bindings[11],
				(LinearLayout) bindings[15],
				(TextView) bindings[14],
				(TextView) bindings[2],
				(TextView) bindings[30],
				(Switch) bindings[4],
				(Switch) bindings[16],
				(TextView) bindings[29]);

		this.rootLayout = (LinearLayout) bindings[0];
		// Clearing the root's tag and calling setRootTag ties this binding to the root view for
		// later lookups.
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

}
