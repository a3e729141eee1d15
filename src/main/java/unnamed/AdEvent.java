package unnamed;

/** Something that happened to an ad (its type code, e.g. loaded, shown, clicked, closed) with its data. */
public final class AdEvent {
    public final int type;
    public final Object data;

    public AdEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
