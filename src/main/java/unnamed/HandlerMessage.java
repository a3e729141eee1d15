package unnamed;

import android.os.Message;

/** A message obtained from a HandlerWrapper, until it is sent; recycle lets go of it. */
public final class HandlerMessage {
    public Message message;

    public HandlerMessage(Message message) {
        this.message = message;
    }

    public final void recycle() {
        this.message = null;
    }
}
