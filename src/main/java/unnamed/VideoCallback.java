package unnamed;

import java.util.Map;

/**
 * Completes the media future from the "/video" messages of the ad's web view (kind 20): a
 * message with an error fails it, any other completes it with the web view and the message.
 */
public final class VideoCallback {
    public final AdFuture future;
    public final byte kind;

    public VideoCallback(AdFuture future, byte kind) {
        this.future = future;
        this.kind = kind;
    }

    public void onMessage(Object webView, Map params) {
        Object error = params == null ? null : params.get("error");
        if (error != null) {
            future.setException(new AdLoadError(3, String.valueOf(error)));
            return;
        }
        future.complete(new Object[]{webView, params});
    }
}
