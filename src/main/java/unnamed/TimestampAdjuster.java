package unnamed;

/** Adjusts the timestamps of a stream to start from a common point. */
public interface TimestampAdjuster {
}
