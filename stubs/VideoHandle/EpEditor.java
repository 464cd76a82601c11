package VideoHandle;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for EpMedia's EpEditor (not served; the library runs FFmpeg through JNI). Each edit
 * runs Debian's ffmpeg as a process on a thread of its own and tells the listener, from that
 * thread, its progress and then success or failure.
 */
public class EpEditor {

    private static final String TAG = "EpEditor";

    /** The streams that changePTS retimes. */
    public enum PTS {
        ALL
    }

    /** Where an edit writes its output, and how it encodes it. */
    public static class OutputOption {
        final String outPath;
        /** Frames per second; 0 keeps the source's. */
        public int frameRate;
        /** Video bit rate in Mbit/s; 0 leaves it to the encoder. */
        public int bitRate;
        int width;
        int height;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * Re-encodes video's section (the whole file when it has none) into option's file.
     */
    public static void exec(EpVideo video, OutputOption option, OnEditorListener listener) {
        List<String> input = new ArrayList<>();
        if (video.clipDuration >= 0) {
            input.addAll(Arrays.asList("-ss", number(video.clipStart), "-t", number(video.clipDuration)));
        }
        input.addAll(Arrays.asList("-i", video.videoPath));
        new Thread(() -> run(input, encode(option, null, null), option.outPath,
                video.clipDuration >= 0 ? video.clipDuration : duration(video.videoPath), listener), TAG).start();
    }

    /**
     * Plays the video at times its speed (0.5 = half speed, twice as long), sound included.
     */
    public static void changePTS(String videoIn, String out, float times, PTS pts, OnEditorListener listener) {
        List<String> input = Arrays.asList("-i", videoIn);
        List<String> output = encode(new OutputOption(out), "setpts=PTS/" + number(times), "atempo=" + number(times));
        new Thread(() -> run(input, output, out, duration(videoIn) / times, listener), TAG).start();
    }

    /**
     * Joins the videos one after another, re-encoded with option's frame rate, size and bit rate.
     */
    public static void merge(List<EpVideo> videos, OutputOption option, OnEditorListener listener) {
        new Thread(() -> concat(videos, option, encode(option, null, null), listener), TAG).start();
    }

    /**
     * Joins the videos one after another without re-encoding (lossless); they must share their
     * codecs and sizes, as the files of one camera do.
     */
    public static void mergeByLc(Context context, List<EpVideo> videos, OutputOption option, OnEditorListener listener) {
        List<String> output = new ArrayList<>(Arrays.asList("-c", "copy", option.outPath));
        new Thread(() -> concat(videos, option, output, listener), TAG).start();
    }

    /** Runs ffmpeg's concat demuxer on a list of the videos written beside the output. */
    private static void concat(List<EpVideo> videos, OutputOption option, List<String> output, OnEditorListener listener) {
        File list = new File(option.outPath + ".txt");
        double seconds = 0;
        try (PrintWriter writer = new PrintWriter(list)) {
            for (EpVideo video : videos) {
                writer.println("file '" + new File(video.videoPath).getAbsolutePath() + "'");
                seconds += duration(video.videoPath);
            }
        } catch (IOException e) {
            Log.e(TAG, "merge list", e);
            listener.onFailure();
            return;
        }
        run(Arrays.asList("-f", "concat", "-safe", "0", "-i", list.getPath()), output, option.outPath, seconds, listener);
        list.delete();
    }

    /** Output arguments that re-encode to H.264 and AAC with the given filters (or none). */
    private static List<String> encode(OutputOption option, String videoFilter, String audioFilter) {
        List<String> args = new ArrayList<>();
        if (videoFilter != null) {
            args.addAll(Arrays.asList("-filter:v", videoFilter, "-filter:a", audioFilter));
        }
        if (option.frameRate > 0) {
            args.addAll(Arrays.asList("-r", String.valueOf(option.frameRate)));
        }
        if (option.width > 0 && option.height > 0) {
            args.addAll(Arrays.asList("-s", option.width + "x" + option.height));
        }
        if (option.bitRate > 0) {
            args.addAll(Arrays.asList("-b:v", option.bitRate + "M"));
        }
        args.addAll(Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", option.outPath));
        return args;
    }

    /**
     * Runs ffmpeg with input then output arguments, reporting progress against the expected
     * seconds of output; success needs exit code 0 and a non-empty output file.
     */
    private static void run(List<String> input, List<String> output, String outPath, double seconds, OnEditorListener listener) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-v", "error", "-progress", "pipe:1"));
        command.addAll(input);
        command.addAll(output);
        Log.i(TAG, String.join(" ", command));
        StringBuilder errors = new StringBuilder();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.startsWith("out_time_us=") && !line.endsWith("N/A") && seconds > 0) {
                        double done = Long.parseLong(line.substring(12)) / 1e6;
                        listener.onProgress((float) Math.min(1, done / seconds));
                    } else if (!line.matches("\\w+=.*")) {
                        errors.append(line).append('\n');
                    }
                }
            }
            if (process.waitFor() == 0 && new File(outPath).length() > 0) {
                listener.onSuccess();
                return;
            }
        } catch (IOException | InterruptedException e) {
            errors.append(e);
        }
        Log.e(TAG, "ffmpeg failed: " + errors);
        listener.onFailure();
    }

    /** The file's duration in seconds by ffprobe; 0 when it can't be read. */
    private static double duration(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line = reader.readLine();
                process.waitFor();
                return Double.parseDouble(line.trim());
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            return 0;
        }
    }

    private static String number(float value) {
        return String.format(Locale.US, "%.3f", value);
    }
}
