package unnamed;

/** Receives ad errors under a short reason name, e.g. "MalformedJson". */
public interface AdErrorReporter {
    void reportError(String reason);
}
