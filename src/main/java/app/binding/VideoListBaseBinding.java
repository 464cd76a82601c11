/*
 * Abstract data-binding base for a video list screen that keeps ten final references, supplied by
 * a subclass in constructor order. They include a title bar binding, a VideoView, a RecyclerView
 * and a plain View divider.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoListBaseBinding extends ViewDataBinding {

	public final TextView curTimeText;
	public final TitleBarBinding titleBar;
	public final ImageView synthesisButton;
	public final LinearLayout bottomLayout;
	public final RelativeLayout topSpace;
	public final ImageView playButton;
	public final RecyclerView videoList;
	public final ImageView soundButton;
	public final VideoView videoView;
	public final View divider;

	public VideoListBaseBinding(Object componentObj, View root, int operationMask,
								TextView curTimeText,
								TitleBarBinding headerBinding,
								ImageView hechengButton,
								LinearLayout bottomLayout,
								RelativeLayout timeLayout,
								ImageView playButton,
								RecyclerView recyclerView,
								ImageView soundButton,
								VideoView videoView,
								View divider) {
		// Several parameters are stored under other names: headerBinding becomes titleBar,
		// hechengButton becomes synthesisButton, timeLayout becomes topSpace and recyclerView
		// becomes videoList. Callers use the field names.
		super(componentObj, root, operationMask);
		this.curTimeText = curTimeText;
		this.titleBar = headerBinding;
		this.synthesisButton = hechengButton;
		this.bottomLayout = bottomLayout;
		this.topSpace = timeLayout;
		this.playButton = playButton;
		this.videoList = recyclerView;
		this.soundButton = soundButton;
		this.videoView = videoView;
		this.divider = divider;
	}

}
