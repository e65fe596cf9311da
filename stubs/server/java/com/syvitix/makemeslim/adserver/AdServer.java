// Stand-in for the publisher's ad server, which can't be had here: a small HTTPS server on
// 127.0.0.1 that answers the app-list path from inventory.json beside it, in the shape that
// AdDataLoadTask parses, and serves the placeholder images beside it. Its certificate for the ad
// server's host is made by the JDK's keytool at first use. Tests and the start point the JVM's
// https.proxyHost/https.proxyPort at a CONNECT tunnel beside it and trust that certificate alone,
// so the app's own URL stays.
package com.syvitix.makemeslim.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class AdServer {
    static final String HOST = "ads.example";
    static final String APP_LIST = "/art_work/api/AdvertiseNewApplicationsAppCenter/17/";
    static final String IMAGES = "/art_work/images/";
    private static final char[] PASSWORD = "adserver".toCharArray();
    private static SSLContext tls;
    private final HttpsServer server;
    private final ServerSocket tunnel;
    private SSLSocketFactory previousFactory;

    public AdServer() throws IOException {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        server.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptTunnels);
        accept.setDaemon(true);
        accept.start();
    }

    // A key pair with a self-signed certificate for HOST, made once; clients trust that certificate alone
    private static synchronized SSLContext tls() throws IOException {
        if (tls != null) {
            return tls;
        }
        try {
            File store = File.createTempFile("adserver", ".p12");
            store.delete();
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD),
                    "-alias", "ads", "-keyalg", "EC", "-dname", "CN=" + HOST, "-ext", "san=dns:" + HOST, "-validity", "7")
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
            keyManagers.init(keys, PASSWORD);
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("ads", keys.getCertificate("ads"));
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
            trustManagers.init(trusted);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return tls = context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    // Points the JVM's HTTPS traffic at the tunnel, trusting this server's certificate
    public AdServer useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        return this;
    }

    public void stop() throws IOException {
        server.stop(0);
        tunnel.close();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        if (previousFactory != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        }
    }

    private void acceptTunnels() {
        try {
            while (true) {
                Socket client = tunnel.accept();
                inBackground(() -> join(client));
            }
        } catch (IOException e) {
            // the tunnel was closed by stop()
        }
    }

    // Answers a CONNECT request and joins its connection to the HTTPS server
    private void join(Socket client) {
        try {
            InputStream in = client.getInputStream();
            // the request's head ends with an empty line
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int c = in.read();
                if (c < 0) {
                    throw new IOException("no CONNECT request");
                }
                last = (last << 8) | c;
            }
            Socket target = new Socket("127.0.0.1", server.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            inBackground(() -> copy(target, client));
            copy(client, target);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException closed) {
                // nothing left to release
            }
        }
    }

    private static void inBackground(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    // Copies until the source ends, then closes the destination
    private static void copy(Socket from, Socket to) {
        try (Socket closing = to) {
            pump(from.getInputStream(), closing.getOutputStream());
        } catch (IOException e) {
            // either side closed
        }
    }

    private static void pump(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = name.contains("/") ? null : AdServer.class.getResourceAsStream("/adserver/" + name);
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pump(in, out);
        in.close();
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host");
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
