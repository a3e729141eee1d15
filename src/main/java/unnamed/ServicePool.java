package unnamed;

/** The registry of the serializers keys and parameters are written with, in priority order. */
public final class ServicePool {
    public static ServicePool instance;
    public final Object[] factories;
    public final byte kind;

    public ServicePool(Object[] factories, byte kind) {
        this.factories = factories;
        this.kind = kind;
    }
}
