package unnamed;

/**
 * How a generated message lays out its fields: its default instance, the encoded field info and
 * the objects (field names, verifiers) it refers to.
 */
public final class RawMessageInfo {
    public final GeneratedMessage2 defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(GeneratedMessage2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

    /** The number of fields the info describes; an empty info describes none. */
    public int getFieldCount() {
        return info.isEmpty() ? 0 : info.charAt(0);
    }
}
