// Stand-in for the app's server, which can't be had here: a small working HTTP server on a free
// localhost port. It answers what nerd_ApiInterface asks from one catalogue, a JSON file that the
// user writes, with its images in the folder "images" beside it, and reads the catalogue again at
// each request. README.md shows the catalogue's format.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    private final HttpServer server;
    private final String success;
    private volatile File catalogue;

    /**
     * Serves the catalogue; success is the status word that the app takes for success.
     */
    public StubServer(File catalogue, String success) throws IOException {
        this.catalogue = catalogue;
        this.success = success;
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void setCatalogue(File catalogue) {
        this.catalogue = catalogue;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            File folder = catalogue.getAbsoluteFile().getParentFile();
            if (path.startsWith("/images/")) {
                File image = new File(folder, path.substring(1));
                send(exchange, image.isFile() ? 200 : 404, image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0]);
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject app;
            try (Reader reader = Files.newBufferedReader(catalogue.toPath(), StandardCharsets.UTF_8)) {
                app = new JsonParser().parse(reader).getAsJsonObject();
            }
            String photo_url = getBaseUrl() + "images/";
            JsonObject response = new JsonObject();
            if (path.equals("/getStickersByCategory")) {
                for (JsonElement category : app.getAsJsonArray("StickersCategory")) {
                    JsonObject found = category.getAsJsonObject();
                    if (found.get("id").getAsString().equals(query.get("sticker_cat_id")) && !deleted(found)) {
                        answer(response, success, "Stickers found");
                        response.addProperty("last_synced", last_change(app));
                        response.add("Stickers", changes(found.getAsJsonArray("Stickers"), null));
                    }
                }
                if (response.size() == 0) {
                    answer(response, "failure", "No such sticker category");
                }
            } else if (!path.equals("/getFramesByPackage") && !path.equals("/getnewdata")
                    || !app.get("package").getAsString().equals(query.get("package"))) {
                send(exchange, 404, new byte[0]);
                return;
            } else {
                // getFramesByPackage asks for everything not deleted, getnewdata for the changes since last_synced.
                String since = path.equals("/getnewdata") ? query.get("last_synced") : null;
                JsonArray categories = changes(app.getAsJsonArray("StickersCategory"), since);
                for (JsonElement category : categories) {
                    category.getAsJsonObject().addProperty("photo_url", photo_url);
                    category.getAsJsonObject().add("Stickers", changes(category.getAsJsonObject().getAsJsonArray("Stickers"), since));
                }
                app.addProperty("last_synced", last_change(app));
                app.add("StickersCategory", categories);
                JsonArray appDetail = new JsonArray();
                appDetail.add(app);
                answer(response, success, "Data found");
                response.add("AppDetail", appDetail);
            }
            send(exchange, 200, response.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    private static void answer(JsonObject response, String status, String message) {
        response.addProperty("status", status);
        response.addProperty("message", message);
    }

    /**
     * Copies of the entries not deleted (since null), or of those changed after since.
     */
    private static JsonArray changes(JsonArray entries, String since) {
        JsonArray changes = new JsonArray();
        if (entries != null) {
            for (JsonElement entry : entries) {
                JsonObject object = entry.getAsJsonObject();
                if (since == null ? !deleted(object) : object.get("changed").getAsString().compareTo(since) > 0) {
                    changes.add(object.deepCopy());
                }
            }
        }
        return changes;
    }

    private static boolean deleted(JsonObject entry) {
        return "1".equals(entry.get("is_delete").getAsString());
    }

    /**
     * The newest change time in the catalogue; times are "yyyy-MM-dd HH:mm:ss", so they order as text.
     */
    private static String last_change(JsonObject app) {
        String last = "";
        for (JsonElement category : app.getAsJsonArray("StickersCategory")) {
            JsonArray entries = new JsonArray();
            entries.add(category);
            if (category.getAsJsonObject().has("Stickers")) {
                entries.addAll(category.getAsJsonObject().getAsJsonArray("Stickers"));
            }
            for (JsonElement entry : entries) {
                String changed = entry.getAsJsonObject().get("changed").getAsString();
                last = changed.compareTo(last) > 0 ? changed : last;
            }
        }
        return last;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
