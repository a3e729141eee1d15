package unnamed;

/** The key a handler is looked up by in a ModelCache. */
public interface HandlerKey {
}
