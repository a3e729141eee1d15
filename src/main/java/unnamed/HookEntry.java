package unnamed;

/** A cached serializer for one class. */
public final class HookEntry {
    public final DefaultHook hook;

    public HookEntry(DefaultHook hook) {
        this.hook = hook;
    }
}
