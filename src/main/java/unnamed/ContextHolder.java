package unnamed;

/** Holds a Context (value) for a provider that needs one later. */
public final class ContextHolder {
    public Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }
}
