package unnamed;

/**
 * The state of one source load: the holder now active (older holders' answers are dropped), the
 * caching rule, a result kept for the cache, the dispatcher to call back and the request's key.
 */
public final class RequestState {
    public RequestHolder active;
    public Config config = new Config(ScopeMode.ALL);
    public Object result;
    public Dispatcher2 dispatcher;
    public RequestKey key;

    public static final class Config {
        public final ScopeMode scopeMode;

        public Config(ScopeMode scopeMode) {
            this.scopeMode = scopeMode;
        }
    }
}
