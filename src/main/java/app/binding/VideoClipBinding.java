/*
 * Holds final references to 21 views and one nested TitleBarBinding for a screen built around a
 * VideoView. A subclass gathers the views, or null for any it does not have, and passes them to
 * the constructor, which copies each one into the field of the same name. Nothing here reads or
 * updates the views afterward; the rebind hooks are left to the subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VideoClipBinding extends ViewDataBinding {
    public final android.widget.TextView endTime;
    /**
     * A nested binding rather than a view, so the title bar's own views are reached through header
     * instead of fields here.
     */
    public final TitleBarBinding header;
    public final android.widget.ImageView image1;
    public final android.widget.ImageView image2;
    public final android.widget.ImageView image3;
    public final android.widget.ImageView image4;
    public final android.widget.ImageView image5;
    public final android.widget.LinearLayout layoutFirst;
    public final android.widget.RelativeLayout layoutFourth;
    public final android.widget.LinearLayout layoutSecond;
    public final android.widget.RelativeLayout layoutThird;
    public final android.widget.LinearLayout llSeek;
    public final android.widget.ImageView play;
    public final android.widget.ImageView slow;
    public final android.widget.ImageView sound;
    public final android.widget.TextView startTimes;
    public final android.widget.TextView sumTime;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tv2;
    public final android.widget.TextView tv3;
    public final android.widget.TextView tv4;
    public final android.widget.VideoView videoView;

    /**
     * The parameter order is not the field order: llSeek comes before layoutThird here, while the
     * fields list layoutThird first. Callers must follow the parameters, because the LinearLayout
     * and RelativeLayout neighbours can be mixed up without a compile error if the casts are
     * changed.
     */
    public VideoClipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView endTime
        , TitleBarBinding header
        , android.widget.ImageView image1
        , android.widget.ImageView image2
        , android.widget.ImageView image3
        , android.widget.ImageView image4
        , android.widget.ImageView image5
        , android.widget.LinearLayout layoutFirst
        , android.widget.RelativeLayout layoutFourth
        , android.widget.LinearLayout layoutSecond
        , android.widget.LinearLayout llSeek
        , android.widget.RelativeLayout layoutThird
        , android.widget.ImageView play
        , android.widget.ImageView slow
        , android.widget.ImageView sound
        , android.widget.TextView startTimes
        , android.widget.TextView sumTime
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.widget.TextView tv3
        , android.widget.TextView tv4
        , android.widget.VideoView videoView
    ) {
        // Runs first, so the base class holds the root before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.endTime = endTime;
        this.header = header;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.layoutFirst = layoutFirst;
        this.layoutFourth = layoutFourth;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.llSeek = llSeek;
        this.play = play;
        this.slow = slow;
        this.sound = sound;
        this.startTimes = startTimes;
        this.sumTime = sumTime;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.videoView = videoView;
    }

}
