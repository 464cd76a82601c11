package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IMediaPlayer (not served by any registry): the player type that
 * {@link com.rtsp.widget.IjkVideoView} hands to the listeners the app sets, with those listeners'
 * interfaces and the codes they receive.
 */
public interface IMediaPlayer {

    /** Info code: the first video frame was rendered. */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    /** Error code: the source could not be opened. */
    int MEDIA_ERROR_UNKNOWN = 1;

    /** Called when the played source comes to its end. */
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    /** Called with an info code (e.g. {@link #MEDIA_INFO_VIDEO_RENDERING_START}). */
    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /** Called when the source can't be played. */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
