package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Part of the stand-in camera: the OTA server, on its own port. {@code GET /app/getOtaVersion?version=}
 * and {@code GET /HitTacOTA/getVersion?name=} answer {@code {code, message, data: Version}} for the
 * newest firmware ({@link StandInCamera#OTA_VERSION}, {@link StandInCamera#OTA_BIN}), and
 * {@code GET /download/static/<firmware version>/<bin name>} sends it.
 */
class OtaServer implements HttpHandler {

    private final StandInCamera camera;

    OtaServer(StandInCamera camera) {
        this.camera = camera;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/app/getOtaVersion") || path.equals("/HitTacOTA/getVersion")) {
                String asked = Http.query(ex).getOrDefault(path.startsWith("/app") ? "version" : "name", "");
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 200);
                reply.addProperty("message", "success");
                reply.add("data", version(asked));
                Http.json(ex, reply.toString());
            } else if (path.startsWith("/download/static/") && path.endsWith("/" + camera.get(StandInCamera.OTA_BIN))) {
                byte[] firmware = camera.firmware();
                if ("HEAD".equals(ex.getRequestMethod())) {
                    // the length alone, as a file server answers (downloaders ask it so)
                    ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(firmware.length));
                    ex.sendResponseHeaders(200, -1);
                } else {
                    Http.send(ex, 200, "application/octet-stream", firmware);
                }
            } else {
                Http.send(ex, 404, "text/plain", "not found".getBytes());
            }
        } finally {
            ex.close();
        }
    }

    /** The newest firmware; isSucces (an update is there) when it is not the version asked about. */
    private JsonObject version(String asked) {
        String newest = camera.get(StandInCamera.OTA_VERSION);
        String bin = camera.get(StandInCamera.OTA_BIN);
        JsonObject data = new JsonObject();
        data.addProperty("version", newest);
        data.addProperty("url", camera.otaUrl() + "download/static/" + newest + "/" + bin);
        data.addProperty("binName", bin);
        data.addProperty("isSucces", !newest.equals(asked));
        data.addProperty("updateDesc", "{\"EN\":\"Firmware " + newest + "\",\"ZH\":\"Firmware " + newest + "\"}");
        data.addProperty("versionFileName", newest + ".txt");
        return data;
    }
}
