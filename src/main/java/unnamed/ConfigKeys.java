package unnamed;

/** Option keys of capture configs. */
public final class ConfigKeys {
    /** The int option a capture config carries (its input format). */
    public static final String INT_OPTION = "camerax.core.imageInput.inputFormat";

    private ConfigKeys() {
    }
}
