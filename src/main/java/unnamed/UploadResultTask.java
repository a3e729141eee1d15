package unnamed;

import java.io.IOException;
import java.util.Map;

/** Hands an upload's answer (code, error, body, headers) to its callback, on the worker. */
public class UploadResultTask implements Runnable {
    public final String appId;
    public final UploadCallback callback;
    public final int code;
    public final IOException error;
    public final byte[] body;
    public final Map headers;

    public UploadResultTask(String appId, UploadCallback callback, int code, IOException error, byte[] body, Map headers) {
        this.appId = appId;
        this.callback = callback;
        this.code = code;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        callback.onResult(appId, code, error, body, headers);
    }
}
