package unnamed;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Session about one account: confirmCredentials (with options), hasFeatures (with features) or
 * removeAccount (the authenticator is asked whether removal is allowed; if so the engine's record
 * goes).
 */
public final class AccountSession extends AccountAuthenticatorSession {
    public static final int CONFIRM_CREDENTIALS = 0;
    public static final int HAS_FEATURES = 1;
    public static final int REMOVE_ACCOUNT = 2;

    public final int operation;
    public final int userId;
    public final Account account;
    public final Bundle options;
    public final String[] features;

    /** confirmCredentials of account. */
    public AccountSession(ChaosAccountManagerService manager, int sessionId, IAccountManagerResponse response,
            AccountConfig serviceHolder, boolean expectActivityLaunch, String accountName, int userId, Account account,
            Bundle options) {
        super(manager, sessionId, "confirmCredentials", response, serviceHolder, expectActivityLaunch, true,
                accountName, true, true);
        this.operation = CONFIRM_CREDENTIALS;
        this.userId = userId;
        this.account = account;
        this.options = options;
        this.features = null;
    }

    /** hasFeatures of account. */
    public AccountSession(ChaosAccountManagerService manager, int sessionId, IAccountManagerResponse response,
            Account account, AccountConfig serviceHolder, String[] features) {
        super(manager, sessionId, "hasFeatures", response, serviceHolder, false, true, account.name, false, false);
        this.operation = HAS_FEATURES;
        this.userId = sessionId;
        this.account = account;
        this.options = null;
        this.features = features;
    }

    /** removeAccount of account. */
    public AccountSession(ChaosAccountManagerService manager, int sessionId, IAccountManagerResponse response,
            Account account, AccountConfig serviceHolder, boolean expectActivityLaunch) {
        super(manager, sessionId, "removeAccount", response, serviceHolder, expectActivityLaunch, true,
                account.name, false, false);
        this.operation = REMOVE_ACCOUNT;
        this.userId = sessionId;
        this.account = account;
        this.options = null;
        this.features = null;
    }

    @Override
    public void sendEditProperties() throws RemoteException {
        IAccountAuthenticator authenticator = this.authenticator;
        if (authenticator == null) {
            return;
        }
        switch (operation) {
            case CONFIRM_CREDENTIALS:
                authenticator.confirmCredentials(this, account, options);
                break;
            case HAS_FEATURES:
                authenticator.hasFeatures(this, account, features);
                break;
            default:
                authenticator.getAccountRemovalAllowed(this, account);
                break;
        }
    }

    @Override
    public void onResult(Bundle result) {
        if (operation == REMOVE_ACCOUNT && result != null && result.containsKey("booleanResult")
                && !result.containsKey("intent")) {
            if (result.getBoolean("booleanResult")) {
                manager.removeAccountExplicitly(userId, account);
            }
            IAccountManagerResponse response = takeResponse();
            if (response != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("booleanResult", result.getBoolean("booleanResult"));
                try {
                    response.onResult(bundle);
                } catch (RemoteException e) {
                    // the caller is gone
                }
            }
            return;
        }
        super.onResult(result);
    }
}
