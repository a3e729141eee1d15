/*
 * Sends the held Message to its target (a null message throws), clears the field and hands this
 * holder back to MessageDispatcher.recycle.
 */
package unnamed;

import android.os.Message;

public final class MessageHolder {
    public Message message;

    public final void sendAndRelease() {
        Message message = this.message;
        message.getClass();
        message.sendToTarget();
        this.message = null;
        MessageDispatcher.recycle(this);
    }
}
