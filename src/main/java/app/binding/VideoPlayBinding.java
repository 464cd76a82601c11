/*
 * Holds final, typed references to 43 views of a screen built around an IjkVideoView, all set once
 * by the constructor. They include still images, two image buttons, two RecyclerViews, a
 * Chronometer, a SeekBar, text labels, and linear or relative containers. Names are ordinal, such
 * as imageFirst to imageSixteenth, layoutFirst to layoutEleventh and textFirst to textNinth, so
 * they do not say which element on screen each one is; the subclass that supplies the views
 * decides that. The class is abstract over the data binding base and leaves the binding pass to
 * that subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rtsp.widget.IjkVideoView;

/**
 * Types do not follow the ordinal names: layoutFirst to layoutEighth are LinearLayouts,
 * layoutNinth to layoutEleventh are RelativeLayouts, the imageN fields are ImageViews, and the two
 * button fields are ImageButtons.
 */
public abstract class VideoPlayBinding extends ViewDataBinding {
    public final android.widget.ImageView imageFirst;
    public final android.widget.ImageView imageSecond;
    /**
     * recyclerFirst and recyclerSecond are the only list views. Per RecyclerView's contract, each
     * needs a layout manager and an adapter before it shows items, and nothing in this class
     * supplies either.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerFirst;
    public final android.widget.ImageView imageThird;
    public final android.widget.ImageView imageFourth;
    public final android.widget.ImageView imageFifth;
    public final android.widget.ImageView imageSixth;
    /**
     * ImageButton rather than ImageView, so unlike the imageN fields it is focusable and clickable
     * by default.
     */
    public final android.widget.ImageButton buttonFirst;
    /**
     * The only Chronometer. It counts only between its own start and stop calls, and nothing here
     * calls either.
     */
    public final android.widget.Chronometer chronometer;
    public final android.widget.ImageView imageSeventh;
    public final android.widget.ImageView imageEighth;
    public final android.widget.LinearLayout layoutFirst;
    public final android.widget.LinearLayout layoutSecond;
    public final android.widget.ImageView imageNinth;
    public final android.widget.TextView textFirst;
    public final android.widget.LinearLayout layoutThird;
    public final android.widget.LinearLayout layoutFourth;
    public final android.widget.LinearLayout layoutFifth;
    public final android.widget.LinearLayout layoutSixth;
    public final android.widget.LinearLayout layoutSeventh;
    public final android.widget.LinearLayout layoutEighth;
    /**
     * Typed as IjkVideoView from com.rtsp.widget rather than the platform VideoView, so playback
     * is controlled through that class's own methods.
     */
    public final IjkVideoView videoView;
    public final android.widget.ImageView imageTenth;
    public final android.widget.ImageView imageEleventh;
    public final android.widget.ImageView imageTwelfth;
    public final android.widget.ImageButton buttonSecond;
    public final android.widget.ImageView imageThirteenth;
    public final androidx.recyclerview.widget.RecyclerView recyclerSecond;
    public final android.widget.TextView textSecond;
    public final android.widget.TextView textThird;
    /**
     * First of the three RelativeLayout containers; layoutNinth, layoutTenth and layoutEleventh
     * need RelativeLayout.LayoutParams for their children.
     */
    public final android.widget.RelativeLayout layoutNinth;
    public final android.widget.RelativeLayout layoutTenth;
    /**
     * The only SeekBar; nothing in this class sets its range, progress or change listener.
     */
    public final android.widget.SeekBar seekBar;
    public final android.widget.ImageView imageFourteenth;
    public final android.widget.TextView textFourth;
    public final android.widget.ImageView imageFifteenth;
    public final android.widget.TextView textFifth;
    public final android.widget.RelativeLayout layoutEleventh;
    public final android.widget.TextView textSixth;
    public final android.widget.ImageView imageSixteenth;
    public final android.widget.TextView textSeventh;
    public final android.widget.TextView textEighth;
    public final android.widget.TextView textNinth;

    /**
     * Arguments are positional, and runs of one type sit together. For example, imageThird to
     * imageSixth are four ImageViews in a row and layoutThird to layoutEighth are six
     * LinearLayouts, so swapping two of them compiles but wires the wrong views. The parameter
     * order matches the field order exactly.
     */
    public VideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageFirst
        , android.widget.ImageView imageSecond
        , androidx.recyclerview.widget.RecyclerView recyclerFirst
        , android.widget.ImageView imageThird
        , android.widget.ImageView imageFourth
        , android.widget.ImageView imageFifth
        , android.widget.ImageView imageSixth
        , android.widget.ImageButton buttonFirst
        , android.widget.Chronometer chronometer
        , android.widget.ImageView imageSeventh
        , android.widget.ImageView imageEighth
        , android.widget.LinearLayout layoutFirst
        , android.widget.LinearLayout layoutSecond
        , android.widget.ImageView imageNinth
        , android.widget.TextView textFirst
        , android.widget.LinearLayout layoutThird
        , android.widget.LinearLayout layoutFourth
        , android.widget.LinearLayout layoutFifth
        , android.widget.LinearLayout layoutSixth
        , android.widget.LinearLayout layoutSeventh
        , android.widget.LinearLayout layoutEighth
        , IjkVideoView videoView
        , android.widget.ImageView imageTenth
        , android.widget.ImageView imageEleventh
        , android.widget.ImageView imageTwelfth
        , android.widget.ImageButton buttonSecond
        , android.widget.ImageView imageThirteenth
        , androidx.recyclerview.widget.RecyclerView recyclerSecond
        , android.widget.TextView textSecond
        , android.widget.TextView textThird
        , android.widget.RelativeLayout layoutNinth
        , android.widget.RelativeLayout layoutTenth
        , android.widget.SeekBar seekBar
        , android.widget.ImageView imageFourteenth
        , android.widget.TextView textFourth
        , android.widget.ImageView imageFifteenth
        , android.widget.TextView textFifth
        , android.widget.RelativeLayout layoutEleventh
        , android.widget.TextView textSixth
        , android.widget.ImageView imageSixteenth
        , android.widget.TextView textSeventh
        , android.widget.TextView textEighth
        , android.widget.TextView textNinth
    ) {
        // Must come first, so the base class holds the root view and the binding component before
        // any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field must be assigned exactly once on every path through this constructor,
        // so adding a field means adding both a parameter and an assignment here.
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.recyclerFirst = recyclerFirst;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.buttonFirst = buttonFirst;
        this.chronometer = chronometer;
        this.imageSeventh = imageSeventh;
        this.imageEighth = imageEighth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.imageNinth = imageNinth;
        this.textFirst = textFirst;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.layoutSeventh = layoutSeventh;
        this.layoutEighth = layoutEighth;
        this.videoView = videoView;
        this.imageTenth = imageTenth;
        this.imageEleventh = imageEleventh;
        this.imageTwelfth = imageTwelfth;
        this.buttonSecond = buttonSecond;
        this.imageThirteenth = imageThirteenth;
        this.recyclerSecond = recyclerSecond;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.layoutNinth = layoutNinth;
        this.layoutTenth = layoutTenth;
        this.seekBar = seekBar;
        this.imageFourteenth = imageFourteenth;
        this.textFourth = textFourth;
        this.imageFifteenth = imageFifteenth;
        this.textFifth = textFifth;
        this.layoutEleventh = layoutEleventh;
        this.textSixth = textSixth;
        this.imageSixteenth = imageSixteenth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
    }

}
