package unnamed;

/** A piece of media a source loads for playing (one period of its timeline). */
public interface MediaPeriod2 {
    long getBufferedPositionUs();
}
