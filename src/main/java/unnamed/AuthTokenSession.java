package unnamed;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Session that asks the authenticator for a token-bearing result: updateCredentials of an account
 * (made with an account), or addAccount of a type with the wanted token type and features (made
 * without one).
 */
public final class AuthTokenSession extends AccountAuthenticatorSession {
    public final int userId;
    public final Account account;
    public final String authTokenType;
    public final String[] requiredFeatures;
    public final Bundle options;

    /** updateCredentials of account. */
    public AuthTokenSession(ChaosAccountManagerService manager, int sessionId, IAccountManagerResponse response,
            AccountConfig serviceHolder, boolean expectActivityLaunch, String accountName, int userId, Account account,
            String authTokenType, boolean recordLastAuthTime, Bundle options) {
        super(manager, sessionId, "updateCredentials", response, serviceHolder, expectActivityLaunch, true,
                accountName, false, true);
        this.userId = userId;
        this.account = account;
        this.authTokenType = authTokenType;
        this.requiredFeatures = null;
        this.options = options;
    }

    /** addAccount of the authenticator's type. */
    public AuthTokenSession(ChaosAccountManagerService manager, int sessionId, IAccountManagerResponse response,
            AccountConfig serviceHolder, boolean expectActivityLaunch, int userId, String authTokenType,
            String[] requiredFeatures, Bundle options) {
        super(manager, sessionId, "addAccount", response, serviceHolder, expectActivityLaunch, true, null, false, true);
        this.userId = userId;
        this.account = null;
        this.authTokenType = authTokenType;
        this.requiredFeatures = requiredFeatures;
        this.options = options;
    }

    @Override
    public void sendEditProperties() throws RemoteException {
        IAccountAuthenticator authenticator = this.authenticator;
        if (authenticator == null) {
            return;
        }
        if (account != null) {
            authenticator.updateCredentials(this, account, authTokenType, options);
        } else {
            authenticator.addAccount(this, serviceHolder.description.type, authTokenType, requiredFeatures, options);
        }
    }
}
