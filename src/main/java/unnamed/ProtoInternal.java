package unnamed;

/** Numbering shared by the generated messages. */
public final class ProtoInternal {
    private ProtoInternal() {
    }

    /** The 0-based method index of a method number (numbers start at 1). */
    public static int methodOrdinal(int method) {
        return method - 1;
    }

    /**
     * The enum number of a stored field value: stored values are the proto number, known numbers
     * 0..4 map to 2..6; anything else is 0 (unknown).
     */
    public static int enumNumber(int stored) {
        return stored >= 0 && stored <= 4 ? stored + 2 : 0;
    }
}
