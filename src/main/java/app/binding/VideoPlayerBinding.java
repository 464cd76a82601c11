package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

/**
 * View references for the video player layout. header is a nested binding rather than a plain
 * view, and may be null.
 */
public abstract class VideoPlayerBinding extends ViewDataBinding {
  public final ImageView clip;

  public final TextView endTime;

  public final TitleBarBinding header;

  public final ImageView image1;

  public final ImageView image2;

  public final ImageView image3;

  public final ImageView image4;

  public final ImageView image5;

  public final LinearLayout llBottom;

  public final RelativeLayout llImage;

  public final LinearLayout llSeek;

  public final RelativeLayout llTime;

  public final ImageView play;

  public final ImageView sound;

  public final TextView startTimes;

  public final TextView sumTime;

  public final VideoView videoView;

  /**
   * Arguments follow field order, which differs from layout order. With several same-typed
   * ImageViews and TextViews, a misordered call still compiles but binds the wrong views.
   */
  public VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clip, TextView endTime, TitleBarBinding header, ImageView image1, ImageView image2,
      ImageView image3, ImageView image4, ImageView image5, LinearLayout llBottom,
      RelativeLayout llImage, LinearLayout llSeek, RelativeLayout llTime, ImageView play,
      ImageView sound, TextView startTimes, TextView sumTime, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clip = clip;
    this.endTime = endTime;
    this.header = header;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.llBottom = llBottom;
    this.llImage = llImage;
    this.llSeek = llSeek;
    this.llTime = llTime;
    this.play = play;
    this.sound = sound;
    this.startTimes = startTimes;
    this.sumTime = sumTime;
    this.videoView = videoView;
  }
}
