package unnamed;

/** The flags IntentUtils passes when it asks the package manager for one component's info. */
public final class ComponentFlags {
    private ComponentFlags() {
    }

    /** No extra data is asked for: callers read only the component's own fields. */
    public static int getQueryFlags() {
        return 0;
    }
}
