package unnamed;

/**
 * One installer-session event for the session callbacks registered under cookie (the caller's
 * shared uid): extra is a Boolean for the active and finished events, a Float for progress.
 */
public final class SessionBroadcast {
    public final String cookie;
    public final int sessionId;
    public final Object extra;

    public SessionBroadcast(String cookie, int sessionId, Object extra) {
        this.cookie = cookie;
        this.sessionId = sessionId;
        this.extra = extra;
    }
}
