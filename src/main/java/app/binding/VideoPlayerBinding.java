/*
 * Holds final references to the views of a video player layout: a VideoView, start, end and total
 * time text views, five numbered images, play, sound and clip images, four container layouts and
 * the nested TitleBarBinding of an included header. The constructor copies each argument into its
 * field once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  public final ImageView clipImage;

  public final TextView endTimeText;

  /**
   * VideoPlayerBindingImpl passes null here when no header view was found in the layout.
   */
  public final TitleBarBinding headerBinding;

  public final ImageView image1;

  public final ImageView image2;

  public final ImageView image3;

  public final ImageView image4;

  public final ImageView image5;

  public final LinearLayout bottomLayout;

  public final RelativeLayout imageLayout;

  public final LinearLayout seekLayout;

  public final RelativeLayout timeLayout;

  public final ImageView playImage;

  public final ImageView soundImage;

  public final TextView startTimeText;

  public final TextView sumTime;

  public final VideoView videoView;

  /**
   * Parameter names follow the layout ids while the fields use longer names, so llImage is stored
   * in imageLayout and startTimes in startTimeText; match arguments by position, not by name.
   */
  public VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clip, TextView endTime, TitleBarBinding header, ImageView image1, ImageView image2,
      ImageView image3, ImageView image4, ImageView image5, LinearLayout llBottom,
      RelativeLayout llImage, LinearLayout llSeek, RelativeLayout llTime, ImageView play,
      ImageView sound, TextView startTimes, TextView sumTime, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clipImage = clip;
    this.endTimeText = endTime;
    this.headerBinding = header;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.bottomLayout = llBottom;
    this.imageLayout = llImage;
    this.seekLayout = llSeek;
    this.timeLayout = llTime;
    this.playImage = play;
    this.soundImage = sound;
    this.startTimeText = startTimes;
    this.sumTime = sumTime;
    this.videoView = videoView;
  }
}
