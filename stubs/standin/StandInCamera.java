package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the rifle-scope camera (a device, not rebuilt here), served on loopback: the
 * camera's HTTP command API with XML replies, its card files, its TCP status socket, the TNC225R
 * camera's JSON API and the OTA server. Every reply is made from the state kept here.
 * <p>
 * State is a map of keys to texts: a command number ("2003") holds that setting's value, the
 * query names of 9931 and 9932 ("x-axis", "Cross-Type", ...) hold the crosshair, and the keys
 * below hold the rest. Changes made with {@link #set} are changes on the device: starting or
 * stopping a recording there pushes code 1 or 2 to the app; commands from the app are answered
 * over HTTP, and a freeze or unfreeze (9930) is also pushed (37, 38), as the picture's state.
 */
public class StandInCamera {

    /** TNC225R battery level, 0..5 (2 or less is low). */
    public static final String HOT_BATTERY = "hot.battery";
    /** Newest firmware version on the OTA server. */
    public static final String OTA_VERSION = "ota.version";
    /** File name of the newest firmware on the OTA server. */
    public static final String OTA_BIN = "ota.bin";
    /** Distance the range finder reports (9924). */
    public static final String DISTANCE = "DISTANCE";
    /** Times the TNC225R was rebooted (api/v1/system/reboot). */
    public static final String REBOOTS = "reboots";

    static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        String[][] defaults = {
                {"3012", "CP258_20240116_V1.0"}, {"3001", "1"}, {"2001", "0"}, {"9933", "0"},
                {"3024", "1"}, {"3019", "0"}, {"2009", "1800"}, {"3005", ""}, {"3006", ""},
                {"3013", "0"}, {REBOOTS, "0"}, {HOT_BATTERY, "4"},
                {OTA_VERSION, "CP258_20240601_V1.1"}, {OTA_BIN, "TP_NS_FW.bin"}};
        for (String[] d : defaults) {
            DEFAULTS.put(d[0], d[1]);
        }
    }

    /** Settings that a reset (3011) puts back. */
    static final Map<String, String> SETTINGS = new HashMap<>();

    static {
        String[][] settings = {
                {"2003", "0"}, {"2007", "1"}, {"2008", "1"}, {"3008", "0"}, {"9596", "0"},
                {"9909", "0"}, {"9921", "0"}, {"9922", "0"}, {"9923", "0"}, {"9930", "0"},
                {"9936", "0"}, {"9938", "3"}, {"9939", "0"}, {"9940", "0"}, {"9941", "0"},
                {"9942", "0"}, {"Cross-Type", "0"}, {"Cross-Style", "0"}, {"Cross-Color", "0"},
                {"x-axis", "0"}, {"y-axis", "0"}, {DISTANCE, "100"}};
        for (String[] s : settings) {
            SETTINGS.put(s[0], s[1]);
        }
    }

    private final Map<String, String> state = new HashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in camera");
        t.setDaemon(true);
        return t;
    });
    private CardFiles card;
    private boolean asleep;
    private long recordedMillis;
    private long runningSince;
    private byte[] uploaded;
    private String uploadedName;

    private HttpServer cameraHttp;
    private HttpServer hotHttp;
    private HttpServer otaHttp;
    private StatusSocket socket;

    /** A camera whose card holds the files of folder. */
    public StandInCamera(File folder) {
        reset(folder);
    }

    /** Opens the servers on free loopback ports. */
    public StandInCamera start() throws IOException {
        cameraHttp = server(new CameraCommands(this));
        hotHttp = server(new HotApi(this));
        otaHttp = server(new OtaServer(this));
        socket = new StatusSocket(pool);
        return this;
    }

    private HttpServer server(com.sun.net.httpserver.HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.setExecutor(pool);
        server.start();
        return server;
    }

    /** Points the app at this camera: the system properties that Constants reads. */
    public StandInCamera point() {
        System.setProperty("camera.host", "127.0.0.1");
        System.setProperty("camera.http.port", String.valueOf(cameraHttp.getAddress().getPort()));
        System.setProperty("camera.socket.port", String.valueOf(socket.port()));
        System.setProperty("hot.host", "127.0.0.1");
        System.setProperty("hot.port", String.valueOf(hotHttp.getAddress().getPort()));
        System.setProperty("ota.url", otaUrl());
        return this;
    }

    /** The OTA server's root, with a trailing slash. */
    public String otaUrl() {
        return "http://127.0.0.1:" + otaHttp.getAddress().getPort() + "/";
    }

    /** Back to a camera just switched on with default settings, its card being folder. */
    public synchronized void reset(File folder) {
        state.clear();
        state.putAll(DEFAULTS);
        state.putAll(SETTINGS);
        card = new CardFiles(folder);
        asleep = false;
        recordedMillis = 0;
        runningSince = 0;
        uploaded = null;
        uploadedName = null;
    }

    synchronized CardFiles card() {
        return card;
    }

    /** The value under key, or null. */
    public synchronized String get(String key) {
        return state.get(key);
    }

    /** The value of a command's setting or status as a number. */
    public int value(int cmd) {
        return Integer.parseInt(get(String.valueOf(cmd)));
    }

    /** A change made on the device. */
    public void set(String key, String value) {
        boolean wasRecording;
        synchronized (this) {
            wasRecording = recording();
            put(key, value);
        }
        if (key.equals("2001") && wasRecording != recording()) {
            push(recording() ? 1 : 2);
        }
    }

    public void set(int cmd, int value) {
        set(String.valueOf(cmd), String.valueOf(value));
    }

    /** Stores a value; recording and its pause also start or stop the record clock. */
    synchronized void put(String key, String value) {
        long now = System.currentTimeMillis();
        if (key.equals("2001")) {
            recordedMillis = 0;
            runningSince = "0".equals(value) ? 0 : now;
            state.put("9933", "0");
        } else if (key.equals("9933") && recording()) {
            if ("1".equals(value) && runningSince != 0) {
                recordedMillis += now - runningSince;
                runningSince = 0;
            } else if ("0".equals(value) && runningSince == 0) {
                runningSince = now;
            }
        }
        state.put(key, value);
    }

    synchronized boolean recording() {
        return !"0".equals(state.get("2001"));
    }

    /** Seconds recorded so far, pauses left out (2016). */
    synchronized int recordedSeconds() {
        if (!recording()) {
            return 0;
        }
        long running = runningSince == 0 ? 0 : System.currentTimeMillis() - runningSince;
        return (int) ((recordedMillis + running) / 1000);
    }

    /** Puts the settings back to their defaults (3011). */
    synchronized void resetSettings() {
        state.putAll(SETTINGS);
    }

    public synchronized boolean asleep() {
        return asleep;
    }

    /** The device goes to sleep: 3037 answers 5 and code 35 is pushed. */
    public void sleep() {
        synchronized (this) {
            asleep = true;
        }
        push(35);
    }

    /** The device wakes: code 36 is pushed. */
    public void wake() {
        synchronized (this) {
            asleep = false;
        }
        push(36);
    }

    /** Pushes a status code to every app connected to the TCP socket. */
    public void push(int code) {
        socket.push(code);
    }

    /** Closes every TCP connection, as when the device drops off the network. */
    public void dropConnections() {
        socket.dropConnections();
    }

    /** Number of apps connected to the TCP socket. */
    public int connections() {
        return socket.connections();
    }

    /** The last firmware uploaded (POST /OTA or PUT /mnt/name), or null. */
    public synchronized byte[] uploaded() {
        return uploaded;
    }

    /** The file name the last firmware was uploaded under, or null. */
    public synchronized String uploadedName() {
        return uploadedName;
    }

    synchronized void upload(String name, byte[] content) {
        uploadedName = name;
        uploaded = content;
    }

    /** The newest firmware's content on the OTA server, made from its version. */
    public synchronized byte[] firmware() {
        return ("firmware " + state.get(OTA_VERSION) + "\n").getBytes();
    }
}
