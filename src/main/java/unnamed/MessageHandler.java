package unnamed;

import java.util.Map;

/**
 * A handler of a web view's messages on one path. Kind 6 passes the message to its VideoCallback
 * together with the web view that sent it.
 */
public final class MessageHandler {
    public final Object callback;
    public final byte kind;

    public MessageHandler(Object callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public void handle(Object webView, Map params) {
        if (callback instanceof VideoCallback) {
            ((VideoCallback) callback).onMessage(webView, params);
        }
    }
}
