/*
 * Abstract data-binding base for a camera control screen that keeps 43 final view references,
 * ranging from a video view and a chronometer to buttons, text labels, layouts and two lists. A
 * subclass finds the views in its inflated layout and hands them to the constructor in parameter
 * order. The constructor forwards the first three arguments to ViewDataBinding and copies each
 * view into the field of the same name. After construction the references do not change, and
 * callers read the public fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rtsp.widget.IjkVideoView;

public abstract class CameraControlBaseBinding extends ViewDataBinding {

	/**
	 * Fields are declared in the same order as the constructor parameters, so the two lists can be
	 * checked side by side.
	 */
	public final ImageView backButton;
	public final ImageView brightnessButton;
	/**
	 * One of two RecyclerView fields. btRecyclerView and recyclerView are separate parameters of
	 * the same type, so only argument position tells them apart.
	 */
	public final RecyclerView btRecyclerView;
	public final ImageView addXButton;
	public final ImageView addYButton;
	public final ImageView reduceXButton;
	public final ImageView reduceYButton;
	/**
	 * cancelButton and okButton are ImageButton rather than ImageView, so the subclass cast for
	 * these slots must match that type.
	 */
	public final ImageButton cancelButton;
	public final Chronometer chronometer;
	public final ImageView colorButton;
	public final ImageView fileNameButton;
	public final LinearLayout includeBrightnessLayout;
	public final LinearLayout includedColorLayout;
	public final ImageView irButton;
	public final TextView irsText;
	public final LinearLayout llBottom;
	public final LinearLayout llHead;
	public final LinearLayout llMenu;
	public final LinearLayout llMenuDetail;
	public final LinearLayout llRecord;
	public final LinearLayout llRoot;
	public final IjkVideoView ijkVideoView;
	public final ImageView magnificationButton;
	public final ImageView magnificationNarrowButton;
	public final ImageView moveButton;
	public final ImageButton okButton;
	public final ImageView recordButton;
	public final RecyclerView recyclerView;
	public final TextView resetText;
	public final TextView rgbText;
	public final RelativeLayout rlBottom;
	public final RelativeLayout rlStyle;
	public final SeekBar seekBar;
	public final ImageView settingButton;
	public final TextView sizeText;
	public final ImageView stopButton;
	public final TextView styleText;
	public final RelativeLayout styleSelectLayout;
	public final TextView sureText;
	public final ImageView frozenView;
	public final TextView tvxText;
	public final TextView tvyText;
	public final TextView unlockText;

	/**
	 * Sixteen parameters are ImageView, nine are TextView and eight are LinearLayout. Because so
	 * many share a type, passing two of them in swapped order still compiles and wires the wrong
	 * view to a field.
	 */
	public CameraControlBaseBinding(Object componentObj, View root, int operationMask,
									ImageView backButton,
									ImageView brightnessButton,
									RecyclerView btRecyclerView,
									ImageView addXButton,
									ImageView addYButton,
									ImageView reduceXButton,
									ImageView reduceYButton,
									ImageButton cancelButton,
									Chronometer chronometer,
									ImageView colorButton,
									ImageView fileNameButton,
									LinearLayout includeBrightnessLayout,
									LinearLayout includedColorLayout,
									ImageView irButton,
									TextView irsText,
									LinearLayout llBottom,
									LinearLayout llHead,
									LinearLayout llMenu,
									LinearLayout llMenuDetail,
									LinearLayout llRecord,
									LinearLayout llRoot,
									IjkVideoView ijkVideoView,
									ImageView magnificationButton,
									ImageView magnificationNarrowButton,
									ImageView moveButton,
									ImageButton okButton,
									ImageView recordButton,
									RecyclerView recyclerView,
									TextView resetText,
									TextView rgbText,
									RelativeLayout rlBottom,
									RelativeLayout rlStyle,
									SeekBar seekBar,
									ImageView settingButton,
									TextView sizeText,
									ImageView stopButton,
									TextView styleText,
									RelativeLayout styleSelectLayout,
									TextView sureText,
									ImageView frozenView,
									TextView tvxText,
									TextView tvyText,
									TextView unlockText) {
		// Only componentObj, root and operationMask reach ViewDataBinding. Nothing here checks the
		// view arguments, so a null argument simply leaves that field null.
		super(componentObj, root, operationMask);
		this.backButton = backButton;
		this.brightnessButton = brightnessButton;
		this.btRecyclerView = btRecyclerView;
		this.addXButton = addXButton;
		this.addYButton = addYButton;
		this.reduceXButton = reduceXButton;
		this.reduceYButton = reduceYButton;
		this.cancelButton = cancelButton;
		this.chronometer = chronometer;
		this.colorButton = colorButton;
		this.fileNameButton = fileNameButton;
		this.includeBrightnessLayout = includeBrightnessLayout;
		this.includedColorLayout = includedColorLayout;
		this.irButton = irButton;
		this.irsText = irsText;
		this.llBottom = llBottom;
		this.llHead = llHead;
		this.llMenu = llMenu;
		this.llMenuDetail = llMenuDetail;
		this.llRecord = llRecord;
		this.llRoot = llRoot;
		this.ijkVideoView = ijkVideoView;
		this.magnificationButton = magnificationButton;
		this.magnificationNarrowButton = magnificationNarrowButton;
		this.moveButton = moveButton;
		this.okButton = okButton;
		this.recordButton = recordButton;
		this.recyclerView = recyclerView;
		this.resetText = resetText;
		this.rgbText = rgbText;
		this.rlBottom = rlBottom;
		this.rlStyle = rlStyle;
		this.seekBar = seekBar;
		this.settingButton = settingButton;
		this.sizeText = sizeText;
		this.stopButton = stopButton;
		this.styleText = styleText;
		this.styleSelectLayout = styleSelectLayout;
		this.sureText = sureText;
		this.frozenView = frozenView;
		this.tvxText = tvxText;
		this.tvyText = tvyText;
		this.unlockText = unlockText;
	}

}
