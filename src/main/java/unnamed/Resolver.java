package unnamed;

/** Resolves a request to a value. */
public interface Resolver {
    Object resolve(Request request);
}
