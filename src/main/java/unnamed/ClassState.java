package unnamed;

/** The results table kept for one class by ClassScopedCache. */
public final class ClassState extends CacheEntry {
    public ClassState() {
        super();
    }
}
