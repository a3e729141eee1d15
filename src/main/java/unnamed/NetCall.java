package unnamed;

import java.io.IOException;

/** One request on the shared client, run on the calling thread. */
public final class NetCall {
    public final NetClient client;
    public final GetRequest request;

    public NetCall(NetClient client, GetRequest request) {
        this.client = client;
        this.request = request;
    }

    public NetResponse execute() throws IOException {
        return new NetResponse(client.client.newCall(request.toOkHttp()).execute());
    }
}
