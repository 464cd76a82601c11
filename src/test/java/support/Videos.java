package support;

import static org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Short test videos made with ffmpeg at run time, and what ffprobe reads from a video. */
public final class Videos {

    private Videos() {
    }

    /** Writes a 160x120 H.264 video of the given seconds, with an AAC tone, to file. */
    public static File make(File file, int seconds) {
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=30",
                "-f", "lavfi", "-i", "sine=frequency=440", "-t", String.valueOf(seconds),
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", file.getPath());
        return file;
    }

    /** The video's duration in seconds. */
    public static double duration(File file) {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()).trim());
    }

    /** The types of the video's streams in order, e.g. [video, audio]. */
    public static List<String> streams(File file) {
        return new ArrayList<>(Arrays.asList(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", file.getPath()).trim().split("\\s+")));
    }

    private static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new AssertionError(String.join(" ", command) + ": " + out);
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * MediaMetadataRetriever that reads a file's real duration (by ffprobe), as the device does;
     * Robolectric's own answers nothing it was not told. Registered in robolectric.properties.
     */
    @Implements(MediaMetadataRetriever.class)
    public static class ProbedRetriever extends ShadowMediaMetadataRetriever {

        @Implementation
        @Override
        protected void setDataSource(String path) {
            if (new File(path).exists()) {
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                        String.valueOf(Math.round(duration(new File(path)) * 1000)));
            }
            super.setDataSource(path);
        }
    }
}
