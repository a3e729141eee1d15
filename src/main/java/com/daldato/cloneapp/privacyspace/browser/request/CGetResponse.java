package com.daldato.cloneapp.privacyspace.browser.request;

import java.io.Closeable;

import okhttp3.Response;

/**
 * The head of an answer to a probe: status, type, length, disposition and the address it finally
 * came from. The body is never read; the connection is closed when this is made.
 */
public class CGetResponse implements Closeable {
    private final int code;
    private final String contentType;
    private final String contentDisposition;
    private final String url;
    private final long contentLength;

    public CGetResponse(Response response) {
        code = response.code();
        contentType = response.header("Content-Type");
        contentDisposition = response.header("Content-Disposition");
        url = response.request().url().toString();
        contentLength = lengthOf(response);
        response.close();
    }

    /** A ranged answer gives the total after the slash of Content-Range, else Content-Length. */
    private static long lengthOf(Response response) {
        String range = response.header("Content-Range");
        try {
            if (range != null && range.contains("/") && !range.endsWith("*")) {
                return Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
            }
            String len = response.header("Content-Length");
            return len == null ? 0 : Long.parseLong(len.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public boolean isSuccess() {
        return isSuccessful();
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentDisposition() {
        return contentDisposition;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getUrl() {
        return url;
    }

    public String getFinalUrl() {
        return url;
    }

    @Override
    public void close() {
    }
}
