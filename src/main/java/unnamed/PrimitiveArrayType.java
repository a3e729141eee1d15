/*
 * Describes a primitive array kind by one byte: 0 means byte[] and any other value means int[].
 * Each method switches on the kind to return the array length, the element size in bytes (1 or 4)
 * or the pool name.
 */
package unnamed;

public final class PrimitiveArrayType {
    public final byte kind;

    /**
     * The array passed in must match the kind, or the cast throws ClassCastException.
     */
    public final int length(Object array) {
        switch (kind) {
            case 0: return ((byte[]) array).length;
            default: return ((int[]) array).length;
        }
    }

    public final int elementSize() {
        switch (kind) {
            case 0: return 1;
            default: return 4;
        }
    }

    public final String poolName() {
        switch (kind) {
            case 0: return "ByteArrayPool";
            default: return "IntegerArrayPool";
        }
    }

    public PrimitiveArrayType(byte kind) {
        this.kind = kind;
    }
}
