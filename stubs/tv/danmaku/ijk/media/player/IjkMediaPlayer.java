package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (not served by any registry; its native decoder can't
 * run here): one player per source opened by {@link com.rtsp.widget.IjkVideoView}, which keeps the
 * playback state. It decodes nothing.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    /** Ends the native library's profiling; the stand-in has no native library, so nothing to end. */
    public static void native_profileEnd() {
    }
}
