/*
 * Each exchange is routed by handle and closed in its finally block on every path: a POST to /OTA
 * goes to upload, which takes the boundary from Content-Type, splits the multipart body and passes
 * any part named "file" to camera.upload. A root request with cmd goes to command, which reads and
 * writes the StandInCamera's string state through get and put and wraps most replies with
 * function, escaping text with esc. The status list and menu both come from MENU filtered by
 * options, which changes with the "3012" version prefix.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in camera: its HTTP port. {@code GET /?custom=1&cmd=N[&par=..][&str=..]}
 * answers a command with the XML the app's beans read ({@code Function}, the status list, the file
 * list, the menu, the crosshair), any other path is a file on the card ({@code ?custom=1&cmd=4001}
 * its thumbnail), and {@code POST /OTA} takes a firmware upload.
 */
class CameraCommands implements HttpHandler {

    /** Status of a command the camera does not know. */
    static final int UNKNOWN = -256;

    /** The menu (3031): command, name, index of the first option, option ids. */
    private static final Object[][] MENU = {
            {2003, "Loop Recording", 0, "OFF,1MIN,3MIN,5MIN"},
            {2007, "Movie Audio", 0, "OFF,ON"},
            {2008, "Date Stamp", 0, "OFF,ON"},
            {3008, "Language", 0, "EN,FR,ES,PO,DE,IT,SC,TC,RU,JP,PL"},
            {9596, "IR LED", 0, "OFF,1,2,3,4,5,6,AUTO"},
            {9909, "IR LED Type", 0, "850NM,940NM"},
            {9921, "Distance Unit", 0, "METER,YARD"},
            {9922, "Aim Method", 0, "HO,DI,CALIBRATION"},
            {9923, "Ballistic Calculation", 0, "REAL,LOCAL"},
            {9936, "Color", 0, "DAY,NIGHT"},
            {9938, "Brightness", 1, "1,2,3,4,5,6"},
            {9939, "Zoom", 0, null},
            {9940, "Highlight", 0, "MANUAL,AUTO"},
            {9941, "Gyroscope", 0, "OFF,ON"},
            {9942, "HDR", 0, "OFF,ON"}};

    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final StandInCamera camera;

    CameraCommands(StandInCamera camera) {
        this.camera = camera;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = Http.query(ex);
            if ("POST".equals(ex.getRequestMethod()) && path.equals("/OTA")) {
                upload(ex);
            } else if (path.equals("/") && q.containsKey("cmd")) {
                Http.xml(ex, command(Integer.parseInt(q.get("cmd")), q));
            } else if ("4001".equals(q.get("cmd"))) {
                camera.card().thumbnail(ex, camera.card().file(path.substring(1)));
            } else {
                camera.card().serve(ex, camera.card().file(path.substring(1)));
            }
        } finally {
            ex.close();
        }
    }

    /** The XML reply to one command, made from the camera's state. */
    String command(int cmd, Map<String, String> q) {
        String par = q.get("par");
        String str = q.get("str");
        switch (cmd) {
            case 2001:
                return function(cmd, record(par), null);
            case 2016:
                return function(cmd, 0, String.valueOf(camera.recordedSeconds()));
            case 3037:
                return function(cmd, 0, String.valueOf(systemMode()));
            case 3005:
            case 3006:
                camera.put(String.valueOf(cmd), str);
                return function(cmd, 0, null);
            case 3010:
                return function(cmd, format(), null);
            case 3011:
                camera.resetSettings();
                return function(cmd, 0, null);
            case 3012:
                return "<Function>\n<Cmd>3012</Cmd>\n<Status>0</Status>\n<String>"
                        + esc(camera.get("3012")) + "</String>\n</Function>";
            case 3013:
                camera.put("3013", String.valueOf(camera.value(3013) + 1));
                return function(cmd, camera.uploaded() == null ? -1 : 0, null);
            case 3014:
                return statusList();
            case 3015:
                return fileList();
            case 3031:
                return menu();
            case 4003:
                boolean deleted = str != null && str.startsWith("A:\\")
                        && camera.card().delete(str.substring(3).replace('\\', '/'));
                return function(cmd, deleted ? 0 : -1, null);
            case 9924:
                return pointFall();
            case 9931:
                camera.put("x-axis", q.get("x-axis"));
                camera.put("y-axis", q.get("y-axis"));
                return function(cmd, 0, null);
            case 9932:
                for (String name : new String[]{"Cross-Type", "Cross-Style", "Cross-Color"}) {
                    camera.put(name, q.get(name));
                }
                return function(cmd, 0, null);
            case 9930:
                boolean wasFrozen = "1".equals(camera.get("9930"));
                camera.put("9930", par);
                if (wasFrozen != "1".equals(par)) {
                    camera.push(wasFrozen ? 38 : 37);
                }
                return function(cmd, 0, null);
            case 9933:
                if (!camera.recording()) {
                    return function(cmd, -1, null);
                }
                camera.put("9933", par);
                return function(cmd, 0, null);
            case 9934:
                return "<List>\n" + axes(0) + "</List>";
            case 9935:
                return "<List>\n<Cross-Type>" + camera.get("Cross-Type") + "</Cross-Type>\n<Cross-Style>"
                        + camera.get("Cross-Style") + "</Cross-Style>\n<Cross-Color>"
                        + camera.get("Cross-Color") + "</Cross-Color>\n</List>";
            case 2009:
            case 3019:
            case 3024:
                return function(cmd, 0, camera.get(String.valueOf(cmd)));
            default:
                if (cmd == 3001 || StandInCamera.SETTINGS.containsKey(String.valueOf(cmd))) {
                    camera.put(String.valueOf(cmd), par);
                    return function(cmd, 0, null);
                }
                return function(cmd, UNKNOWN, null);
        }
    }

    static String function(int cmd, int status, String value) {
        return "<Function>\n<Cmd>" + cmd + "</Cmd>\n<Status>" + status + "</Status>\n"
                + (value == null ? "" : "<Value>" + esc(value) + "</Value>\n") + "</Function>";
    }

    /** Starts (par 1, or 2 for a highlight clip) or stops (par 0) recording, if the card allows. */
    private int record(String par) {
        String card = camera.get("3024");
        if (!"0".equals(par) && !"1".equals(card)) {
            return "3".equals(card) || "3029".equals(card) ? -7 : -8;
        }
        camera.put("2001", par);
        return 0;
    }

    /** 5 asleep, 3 in playback (after 3001 par 2), else the mode that 3001 set. */
    private int systemMode() {
        if (camera.asleep()) {
            return 5;
        }
        int mode = camera.value(3001);
        return mode == 2 ? 3 : mode;
    }

    private int format() {
        if ("0".equals(camera.get("3024"))) {
            return -1;
        }
        camera.card().clear();
        camera.put("3024", "1");
        return 0;
    }

    /** Each menu command with the index of its current option, and 2016: 0 idle, 1 recording, 2 paused. */
    private String statusList() {
        StringBuilder xml = new StringBuilder("<Function>\n");
        for (Object[] item : MENU) {
            if (options(item) != null) {
                xml.append("<Cmd>").append(item[0]).append("</Cmd>\n<Status>")
                        .append(camera.get(String.valueOf(item[0]))).append("</Status>\n");
            }
        }
        int recording = !camera.recording() ? 0 : camera.value(9933) == 1 ? 2 : 1;
        xml.append("<Cmd>2016</Cmd>\n<Status>").append(recording).append("</Status>\n");
        return xml.append("</Function>").toString();
    }

    private String fileList() {
        StringBuilder xml = new StringBuilder("<List>\n");
        for (String path : camera.card().list()) {
            String[] f = camera.card().fields(path, "A:\\" + path.replace('/', '\\'), "yyyy/MM/dd HH:mm:ss");
            xml.append("<ALLFile>\n<File>\n<NAME>").append(esc(f[0])).append("</NAME>\n<FPATH>")
                    .append(esc(f[1])).append("</FPATH>\n<SIZE>").append(f[2]).append("</SIZE>\n<TIMECODE>")
                    .append(f[3]).append("</TIMECODE>\n<TIME>").append(f[4]).append("</TIME>\n<ATTR>")
                    .append(f[5]).append("</ATTR>\n</File>\n</ALLFile>\n");
        }
        return xml.append("</List>").toString();
    }

    /** The options of a menu item on this camera, or null when it has not got the item. */
    private String options(Object[] item) {
        String version = camera.get("3012");
        boolean zhd312 = version.startsWith("ZHD312");
        if ((int) item[0] == 9909) {
            return zhd312 ? (String) item[3] : null;
        }
        if ((int) item[0] == 9939) {
            return zhd312 ? "3.0X,4.5X,6.0X,7.5X,9.0X,10.5X,12.0X" : "5.0X,7.5X,10.0X,12.5X,15.0X,17.5X,20.0X";
        }
        return (String) item[3];
    }

    private String menu() {
        StringBuilder xml = new StringBuilder("<LIST>\n");
        for (Object[] item : MENU) {
            String options = options(item);
            if (options == null) {
                continue;
            }
            xml.append("<Item>\n<Cmd>").append(item[0]).append("</Cmd>\n<Name>").append(item[1])
                    .append("</Name>\n<MenuList>\n");
            int index = (int) item[2];
            for (String id : options.split(",")) {
                xml.append("<Option>\n<Index>").append(index++).append("</Index>\n<Id>").append(id)
                        .append("</Id>\n</Option>\n");
            }
            xml.append("</MenuList>\n</Item>\n");
        }
        return xml.append("</LIST>").toString();
    }

    /** The crosshair offset (X-Axis-C, Y-Axis-C) and drop pixels below it (X-Axis, Y-Axis). */
    private String axes(int drop) {
        int x = Integer.parseInt(camera.get("x-axis"));
        int y = Integer.parseInt(camera.get("y-axis"));
        return "<X-Axis>" + x + "</X-Axis>\n<Y-Axis>" + (y - drop) + "</Y-Axis>\n<X-Axis-C>" + x
                + "</X-Axis-C>\n<Y-Axis-C>" + y + "</Y-Axis-C>\n";
    }

    /** The point of fall: the lower the further the range finder measures. */
    private String pointFall() {
        String distance = camera.get(StandInCamera.DISTANCE);
        return "<List>\n" + axes(Integer.parseInt(distance) / 10) + "<DISTANCE>" + distance + "</DISTANCE>\n<METHOD>"
                + camera.get("9922") + "</METHOD>\n<UNIT>" + camera.get("9921") + "</UNIT>\n</List>";
    }

    /** POST /OTA: keeps the multipart part "file" as the uploaded firmware. */
    private void upload(HttpExchange ex) throws IOException {
        byte[] body = Http.body(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String delim = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int status = -1;
        for (int start = text.indexOf(delim); start >= 0; ) {
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = headEnd < 0 ? -1 : text.indexOf("\r\n" + delim, headEnd);
            if (next < 0) {
                break;
            }
            String head = text.substring(start, headEnd);
            if (head.contains("name=\"file\"")) {
                Matcher m = FILENAME.matcher(head);
                camera.upload(m.find() ? m.group(1) : "file", Arrays.copyOfRange(body, headEnd + 4, next));
                status = 0;
            }
            start = next + 2;
        }
        Http.xml(ex, function(0, status, null));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
