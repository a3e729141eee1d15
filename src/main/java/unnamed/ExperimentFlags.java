package unnamed;

/** An ads experiment switch; INSTANCE is whether ads initialization is turned off. */
public final class ExperimentFlags {
    public static final ExperimentFlags INSTANCE = new ExperimentFlags(false);
    public volatile boolean value;

    public ExperimentFlags(boolean value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
