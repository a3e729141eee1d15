package unnamed;

import java.io.IOException;
import java.util.Map;

/** Hands a measurement request's answer to the request's callback, on the worker. */
public class NetworkResultTask implements Runnable {
    public final EmbraveAdRunnable request;
    public final int code;
    public final IOException error;
    public final byte[] body;
    public final Map headers;

    public NetworkResultTask(EmbraveAdRunnable request, int code, IOException error, byte[] body, Map headers) {
        this.request = request;
        this.code = code;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        ((NetworkCallback) request.listener).onResponse((String) request.tag, code, error, body, headers);
    }
}
