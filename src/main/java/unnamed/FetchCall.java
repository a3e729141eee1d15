package unnamed;

import java.io.IOException;

/** One synchronous send of an {@link GetRequest} with the app's {@link HttpClient}. */
public final class FetchCall {
    public final HttpClient client;
    public final GetRequest request;

    public FetchCall(HttpClient client, GetRequest request) {
        this.client = client;
        this.request = request;
    }

    /** Sends the request on the calling thread (not the main thread). */
    public HttpResponse execute() throws IOException {
        okhttp3.OkHttpClient ok = client != null ? client.client : HttpClientHolder.client.client;
        return new HttpResponse(request, ok.newCall(request.toOkHttp()).execute());
    }
}
