package unnamed;

import java.io.Closeable;

/**
 * Answer to a {@link FetchCall}: status code, headers, body (null when there is none), the
 * request it answers, and its Content-Length / Content-Type.
 */
public final class HttpResponse implements Closeable {
    public final int code;
    public final GetRequest request;
    public final ResponseBody body;
    public final long contentLength;
    public final String contentType;
    private final okhttp3.Response response;

    /** As the ads SDK's network layer answers (fetchResponse): status, headers, length, body stream. */
    public int statusCode;
    public java.util.List headerList;
    public java.io.InputStream content;

    /** An answer read straight from an HttpURLConnection; content is null when it has no body. */
    public HttpResponse(int statusCode, java.util.List headerList, int contentLength, java.io.InputStream content) {
        this.statusCode = statusCode;
        this.code = statusCode;
        this.headerList = headerList;
        this.contentLength = contentLength;
        this.content = content;
        this.request = null;
        this.body = null;
        this.contentType = null;
        this.response = null;
    }

    public HttpResponse(GetRequest request, okhttp3.Response response) {
        this.request = request;
        this.response = response;
        this.code = response.code();
        this.body = response.body() != null ? new ResponseBody(response.body()) : null;
        this.contentLength = response.body() != null ? response.body().contentLength() : -1L;
        this.contentType = response.header("Content-Type");
    }

    /** Status 200..299. */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public String header(String name, String defaultValue) {
        String v = response.header(name);
        return v != null ? v : defaultValue;
    }

    @Override
    public void close() {
        response.close();
    }
}
