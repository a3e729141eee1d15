package unnamed;

import java.io.IOException;

/** One synchronous send of an {@link HttpRequest2} with the app's {@link HttpClient}. */
public final class FetchCall {
    public final HttpClient client;
    public final HttpRequest2 request;

    public FetchCall(HttpClient client, HttpRequest2 request) {
        this.client = client;
        this.request = request;
    }

    /** Sends the request on the calling thread (not the main thread). */
    public HttpResponse execute() throws IOException {
        okhttp3.OkHttpClient ok = client != null ? client.client : HttpClientHolder.client.client;
        return new HttpResponse(request, ok.newCall(request.toOkHttp()).execute());
    }
}
