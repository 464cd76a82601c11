package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in camera: the card, a folder whose files the camera lists, serves (with byte
 * ranges), shows as thumbnails and deletes. A file's path on the card is its path under the folder.
 */
class CardFiles {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    final File folder;

    CardFiles(File folder) {
        this.folder = folder;
    }

    /** The files on the card, each with its path relative to the folder ('/' separated). */
    List<String> list() {
        List<String> paths = new ArrayList<>();
        collect(folder, "", paths);
        return paths;
    }

    private void collect(File dir, String prefix, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, prefix + f.getName() + "/", paths);
            } else {
                paths.add(prefix + f.getName());
            }
        }
    }

    File file(String path) {
        return new File(folder, path);
    }

    /** The listing fields of a file: NAME, FPATH, SIZE, TIMECODE, TIME, ATTR. */
    String[] fields(String path, String fpath, String timeFormat) {
        File f = file(path);
        return new String[]{f.getName(), fpath, String.valueOf(f.length()),
                String.valueOf(f.lastModified() / 1000),
                new SimpleDateFormat(timeFormat).format(new Date(f.lastModified())), "32"};
    }

    boolean delete(String path) {
        return file(path).delete();
    }

    /** Empties the card (format). */
    void clear() {
        for (String path : list()) {
            delete(path);
        }
    }

    /** Sends a file, or the part a Range header asks for. */
    void serve(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            Http.send(ex, 404, "text/plain", "no such file".getBytes());
            return;
        }
        long length = f.length();
        long from = 0;
        long to = length - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m != null && m.matches()) {
            from = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) {
                to = Math.min(to, Long.parseLong(m.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                Http.send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        long count = to - from + 1;
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
            ex.sendResponseHeaders(code, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(code, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[64 * 1024];
            while (count > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                count -= n;
            }
        }
    }

    /** Sends a small JPEG for a file on the card, its colour made from the file's name. */
    void thumbnail(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            Http.send(ex, 404, "text/plain", "no such file".getBytes());
            return;
        }
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((f.getName().hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        Http.send(ex, 200, "image/jpeg", jpeg.toByteArray());
    }
}
