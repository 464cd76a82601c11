package com.gallafen.base.libbase.constants;

/**
 * The addresses the app talks to: the camera on its own Wi-Fi (HTTP, TCP status socket, RTSP),
 * the TNC225R camera's JSON API and the OTA server. Each is a setting read here and nowhere else:
 * a system property, whose default is the address the app ships with.
 */
public class Constants {

    /** The camera's host (property camera.host). */
    public static String getDeviceHost() {
        return System.getProperty("camera.host", "192.168.1.254");
    }

    /** The camera's HTTP root without a trailing slash (property camera.http.port, default 80). */
    public static String getDeviceUrl() {
        String port = System.getProperty("camera.http.port", "80");
        return "http://" + getDeviceHost() + ("80".equals(port) ? "" : ":" + port);
    }

    /** The camera's TCP status port (property camera.socket.port). */
    public static int getDeviceSocketPort() {
        return Integer.getInteger("camera.socket.port", 3333);
    }

    /** The TNC225R camera's host (property hot.host). */
    public static String getHotHost() {
        return System.getProperty("hot.host", "192.168.0.20");
    }

    /** The TNC225R camera's HTTP root without a trailing slash (property hot.port). */
    public static String getHotUrl() {
        return "http://" + getHotHost() + ":" + Integer.getInteger("hot.port", 8080);
    }

    /** The OTA server's root, with a trailing slash (property ota.url). */
    public static String getUrl() {
        return System.getProperty("ota.url", "http://app.ota-server.example:8066/");
    }
}
