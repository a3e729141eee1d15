package unnamed;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Session for getAuthTokenLabel: asks the authenticator for the label of one token type and
 * answers with it under "authTokenLabelKey".
 */
public final class GetTokenLabelSession extends AccountAuthenticatorSession {
    public final int userId;
    public final String type;
    public final String authTokenType;

    public GetTokenLabelSession(ChaosAccountManagerService manager, int sessionId, IAccountManagerResponse response,
            AccountConfig serviceHolder, int userId, String accountType, String authTokenType) {
        super(manager, sessionId, "getAuthTokenLabel", response, serviceHolder, false, false, null, false, false);
        this.userId = userId;
        this.type = accountType;
        this.authTokenType = authTokenType;
    }

    @Override
    public void sendEditProperties() throws RemoteException {
        IAccountAuthenticator authenticator = this.authenticator;
        if (authenticator != null) {
            authenticator.getAuthTokenLabel(this, authTokenType);
        }
    }

    @Override
    public void onResult(Bundle result) {
        if (result != null) {
            String label = result.getString("authTokenLabelKey");
            Bundle bundle = new Bundle();
            bundle.putString("authTokenLabelKey", label);
            super.onResult(bundle);
            return;
        }
        super.onResult(null);
    }
}
