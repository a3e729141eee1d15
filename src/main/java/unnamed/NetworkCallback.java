package unnamed;

import java.util.Map;

/** Told the answer of a measurement request: its code, error, body and headers. */
public interface NetworkCallback {
    void onResponse(String appId, int code, Throwable error, byte[] body, Map headers);
}
