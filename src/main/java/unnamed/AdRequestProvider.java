package unnamed;

/** Provides what an ad request is built from; target is the consumer its result goes to. */
public final class AdRequestProvider {
    public Object target;

    public AdRequestProvider() {
    }
}
