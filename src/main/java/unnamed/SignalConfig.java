package unnamed;

// Settings of one signal collector: session id, wait limits and switches.
public class SignalConfig {
    public final String sessionId;
    public final long timeoutMillis;
    public final long timeout;
    public final boolean logEnabled;
    public final boolean remoteFallback;
    public final boolean asyncEnabled;

    public SignalConfig(String sessionId, long timeoutMillis, long timeout, boolean logEnabled, boolean remoteFallback, boolean asyncEnabled) {
        this.sessionId = sessionId;
        this.timeoutMillis = timeoutMillis;
        this.timeout = timeout;
        this.logEnabled = logEnabled;
        this.remoteFallback = remoteFallback;
        this.asyncEnabled = asyncEnabled;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public boolean isLogEnabled() {
        return this.logEnabled;
    }

    public boolean useRemoteFallback() {
        return this.remoteFallback;
    }

    public boolean isAsyncEnabled() {
        return this.asyncEnabled;
    }
}
