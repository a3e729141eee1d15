package unnamed;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Session for getAccountsByFeatures: asks the authenticator, one account of its type after the
 * other, whether the account has the features, and answers with those that do under "accounts".
 */
public final class FeaturesSession extends AccountAuthenticatorSession {
    public final String[] features;
    public Account[] candidates;
    public int current;
    public final ArrayList<Account> matches = new ArrayList<>();

    public FeaturesSession(ChaosAccountManagerService manager, int sessionId, IAccountManagerResponse response,
            AccountConfig serviceHolder, String[] features) {
        super(manager, sessionId, "getAccountsByTypeAndFeatures", response, serviceHolder, false, true, null, false,
                false);
        this.features = features;
    }

    @Override
    public void sendEditProperties() throws RemoteException {
        candidates = manager.getAccounts(sessionId, serviceHolder.description.type);
        current = 0;
        checkCurrent();
    }

    public void checkCurrent() {
        Account[] accounts = candidates;
        if (accounts == null || current >= accounts.length) {
            sendMatches();
            return;
        }
        IAccountAuthenticator authenticator = this.authenticator;
        if (authenticator == null) {
            return;
        }
        try {
            authenticator.hasFeatures(this, accounts[current], features);
        } catch (RemoteException e) {
            onError(1, "remote exception");
        }
    }

    public void sendMatches() {
        IAccountManagerResponse response = takeResponse();
        if (response != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArray("accounts", matches.toArray(new Account[0]));
            try {
                response.onResult(bundle);
            } catch (RemoteException e) {
                // the caller is gone
            }
        }
    }

    @Override
    public void onResult(Bundle result) {
        if (result == null) {
            onError(5, "null bundle");
            return;
        }
        if (result.getBoolean("booleanResult", false)) {
            matches.add(candidates[current]);
        }
        current++;
        checkCurrent();
    }
}
