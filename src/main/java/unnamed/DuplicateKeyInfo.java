/*
 * Records a key that was given two values and turns it into an exception message.
 */
package unnamed;

public final class DuplicateKeyInfo {
    public final Object firstValue;
    public final Object secondValue;
    public final Object key;

    public DuplicateKeyInfo(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * The exception is returned, not thrown, so the caller decides when to throw it. Key "a" with
     * values 1 and 2 gives "Multiple entries with same key: a=1 and a=2".
     */
    public final IllegalArgumentException createDuplicateKeyException() {
        return new IllegalArgumentException(
                "Multiple entries with same key: " + this.key + "=" + this.firstValue + " and " + this.key + "=" + this.secondValue);
    }
}
