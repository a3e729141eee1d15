package unnamed;

import java.util.ArrayDeque;

/**
 * char[] buffers handed back after use, kept for reuse while their total stays under
 * maxCharsTotal.
 */
public final class CharPool {
    public static final CharPool INSTANCE = new CharPool();
    public static final ArrayDeque<char[]> arrays = new ArrayDeque<>();
    public static int charsTotal;
    public static final int maxCharsTotal = 1024 * 1024;

    // a buffer of at least size chars, from the pool when one is there
    public char[] take(int size) {
        synchronized (this) {
            char[] array = arrays.pollLast();
            if (array != null) {
                charsTotal -= array.length;
                if (array.length >= size) {
                    return array;
                }
            }
        }
        return new char[size];
    }
}
