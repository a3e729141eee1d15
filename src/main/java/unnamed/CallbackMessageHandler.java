/*
 * Handles a Handler message whose what is 1 by calling a() on the oz3 carried in obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class CallbackMessageHandler implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        // Returning false for any other code lets the Handler's own handleMessage process it.
        if (message.what == 1) {
            ((oz3)message.obj).a();
            return true;
        } else {
            return false;
        }
    }
}
