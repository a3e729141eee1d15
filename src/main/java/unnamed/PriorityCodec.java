package unnamed;

/** Transport event priority, stored in the events database as its number. */
public enum PriorityCodec {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    public static PriorityCodec fromValue(int value) {
        switch (value) {
            case 0:
                return DEFAULT;
            case 1:
                return VERY_LOW;
            case 2:
                return HIGHEST;
            default:
                throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }

    public int toValue() {
        return ordinal();
    }
}
