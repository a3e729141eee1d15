/*
 * Holds a zero default offset; the static block takes the class object of libcore.io.Memory when
 * this class is initialized.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
    public static final int DEFAULT_OFFSET = 0;

    static {
        Class<Memory> memoryClass = Memory.class;
    }
}
