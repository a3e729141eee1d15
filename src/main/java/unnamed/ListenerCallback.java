package unnamed;

/** A listener told when an event happens and when its state is reset. */
public interface ListenerCallback {
    void notifyEvent();

    void notifyReset();
}
