/*
 * Stand-in for the app's own server (the code calls it at placeholder addresses such as
 * https://api.example/Server?fn=it, /ServerGP?fn=feedbackpost, /GPay?fn=ck, /sharecfg/config_xx.json).
 * It runs on this machine (127.0.0.1) with the JDK's HTTP server; HttpRequest sends the app's calls
 * here when the system property "cloneapp.server" holds its address (see HttpRequest.SERVER_PROPERTY).
 * Answers follow the parsing code of each call: an empty "err" means success, otherwise "msg" says
 * why; purchases, redeem codes and key checks are always refused (nothing is paid or unlocked here).
 * A bug report's attachments (PUT /upFiles/...) and APKs (apk_upload) are kept as received.
 * Other addresses (e.g. the resource server's /api/<type>/config.json) answer 404: nothing there.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppServer {
    public final HttpServer http;
    /** First time each device id ("i") was seen: the user's creation time ("uct"). */
    public final Map<String, Long> users = new ConcurrentHashMap<>();
    /** Feedback posted per device id. */
    public final Map<String, List<JSONObject>> feedback = new ConcurrentHashMap<>();
    /** Every call received, as "path?fn" (for tests). */
    public final List<String> calls = new ArrayList<>();
    /** Bug report attachments received, by key ("upFiles/..."). */
    public final Map<String, byte[]> attachments = new ConcurrentHashMap<>();
    /** APKs received with bug reports, in order. */
    public final List<ApkUpload> apks = new ArrayList<>();

    /** One APK sent with a bug report: the report's id, the app's package and version, the file. */
    public static final class ApkUpload {
        public String fbid, pkg, vc, vn;
        public byte[] bytes;
    }

    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on a free port and points the app at it. */
    public static AppServer start() throws IOException {
        AppServer server = new AppServer(0);
        server.http.start();
        System.setProperty("cloneapp.server", server.address());
        return server;
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("cloneapp.server");
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] received = readAll(exchange.getRequestBody());
        if ("POST".equals(exchange.getRequestMethod()) && !"apk_upload".equals(params.get("fn"))) {
            parse(new String(received, StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath();
        if ("PUT".equals(exchange.getRequestMethod()) && path.startsWith("/upFiles/")) {
            attachments.put(path.substring(1), received);
        } else if ("apk_upload".equals(params.get("fn"))) {
            ApkUpload apk = new ApkUpload();
            apk.fbid = params.get("fbid");
            apk.pkg = params.get("pkg");
            apk.vc = params.get("vc");
            apk.vn = params.get("vn");
            apk.bytes = received;
            synchronized (apks) {
                apks.add(apk);
            }
        }
        synchronized (calls) {
            calls.add(path + (params.containsKey("fn") ? "?" + params.get("fn") : ""));
        }
        String body;
        int code = 200;
        try {
            JSONObject answer = answer(path, params);
            if (answer == null) {
                code = 404;
                body = "{\"err\":\"not found\"}";
            } else {
                body = answer.toString();
            }
        } catch (JSONException e) {
            code = 500;
            body = "{\"err\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one call, or null for an address the app does not use. */
    public JSONObject answer(String path, Map<String, String> p) throws JSONException {
        long now = System.currentTimeMillis();
        String device = p.getOrDefault("i", "");
        JSONObject ok = new JSONObject().put("err", "").put("status", 0).put("now", now);
        if (path.startsWith("/sharecfg/")) {
            return new JSONObject().put("txt", "");
        }
        if (path.startsWith("/upFiles/")) {
            return ok; // an attachment, kept in handle
        }
        if (path.endsWith("/config.json")) {
            return new JSONObject().put("err", "").put("vc", 0);
        }
        String fn = p.getOrDefault("fn", "");
        if (path.endsWith("/GPay")) {
            // purchase checks (ck) and restores (cs): never paid here
            return new JSONObject().put("err", "msg").put("msg", "purchase not verified").put("status", -1);
        }
        switch (fn) {
            case "it": {
                // the user's config: first seen time, not subscribed, no expiry, images on
                long created = users.computeIfAbsent(device, k -> now);
                return ok.put("st", now).put("uct", created).put("iv", 0).put("nu", created == now ? 1 : 0)
                        .put("img", 1).put("isi", 0).put("iap", 50).put("fc", 0).put("fk", 0)
                        .put("ad", 5).put("jlgg", 1).put("ua", "").put("pw", "").put("soff", "")
                        .put("ic", "1"); // init config: the app only checks that one came
            }
            case "feedbackpost": {
                // kept as the feedback list shows it: id, time, title, text, reply (none yet), gift days
                List<JSONObject> list = feedback.computeIfAbsent(device, k -> new ArrayList<>());
                JSONObject item = new JSONObject().put("id", list.size() + 1).put("t", now).put("ft", p.getOrDefault("ft", ""))
                        .put("ds", p.getOrDefault("fd", "")).put("fr", "").put("fd", 0)
                        .put("info", p.getOrDefault("info", "")).put("upFiles", p.getOrDefault("upFiles", ""));
                list.add(item);
                return ok.put("id", item.getInt("id"));
            }
            case "fba_exist": {
                // whether an APK of this package and version came already
                boolean has = false;
                synchronized (apks) {
                    for (ApkUpload apk : apks) has |= apk.pkg.equals(p.get("pkg")) && apk.vc.equals(p.get("ver"));
                }
                return ok.put("value", has);
            }
            case "apk_upload":
                // the APK, kept in handle; the answer gives the address it is kept at
                return ok.put("url", address() + "/apk/" + p.get("pkg") + "_" + p.get("vc") + ".apk");
            case "feedbackview":
                return ok.put("data", new JSONArray(feedback.getOrDefault(device, new ArrayList<>())));
            case "gem":
                // points for watched ads (jf), shown out of mt; lt > 0: ads may still be watched today.
                // No ad ever shows here, so no points are ever earned
                return ok.put("jf", 0).put("mt", 6).put("lt", 5);
            case "ecode":
                return new JSONObject().put("err", "msg").put("msg", "invalid code").put("status", -1);
            case "verifyKey":
                return new JSONObject().put("err", "msg").put("msg", "invalid key").put("status", -1);
            case "mini_recommand":
                // the game center's recommended mini game (fields as DownloadInfo reads them)
                return ok.put("data", new JSONArray().put(new JSONObject().put("id", 1).put("nm", "Game 1")
                        .put("tp", 0).put("st", "A game").put("sc", "").put("ic", "").put("vc", 1)));
            case "mini_updates":
            case "hotSites":
                return ok.put("data", new JSONArray());
            case "log_gp":
            case "dhis":
            case "fcm":
                return ok;
            default:
                return null;
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the stand-in alone: java server.AppServer [port] */
    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.http.start();
        System.out.println("app server stand-in at " + server.address());
    }
}
