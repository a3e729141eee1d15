package unnamed;

/** Takes a time stamp (ms). */
public interface TimestampReceiver {
    void onTimestamp(long timeMs);
}
