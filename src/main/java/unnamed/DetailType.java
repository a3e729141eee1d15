package unnamed;

/** The kind recorded in an event detail; the zero value is the unset default. */
public enum DetailType {
    UNSPECIFIED(0);

    public final int number;

    DetailType(int number) {
        this.number = number;
    }
}
