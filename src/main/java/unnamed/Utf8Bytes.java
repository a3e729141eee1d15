package unnamed;

/** UTF-8 byte tests. */
public final class Utf8Bytes {
    private Utf8Bytes() {
    }

    /** A continuation byte has the form 10xxxxxx, i.e. -128..-65 as a signed byte. */
    public static boolean isNotTrailingByte(byte b) {
        return b > -65;
    }
}
