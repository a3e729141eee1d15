package unnamed;

import java.util.Set;

/**
 * One sign-in for a connection: the sign-in client, the scopes asked for and the connection that
 * waits for the account.
 */
public final class SignInFlow {
    public final RemoteServiceClient client;
    public final Set scopes;
    public final ConnectionHandler connectionHandler;

    public SignInFlow(RemoteServiceClient client, Set scopes, ConnectionHandler connectionHandler) {
        this.client = client;
        this.scopes = scopes;
        this.connectionHandler = connectionHandler;
    }
}
