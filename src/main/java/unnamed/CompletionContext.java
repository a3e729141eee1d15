package unnamed;

/** Where a completion is reported from. */
public interface CompletionContext {
}
