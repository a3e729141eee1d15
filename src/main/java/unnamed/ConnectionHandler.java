package unnamed;

import java.util.Set;

/**
 * The state of one API connection while it signs in: once the account accessor and scopes are
 * known, a connected client gets its remote service; failures are kept for the caller.
 */
public class ConnectionHandler {
    public final Object client;
    public AccountAccessor accountAccessor;
    public Set scopes;
    public boolean connected;
    public PlayConnectionResult lastFailure;
    public Exception lastException;

    public ConnectionHandler(Object client) {
        this.client = client;
    }

    public void onSignInFailed(PlayConnectionResult result) {
        lastFailure = result;
    }

    public void onException(Exception e) {
        lastException = e;
    }
}
