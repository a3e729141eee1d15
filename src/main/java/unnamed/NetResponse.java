package unnamed;

import java.io.Closeable;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A finished HTTP response: its code and body; close releases the connection. */
public final class NetResponse implements Closeable {
    public final Response response;
    public final int code;
    public final ResponseBody body;

    public NetResponse(Response response) {
        this.response = response;
        this.code = response.code();
        this.body = response.body();
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Override
    public void close() {
        response.close();
    }
}
