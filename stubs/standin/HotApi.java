package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Part of the stand-in camera: the TNC225R camera's JSON API on its own port. Replies are
 * {@code {status, data}}. {@code POST api/v1/system/<op>} reads or sets the state,
 * {@code api/v1/file/list} and {@code api/v1/file/delete} work on the card (FPATH "/" + the path
 * on the card), {@code PUT /mnt/<name>} takes a firmware upload, {@code GET api/v1/system/reboot}
 * reboots, and any other path is a file on the card (a missing ".jpg" next to a ".mp4" is its
 * thumbnail).
 */
class HotApi implements HttpHandler {

    private static final Gson GSON = new Gson();

    private final StandInCamera camera;

    HotApi(StandInCamera camera) {
        this.camera = camera;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/v1/system/")) {
                String op = path.substring("/api/v1/system/".length());
                reply(ex, 0, system(op, Http.body(ex)));
            } else if (path.equals("/api/v1/file/list")) {
                reply(ex, 0, list());
            } else if (path.equals("/api/v1/file/delete")) {
                String fpath = Http.query(ex).get("path");
                boolean deleted = fpath != null && camera.card().delete(fpath.substring(1));
                reply(ex, deleted ? 0 : -1, null);
            } else if ("PUT".equals(ex.getRequestMethod()) && path.startsWith("/mnt/")) {
                camera.upload(path.substring(5), Http.body(ex));
                reply(ex, 0, null);
            } else {
                File file = camera.card().file(path.substring(1));
                File video = camera.card().file(path.substring(1).replaceAll("\\.jpg$", ".mp4"));
                if (!file.exists() && video.isFile()) {
                    camera.card().thumbnail(ex, video);
                } else {
                    camera.card().serve(ex, file);
                }
            }
        } finally {
            ex.close();
        }
    }

    private void reply(HttpExchange ex, int status, JsonElement data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.add("data", data == null ? new JsonObject() : data);
        Http.json(ex, reply.toString());
    }

    /** The data of a system op. */
    private JsonElement system(String op, byte[] body) {
        JsonObject data = new JsonObject();
        switch (op) {
            case "getVersion":
                data.addProperty("firmware", camera.get("3012"));
                return data;
            case "getBatteryInfo":
                data.addProperty("level", Integer.parseInt(camera.get(StandInCamera.HOT_BATTERY)));
                return data;
            case "getRecordStatus":
                data.addProperty("status", camera.recording() ? 1 : 0);
                return data;
            case "vrecord":
                camera.put("2001", record(body) ? "1" : "0");
                data.addProperty("status", camera.recording() ? 1 : 0);
                return data;
            case "reboot":
                camera.put(StandInCamera.REBOOTS, String.valueOf(Integer.parseInt(camera.get(StandInCamera.REBOOTS)) + 1));
                return data;
            default:
                // any other set op keeps its body as the state "hot.<Name>", read back by its get op
                if (op.startsWith("set") && body.length > 0) {
                    camera.put("hot." + op.substring(3), new String(body, StandardCharsets.UTF_8));
                }
                String kept = op.startsWith("get") ? camera.get("hot." + op.substring(3)) : null;
                return kept == null ? data : GSON.fromJson(kept, JsonElement.class);
        }
    }

    /** Whether vrecord records: the first number or boolean of its body, else the opposite of now. */
    private boolean record(byte[] body) {
        if (body.length > 0) {
            JsonElement json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive() && !e.getValue().getAsJsonPrimitive().isString()) {
                        JsonElement v = e.getValue();
                        return v.getAsJsonPrimitive().isBoolean() ? v.getAsBoolean() : v.getAsInt() != 0;
                    }
                }
            }
        }
        return !camera.recording();
    }

    private JsonArray list() {
        JsonArray files = new JsonArray();
        String[] names = {"NAME", "FPATH", "SIZE", "TIMECODE", "TIME", "ATTR"};
        for (String path : camera.card().list()) {
            String[] f = camera.card().fields(path, "/" + path, "yyyy-MM-dd HH:mm:ss");
            JsonObject file = new JsonObject();
            for (int i = 0; i < names.length; i++) {
                file.addProperty(names[i], f[i]);
            }
            files.add(file);
        }
        return files;
    }
}
