/*
 * Abstract data-binding base for a settings screen that keeps 30 final view references: 16
 * LinearLayout rows, 11 TextView labels and 3 Switch toggles. A subclass supplies them in
 * constructor parameter order. The constructor forwards its first three arguments to
 * ViewDataBinding and assigns each view to the field of the same name; after that the references
 * are fixed.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {
	public final TextView aimStyleText;
	public final TextView distanceUnitText;
	public final TextView gplText;
	public final LinearLayout gyroscopeLayout;
	/**
	 * hdrSwitch, videoAudioSwitch and watermarkSwitch are the only Switch fields, so their
	 * subclass slots must hold Switch views or the casts there fail.
	 */
	public final Switch hdrSwitch;
	public final TextView irLedTypeText;
	public final TextView irLevelText;
	public final TextView languageText;
	public final LinearLayout llAimStyle;
	public final LinearLayout llDate;
	public final LinearLayout llDistanceUnit;
	public final LinearLayout llFormat;
	public final LinearLayout llGpl;
	public final LinearLayout llHdr;
	public final LinearLayout llHigh;
	public final LinearLayout llIr;
	public final LinearLayout llIrLedType;
	public final LinearLayout llLanguage;
	public final LinearLayout llReset;
	public final LinearLayout llVideoAudio;
	public final LinearLayout llWifi;
	public final TextView loopTimeText;
	public final LinearLayout loopVideoLayout;
	public final LinearLayout timeMarkLayout;
	public final TextView tvGyroscope;
	public final TextView tvHigh;
	public final TextView versionText;
	public final Switch videoAudioSwitch;
	public final Switch watermarkSwitch;
	public final TextView wifiNameText;

	/**
	 * Many of the 30 view parameters share a type, so two of the same type passed in swapped order
	 * still compile and wire a view to the wrong field. The parameter list mirrors the field order
	 * to make checking easier.
	 */
	public SettingsBaseBinding(Object componentObj, View root, int operationMask,
							   TextView aimStyleText,
							   TextView distanceUnitText,
							   TextView gplText,
							   LinearLayout gyroscopeLayout,
							   Switch hdrSwitch,
							   TextView irLedTypeText,
							   TextView irLevelText,
							   TextView languageText,
							   LinearLayout llAimStyle,
							   LinearLayout llDate,
							   LinearLayout llDistanceUnit,
							   LinearLayout llFormat,
							   LinearLayout llGpl,
							   LinearLayout llHdr,
							   LinearLayout llHigh,
							   LinearLayout llIr,
							   LinearLayout llIrLedType,
							   LinearLayout llLanguage,
							   LinearLayout llReset,
							   LinearLayout llVideoAudio,
							   LinearLayout llWifi,
							   TextView loopTimeText,
							   LinearLayout loopVideoLayout,
							   LinearLayout timeMarkLayout,
							   TextView tvGyroscope,
							   TextView tvHigh,
							   TextView versionText,
							   Switch videoAudioSwitch,
							   Switch watermarkSwitch,
							   TextView wifiNameText) {
		// Nothing validates the views; a null argument leaves that field null for the life of the
		// binding.
		super(componentObj, root, operationMask);
		this.aimStyleText = aimStyleText;
		this.distanceUnitText = distanceUnitText;
		this.gplText = gplText;
		this.gyroscopeLayout = gyroscopeLayout;
		this.hdrSwitch = hdrSwitch;
		this.irLedTypeText = irLedTypeText;
		this.irLevelText = irLevelText;
		this.languageText = languageText;
		this.llAimStyle = llAimStyle;
		this.llDate = llDate;
		this.llDistanceUnit = llDistanceUnit;
		this.llFormat = llFormat;
		this.llGpl = llGpl;
		this.llHdr = llHdr;
		this.llHigh = llHigh;
		this.llIr = llIr;
		this.llIrLedType = llIrLedType;
		this.llLanguage = llLanguage;
		this.llReset = llReset;
		this.llVideoAudio = llVideoAudio;
		this.llWifi = llWifi;
		this.loopTimeText = loopTimeText;
		this.loopVideoLayout = loopVideoLayout;
		this.timeMarkLayout = timeMarkLayout;
		this.tvGyroscope = tvGyroscope;
		this.tvHigh = tvHigh;
		this.versionText = versionText;
		this.videoAudioSwitch = videoAudioSwitch;
		this.watermarkSwitch = watermarkSwitch;
		this.wifiNameText = wifiNameText;
	}

}
