package unnamed;

/** Why an output (surface) operation failed: its code. */
public final class OutputSurface {
    public static final OutputSurface UNKNOWN = new OutputSurface(0, "unknown");
    public final int code;
    public final String name;

    public OutputSurface(int code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + "(" + code + ")";
    }
}
