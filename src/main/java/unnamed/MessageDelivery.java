package unnamed;

/**
 * A message to a player component (target), of a type with a payload, delivered on some thread
 * (DispatchRunnable7 kind 6 delivers it on an external one); markAsProcessed wakes whoever waits
 * for the delivery.
 */
public final class MessageDelivery {
    /** What takes the message. */
    public interface Target {
        void handleMessage(int messageType, Object payload) throws PlayerErrorException;
    }

    public final Target target;
    public final int messageType;
    public final Object payload;
    public boolean isDelivered;
    public boolean isProcessed;

    public MessageDelivery(Target target, int messageType, Object payload) {
        this.target = target;
        this.messageType = messageType;
        this.payload = payload;
    }

    public final synchronized void markAsProcessed(boolean isDelivered) {
        this.isDelivered |= isDelivered;
        this.isProcessed = true;
        notifyAll();
    }
}
