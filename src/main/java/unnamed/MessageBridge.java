package unnamed;

import java.util.Map;

/** Sends messages from native code to the page. */
public class MessageBridge {
    /** Where the messages go. */
    public interface Sender {
        void post(Map message);
    }

    public final Sender sender;

    public MessageBridge(Sender sender) {
        this.sender = sender;
    }
}
