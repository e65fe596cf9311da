// Stand-in for the publisher's ad server, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers the app-list path from inventory.json beside it, in the shape that
// AdDataLoadTask parses, and serves the placeholder images beside it. Tests and the start point
// the JVM's http.proxyHost/http.proxyPort at it, so the app's own URL stays.
package com.syvitix.makemeslim.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AdServer {
    static final String APP_LIST = "/art_work/api/AdvertiseNewApplicationsAppCenter/17/";
    static final String IMAGES = "/art_work/images/";
    private final HttpServer server;

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    // Points the JVM's plain-HTTP traffic at this server
    public AdServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = name.contains("/") ? null : AdServer.class.getResourceAsStream("/adserver/" + name);
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body = null;
        String type = "application/json";
        try {
            if (path.startsWith(APP_LIST)) {
                body = appList(base + IMAGES).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith(IMAGES) && path.endsWith(".png")) {
                body = resource(path.substring(IMAGES.length()));
                type = "image/png";
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject find(JSONArray apps, String id) throws JSONException {
        for (int i = 0; i < apps.length(); i++) {
            if (apps.getJSONObject(i).getString("id").equals(id)) {
                return apps.getJSONObject(i);
            }
        }
        throw new JSONException("no app " + id);
    }

    private static String link(JSONObject app) throws JSONException {
        return "https://play.google.com/store/apps/details?id=" + app.getString("package");
    }

    private static JSONArray subCategory(JSONArray apps, JSONArray ids, String images) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject app = find(apps, ids.getString(i));
            list.put(new JSONObject().put("id", app.getString("id")).put("app_id", app.getString("package"))
                    .put("position", String.valueOf(i + 1)).put("name", app.getString("name"))
                    .put("icon", images + app.getString("image")).put("star", app.getString("star"))
                    .put("installed_range", app.getString("installed")).put("app_link", link(app))
                    .put("banner", images + app.getString("image")));
        }
        return list;
    }

    private static JSONArray categories(JSONArray apps, JSONArray categories, String images) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            list.put(new JSONObject().put("id", category.getString("id")).put("name", category.getString("name"))
                    .put("is_active", "1").put("sub_category", subCategory(apps, category.getJSONArray("apps"), images)));
        }
        return list;
    }

    static JSONObject appList(String images) throws IOException, JSONException {
        JSONObject inventory = new JSONObject(new String(resource("inventory.json"), StandardCharsets.UTF_8));
        JSONArray apps = inventory.getJSONArray("apps");
        JSONArray data = new JSONArray();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            data.put(new JSONObject().put("app_link", link(app)).put("thumb_image", images + app.getString("image"))
                    .put("full_thumb_image", images + app.getString("image"))
                    .put("package_name", app.getString("package")).put("name", app.getString("name")));
        }
        JSONObject nativeAd = inventory.getJSONObject("native_ad");
        return new JSONObject().put("status", "1").put("data", data)
                .put("app_center", categories(apps, inventory.getJSONArray("app_center"), images))
                .put("home", categories(apps, inventory.getJSONArray("home"), images))
                .put("more_apps", new JSONArray().put(new JSONObject()
                        .put("sub_category", subCategory(apps, inventory.getJSONArray("more_apps"), images))))
                .put("native_add", new JSONObject().put("image", images + nativeAd.getString("image"))
                        .put("playstore_link", link(find(apps, nativeAd.getString("app")))));
    }
}
