/*
 * Names an option by a non-empty key, with a value and a key-bytes updater. Equality and hashing
 * use only the key, so two options with the same key but different values are equal and share one
 * slot in a set or map.
 */
package unnamed;

import android.text.TextUtils;

public final class Option {
    public static final KindedHandler DEFAULT = new KindedHandler((byte) 25);
    /**
     * Volatile, so a write from one thread is visible to readers on other threads.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final KeyBytesUpdater transformer;

    public Option(String key, Object value, KeyBytesUpdater transformer) {
        // A null or empty key is rejected before any field is set.
        if (TextUtils.isEmpty(key)) {
            MultiPurposeHandler.throwIllegalArgument("Must not be null or empty");
            throw null;
        }
        this.key = key;
        this.value = value;
        this.transformer = transformer;
    }

    /**
     * Uses the shared default updater. Note the argument order: value first, then key.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return TextConcat.finish(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
