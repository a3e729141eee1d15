package unnamed;

/** The default key for keysets; none is registered here, so keysets are stored unprotected. */
public final class KeyRegistry {
    public static volatile KeyHandle defaultKey;

    private KeyRegistry() {
    }
}
