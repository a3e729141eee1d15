package unnamed;

/** A cached serializer for one class. */
public final class CachedSerializer {
    public final DefaultHook hook;

    public CachedSerializer(DefaultHook hook) {
        this.hook = hook;
    }
}
