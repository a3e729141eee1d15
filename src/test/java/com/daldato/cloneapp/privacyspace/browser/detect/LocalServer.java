package com.daldato.cloneapp.privacyspace.browser.detect;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Serves fixed answers from this machine (loopback) for the browser tests. */
final class LocalServer implements AutoCloseable {
    final HttpServer server;

    LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
    }

    String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    /** body is sent as text, or when size > 0 as that many zero bytes. */
    LocalServer serve(String path, String type, String body, int size) {
        server.createContext(path, ex -> {
            byte[] b = size > 0 ? new byte[size] : body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", type);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (!"HEAD".equals(ex.getRequestMethod())) out.write(b);
            }
        });
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
