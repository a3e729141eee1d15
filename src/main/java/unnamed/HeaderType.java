package unnamed;

/** The kind recorded in an event header; the zero value is the unset default. */
public enum HeaderType {
    UNSPECIFIED(0);

    public final int number;

    HeaderType(int number) {
        this.number = number;
    }
}
