package unnamed;

/** Tags the completer of a camera session config update (see DispatchRunnable3 tag 1). */
public final class SessionUpdateResolver {
    private SessionUpdateResolver() {
    }
}
