package VideoHandle;

/**
 * Stand-in for EpMedia's EpVideo (not served): a video file and the section of it that an
 * {@link EpEditor} edit takes.
 */
public class EpVideo {

    final String videoPath;
    /** Section start and length in seconds; a negative length takes the whole file. */
    float clipStart;
    float clipDuration = -1;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Takes only duration seconds from start (seconds). */
    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }
}
