package com.rtsp.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Stand-in for the ijkplayer-based IjkVideoView (not served by any registry): the view that shows
 * the camera's RTSP stream. It is a renderer stand-in: it decodes and draws nothing, but plays the
 * source's life cycle on the main looper. setVideoPath opens the path with a new player and
 * prepares it (posted); once prepared the player goes to the {@link IjkPlayerListener} and, when
 * start was asked for, the {@link IMediaPlayer#MEDIA_INFO_VIDEO_RENDERING_START} info follows
 * (posted). A path it can't open (null or empty, a scheme it doesn't know, a missing file) goes to
 * the error listener after {@link #OPEN_FAILURE_MS} of looper time, as a failed open takes a while.
 * A live stream has no end, so completion is never reported.
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = "IjkVideoView";
    /** Looper time a failed open takes before the error is reported, in ms. */
    public static final long OPEN_FAILURE_MS = 1000;
    private static final List<String> STREAM_SCHEMES = Arrays.asList("rtsp", "rtmp", "rtp", "udp", "http", "https");

    /** Gets the player of each source once it is prepared. */
    public interface IjkPlayerListener {
        void onIjkPlayer(IjkMediaPlayer player);
    }

    /** Cleared by the callers while they release the view: no source is opened then. */
    public boolean canOpenVideo = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private IjkMediaPlayer player;
    private boolean prepared;
    private boolean playing;
    private boolean rendered;
    private boolean targetPlaying;
    private IjkPlayerListener playerListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnErrorListener errorListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIjkPlayerListener(IjkPlayerListener listener) {
        playerListener = listener;
    }

    /** Kept for the library's API; a live stream never completes here. */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /** Fits the picture to the view; the stand-in draws no picture, so there is nothing to fit. */
    public void setAspectRatio() {
    }

    /** Opens path with a new player, dropping the current one. */
    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    /** Plays once prepared; a paused source goes on without a new rendering start. */
    public void start() {
        targetPlaying = true;
        if (prepared && !playing) {
            begin();
        }
    }

    public void pause() {
        targetPlaying = false;
        playing = false;
    }

    /** Opens the last path again, playing it if start was asked for. */
    public void resume() {
        openVideo();
    }

    public void stopPlayback() {
        release(true);
    }

    /** Drops the player and its pending reports; clearTargetState also forgets a start asked for. */
    public void release(boolean clearTargetState) {
        handler.removeCallbacksAndMessages(null);
        player = null;
        prepared = false;
        playing = false;
        if (clearTargetState) {
            targetPlaying = false;
        }
    }

    private void openVideo() {
        release(false);
        if (!canOpenVideo) {
            return;
        }
        IjkMediaPlayer opened = new IjkMediaPlayer();
        player = opened;
        rendered = false;
        if (canOpen(path)) {
            handler.post(() -> onPrepared(opened));
        } else {
            Log.i(TAG, "can't open " + path);
            handler.postDelayed(() -> onFailed(opened), OPEN_FAILURE_MS);
        }
    }

    private void onPrepared(IjkMediaPlayer opened) {
        prepared = true;
        if (playerListener != null) {
            playerListener.onIjkPlayer(opened);
        }
        if (targetPlaying) {
            begin();
        }
    }

    private void begin() {
        playing = true;
        if (!rendered) {
            rendered = true;
            IjkMediaPlayer current = player;
            handler.post(() -> {
                if (infoListener != null) {
                    infoListener.onInfo(current, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    private void onFailed(IjkMediaPlayer opened) {
        release(false);
        if (errorListener != null) {
            errorListener.onError(opened, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** Whether path names a stream of a known scheme or a file that exists. */
    private static boolean canOpen(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            return uri.getPath() != null && new File(uri.getPath()).isFile();
        }
        return STREAM_SCHEMES.contains(scheme.toLowerCase());
    }
}
