/*
 * Wraps an IjkVideoView that plays an RTSP stream. setup wires the view's player, completion, info
 * and error listeners to this object, inflates the media controller overlay and connects its land
 * button to the caller's listener. startPlay then loads url and sizes the view, restart reloads
 * the same url after a pause, and release shuts playback down. The callback hears onPrepare during
 * setup, and onReady when playback completes or the first frame renders while no restart is
 * pending.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.listener.OnClickListener3000;
import com.gallafen.device.R;
import com.rtsp.widget.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerHelper {
    /**
     * Default stream address, built from the host that Constants reports when the object is
     * created; setup replaces it only when given a non-null url.
     */
    public String url = "rtsp://" + Constants.getHotHost() + "/ch0/stream0";
    public ImageView landButton;
    public IjkVideoView videoView;
    public IjkMediaPlayer mediaPlayer;
    public View controllerView;
    public PlayerCallback callback;
    /**
     * When set, the next rendering-start event restarts the stream instead of reporting ready, and
     * the flag is then cleared.
     */
    public boolean needRestart = false;

    public void setup(Activity activity, IjkVideoView videoView, PlayerCallback callback, String url, View.OnClickListener listener) {

        if (url != null) {
            this.url = url;
        }
        // Lets the view open a source; release clears it again.
        videoView.canOpenVideo = true;
        videoView.setAspectRatio();
        this.callback = callback;
        callback.onPrepare();

        this.videoView = videoView;
        // Keeps the underlying IjkMediaPlayer in mediaPlayer whenever the view hands one over.
        videoView.setIjkPlayerListener(this::setMediaPlayer);
        videoView.setOnCompletionListener((mp) -> {
            onPlayCompleted(videoView, mp);
        });

        videoView.setOnInfoListener((mp, what, extra) -> {
            return onInfo(mp, what, extra);
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Log.i("mVideoView", "errorshowinfo" + what);
                // Any playback error reloads the stream from url, and the callback is not told.
                restart();
                return false;
            }
        });

        // Inflated with attachToRoot false and then added by hand, so the overlay becomes a child
        // of the video view itself.
        controllerView = LayoutInflater.from(activity).inflate(R.layout.media_controller, videoView, false);
        videoView.addView(controllerView);

        landButton = controllerView.findViewById(R.id.land);

        landButton.setOnClickListener(new OnClickListener3000() {

            @Override
            public void onClick2(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * At the end of the stream the view is resumed and the callback is told it is ready again.
     */
    private void onPlayCompleted(IjkVideoView videoView, IMediaPlayer mp) {
        videoView.resume();
        callback.onReady();

    }

    private boolean onInfo(IMediaPlayer mp, int what, int extra) {
        Log.i("mVideoView111", "errorshowinfo" + what + "  " + extra);
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (needRestart) {
                restart();
                needRestart = false;
            } else {
                callback.onReady();
            }
        }
        // Every info event is reported as handled, whatever its code.
        return true;
    }

    //销毁视频
    public void release() {
        videoView.canOpenVideo = false;
        videoView.stopPlayback();
        videoView.release(false);
        IjkMediaPlayer.native_profileEnd();
    }

    //开始播放
    public void startPlay() {
        Log.e("startPlay", "startPlay");
        videoView.canOpenVideo = true;
        //设置播放的视频源
        videoView.setVideoPath(url);
        videoView.start();
        //设置视频显示大小
        adjustSize();

    }

    public void restart() {
        // Unlike startPlay, this neither sets canOpenVideo nor resizes the view.
        pause();
        videoView.setVideoPath(url);
        videoView.start();
    }

    //设置视频显示大小
    public void adjustSize() {
        WindowManager wm = (WindowManager) videoView.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        boolean isPortrait = videoView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        double width = mScreenWidth;
        double height = mScreenHeight;
        if (isPortrait) {
            // Portrait uses a 4:3 box across the full screen width, so a width of 1080 px gives a
            // height of 810 px; landscape fills the whole screen.
            height = width * 0.75D;
        }
        ViewGroup.LayoutParams videoViewParams = videoView.getLayoutParams();
        videoViewParams.width = (int) width;
        videoViewParams.height = (int) height;
        videoView.setLayoutParams(videoViewParams);
    }

    private void setMediaPlayer(IjkMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void pause() {
        videoView.pause();
    }

    public static abstract class PlayerCallback {
        public abstract void onReady();

        public abstract void onPrepare();
    }
}
