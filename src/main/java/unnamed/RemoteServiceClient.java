package unnamed;

import java.util.Set;

/**
 * A client that reaches its remote service once it has an account accessor and scopes.
 */
public interface RemoteServiceClient {
    void getRemoteService(AccountAccessor accessor, Set scopes);

    void disconnect();
}
