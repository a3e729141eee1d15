package unnamed;

/** Told when a full-screen ad is closed. */
public interface AdCloseListener {
    void onClosed();
}
