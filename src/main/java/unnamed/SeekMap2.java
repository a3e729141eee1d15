/*
 * Seek-position contract in which isStreamable returns false unless an implementation overrides
 * it.
 */
package unnamed;

public interface SeekMap2 {

    default boolean isStreamable() {
        return false;
    }

    SeekPointPair getSeekPoints(long timeUs);

    long getDurationUs();

    boolean isSeekable();
}
