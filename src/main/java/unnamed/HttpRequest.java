package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A call to the app's server: the address (path, or url when set), the parameters, extra request
 * headers, and a method
 * byte (0 GET with the parameters in the query, 1 POST with them as a form). enqueue runs it on a
 * background thread and hands the answer to the callback on the main thread.
 */
public final class HttpRequest {
    /**
     * System property naming the server to use instead of the placeholder hosts the code calls
     * (https://*.example/...), e.g. "http://127.0.0.1:8080". Unset: the addresses stay as given.
     */
    public static final String SERVER_PROPERTY = "cloneapp.server";
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final byte method;
    public String path;
    public String url;
    public final Map params = new LinkedHashMap();
    public final Map headers = new LinkedHashMap();

    public HttpRequest(byte method) {
        this.method = method;
    }

    /** The address after the server setting is applied: a placeholder host is replaced by it. */
    public static String resolve(String address) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) return address;
        int hostStart = address.indexOf("://") + 3;
        int hostEnd = address.indexOf('/', hostStart);
        String host = address.substring(hostStart, hostEnd < 0 ? address.length() : hostEnd);
        if (hostStart < 3 || !host.endsWith(".example")) return address;
        return server + (hostEnd < 0 ? "" : address.substring(hostEnd));
    }

    public static String encode(Map params) {
        StringBuilder sb = new StringBuilder();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    /** Sends the request and returns the answer's text; a status other than 2xx is an IOException. */
    public String execute() throws IOException {
        String address = resolve(url != null ? url : path);
        String query = encode(params);
        if (method == 0 && !query.isEmpty()) {
            address += (address.indexOf('?') < 0 ? "?" : "&") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            for (Object o : headers.entrySet()) {
                Map.Entry header = (Map.Entry) o;
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
            if (method != 0) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    public void enqueue(DoubleBits callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Object value = callback.readBody(execute());
                    mainHandler.post(new HttpResultTask(callback, value, null));
                } catch (Exception e) {
                    mainHandler.post(new HttpResultTask(callback, null, e));
                }
            }
        });
    }
}
