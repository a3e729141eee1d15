package unnamed;

/** The callbacks of one mediation load: the main one, an optional second one, and a kind. */
public class CallbackBundle {
    public final Object primary;
    public final Object secondary;
    public final byte kind;

    public CallbackBundle(Object primary, Object secondary, byte kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }
}
