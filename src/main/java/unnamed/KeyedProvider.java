package unnamed;

/** A handler (provider, a KeyHandler) paired with the key it is to be called with. */
public final class KeyedProvider {
    public final Object provider;
    public final Object key;

    public KeyedProvider(Object provider, Object key) {
        this.provider = provider;
        this.key = key;
    }
}
