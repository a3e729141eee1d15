/*
 * Sends requests from the app's OkHttpUtils builders to a JDK HttpServer bound to loopback on a
 * free port. The /echo context reflects method, raw query and body back as JSON, and /flaky fails
 * its first hit with 503. The helper run executes a RequestCall with a JsonCallback, then
 * alternates short sleeps with idling the main looper until a result arrives, because the request
 * runs on another thread while the callback is delivered through the main looper. The tests check
 * parameter encoding, how errors reach onError, and which methods are retried.
 */
package com.daldato.cloneapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** The app's request path: a builder, the shared client, the answer parsed off the main thread and delivered on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestCallTest {
    /**
     * Created in start and stopped in stop for every test, so each test gets its own port and its
     * own /flaky counter.
     */
    private HttpServer server;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // answers {"method":..,"query":..,"body":..} of the request it got
        server.createContext("/echo", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // String.valueOf turns a null raw query into the text "null", because Map.of rejects
            // null values.
            byte[] b = new JSONObject(java.util.Map.of("method", ex.getRequestMethod(),
                    "query", String.valueOf(ex.getRequestURI().getRawQuery()), "body", body))
                    .toString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(b); }
        });
        // fails the first request and answers the next ones
        java.util.concurrent.atomic.AtomicInteger hits = new java.util.concurrent.atomic.AtomicInteger();
        server.createContext("/flaky", ex -> {
            byte[] b = ("{\"hits\":" + hits.incrementAndGet() + "}").getBytes(StandardCharsets.UTF_8);
            // The status is read after the increment: hit 1 gets 503 and later hits get 200, and
            // the body carries the count so a test can tell how many requests arrived.
            ex.sendResponseHeaders(hits.get() == 1 ? 503 : 200, b.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(b); }
        });
        server.start();
    }

    @After
    public void stop() { server.stop(0); }

    private String url(String path) { return "http://localhost:" + server.getAddress().getPort() + path; }

    /** Runs the call and waits until its callback has run on the main looper; returns data or the error. */
    private Object run(RequestCall call) throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        call.execute(new JsonCallback() {
            @Override public void onSuccess(JSONObject data, int id) {
                // Checks that success is delivered on the main looper.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                got.set(data);
            }
            @Override public void onError(Call c, Exception e, int id) { got.set(e); }
        });
        // Up to 200 rounds of 50 ms, about 10 seconds, with the main looper idled each round so a
        // queued callback can run.
        for (int i = 0; i < 200 && got.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(got.get());
        return got.get();
    }

    @Test
    public void getSendsParamsInQueryAndPostSendsForm() throws Exception {
        JSONObject get = (JSONObject) run(OkHttpUtils.newGetBuilder().url(url("/echo")).addParams("a", "1").addParams("b", "x y").build());
        assertEquals("GET", get.getString("method"));
        // The raw query is compared, so the space in "x y" must arrive encoded as %20.
        assertEquals("a=1&b=x%20y", get.getString("query"));
        JSONObject post = (JSONObject) run(OkHttpUtils.newPostFormBuilder().url(url("/echo")).addParams("k", "v").addParams("n", null).build());
        assertEquals("POST", post.getString("method"));
        // A null form value is sent as an empty value, giving "n=".
        assertEquals("k=v&n=", post.getString("body"));
    }

    @Test
    public void failuresReachOnError() throws Exception {
        // No context serves /missing, so the server answers 404, which reaches onError as an
        // IOException whose message holds the code.
        Object notFound = run(OkHttpUtils.newGetBuilder().url(url("/missing")).build());
        assertTrue(notFound instanceof java.io.IOException);
        assertTrue(((Exception) notFound).getMessage().contains("404"));
        // A malformed URL is reported through onError as IllegalArgumentException; if execute
        // threw it instead, run would throw and the test would fail.
        assertTrue(run(OkHttpUtils.newGetBuilder().url("not a url").build()) instanceof IllegalArgumentException);
    }

    @Test
    public void aFailedGetIsRetriedOnceAPostIsNot() throws Exception {
        // hits is 2: the first GET got 503 and one more attempt got 200.
        assertEquals(2, ((JSONObject) run(OkHttpUtils.newGetBuilder().url(url("/flaky")).build())).getInt("hits"));
        server.removeContext("/flaky");
        java.util.concurrent.atomic.AtomicInteger posts = new java.util.concurrent.atomic.AtomicInteger();
        // The replacement /flaky counts its hits and answers 503 with no body, so the count shows
        // the POST was sent only once.
        server.createContext("/flaky", ex -> {
            posts.incrementAndGet();
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        assertTrue(run(OkHttpUtils.newPostFormBuilder().url(url("/flaky")).build()) instanceof java.io.IOException);
        assertEquals(1, posts.get());
    }
}
