package unnamed;

/** What produces the result a ResultCompleter waits for. */
public interface CompletionSource {
}
