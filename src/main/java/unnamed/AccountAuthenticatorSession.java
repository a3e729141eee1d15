/*
 * Runs one request against an account authenticator service and answers a caller's response
 * binder. The constructor registers the session in manager.extras under toString() and links to
 * the caller's binder death. start binds the service, onServiceConnected builds the authenticator
 * interface and calls sendEditProperties, and the authenticator's answers come back through
 * onResult and onError. Answers go out through takeResponse, which hands over the response once
 * and closes the session. Closing removes the registry entry, unlinks the death link, drops this
 * session's handler messages and unbinds the service.
 */
package unnamed;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.IAccountManagerResponse;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;

import com.welrovex.chaos.os.CRuntime;

import java.util.ArrayList;

public abstract class AccountAuthenticatorSession extends IAccountAuthenticatorResponse.Stub implements IBinder.DeathRecipient, ServiceConnection {
    public final ChaosAccountManagerService manager;
    public final int sessionId;
    public IAccountAuthenticator authenticator;
    /**
     * When set, "authtoken" is removed from every bundle passed on in onResult.
     */
    public final boolean suppressAuthToken;
    /**
     * Caller's callback, cleared when taken or when its binder dies; null means the session has
     * already answered or closed.
     */
    public IAccountManagerResponse response;
    public final AccountConfig serviceHolder;
    /**
     * When set, a result bundle holding "intent" is passed on without taking the response, so the
     * session stays open for a later answer.
     */
    public final boolean forwardIntentResults;
    public final String accountType;
    /**
     * When set, onResult adds "lastAuthenticatedTime" to the bundle, or -1 when no stored account
     * matches.
     */
    public final boolean recordLastAuthTime;
    /**
     * When set, a successful result stamps the stored account's lastAuthenticatedTime and saves
     * the accounts.
     */
    public final boolean trackAuthentication;

    public AccountAuthenticatorSession(ChaosAccountManagerService manager, int sessionId, String sessionTag,
            IAccountManagerResponse response, AccountConfig serviceHolder, boolean forwardIntentResults,
            boolean suppressAuthToken, String accountType, boolean recordLastAuthTime, boolean trackAuthentication) {
        super();
        this.manager = manager;
        this.sessionId = sessionId;
        authenticator = null;
        this.suppressAuthToken = suppressAuthToken;
        this.response = response;
        this.serviceHolder = serviceHolder;
        this.forwardIntentResults = forwardIntentResults;
        SystemClock.elapsedRealtime();
        this.accountType = accountType;
        this.recordLastAuthTime = recordLastAuthTime;
        this.trackAuthentication = trackAuthentication;
        // Registered before linking to death, so that binderDied, which calls close, finds the
        // entry to remove.
        synchronized (manager.extras) {
            manager.extras.put(toString(), this);
        }
        if (response != null) {
            try {
                response.asBinder().linkToDeath(this, 0);
                return;
            } catch (RemoteException e1) {
                // Linking fails when the caller's binder is already gone; the session is then
                // closed at once and no answer is sent.
                this.response = null;
                binderDied();
                return;
            }
        }
    }

    @Override
    public final void binderDied() {
        response = null;
        close();
    }

    public final void close() {
        synchronized (manager.extras) {
            // A null removal means an earlier close already ran, so repeat calls do nothing.
            if (manager.extras.remove(toString()) == null) {
                return;
            }
        }
        IInterface binder = this.response;
        if (binder != null) {
            binder.asBinder().unlinkToDeath(this, 0);
            this.response = null;
        }
        // Drops pending handler messages with what 3 whose object is this session.
        manager.handler.removeMessages(3, this);
        // authenticator is set only in onServiceConnected, so unbindService is called only for a
        // connection that was made.
        if (authenticator != null) {
            authenticator = null;
            CRuntime.appContext.unbindService(this);
        }
    }

    /** Binds the authenticator; its request goes out once the service is connected. */
    public final void start() {
        bindAuthenticatorService();
    }

    public final void bindAuthenticatorService() {
        AccountConfig holder = this.serviceHolder;
        if (holder != null) {
            ServiceInfo serviceInfo = holder.serviceInfo;
            Intent intent = new Intent();
            intent.setAction("android.accounts.AccountAuthenticator");
            intent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
            // The binding uses a new ServiceInfo built from the configured one, and
            // prepareApplicationInfo works on its applicationInfo with the session id.
            ServiceInfo info = new ServiceInfo(serviceInfo);
            ApplicationInfo applicationInfo = info.applicationInfo;
            int sessionId = this.sessionId;
            MiscUtils.prepareApplicationInfo(sessionId, applicationInfo);
            if (ChaosActivityManagerService.getInstance().bindPluginService(sessionId, info, intent, this)) {
                return;
            }
        }
        // Reached when no service is configured or bindPluginService returns false.
        onError(1, "bind failure");
    }

    @Override
    public final void onError(int code, String message) {
        // Taking the response closes the session, so a second error or a later result reaches
        // nobody.
        IAccountManagerResponse response = takeResponse();
        if (response != null) {
            try {
                response.onError(code, message);
            } catch (RemoteException e) {}
        }
    }

    @Override
    public final void onRequestContinued() {}

    @Override
    public void onResult(Bundle bundle) {
        if (bundle != null) {
            int success = 0;
            boolean booleanResult = bundle.getBoolean("booleanResult", false);
            int hasAccount = bundle.containsKey("authAccount") && bundle.containsKey("accountType") ? 1 : 0;
            // Example: with trackAuthentication true, a bundle with booleanResult true, or with
            // both authAccount and accountType, counts as success; with trackAuthentication false
            // nothing is stamped.
            if (trackAuthentication && (booleanResult || hasAccount != 0)) {
                success = 1;
            }
            if (success != 0 || recordLastAuthTime) {
                ArrayList accounts;
                accounts = manager.accounts;
                synchronized (accounts) {
                    // Lookup is by session id, the requested account type and the authenticator's
                    // type, under the lock on manager.accounts.
                    StoredAccount accountRecord = manager.findAccount(sessionId, this.accountType, serviceHolder.description.type);
                    if (success != 0 && accountRecord != null) {
                        accountRecord.lastAuthenticatedTime = System.currentTimeMillis();
                        manager.saveAccounts();
                    }
                    if (recordLastAuthTime) {
                        bundle.putLong("lastAuthenticatedTime", accountRecord != null ? accountRecord.lastAuthenticatedTime : -1L);
                    }
                }
            }
        }
        IAccountManagerResponse target;
        // Keeping the response here lets the caller get a later answer once the intent is handled;
        // any other outcome takes the response and closes the session.
        if (forwardIntentResults && bundle != null && bundle.containsKey("intent")) {
            target = this.response;
        } else {
            target = takeResponse();
        }
        if (target != null) {
            try {
                if (bundle == null) {
                    target.onError(5, "null bundle returned");
                    return;
                }
                if (this.suppressAuthToken) {
                    bundle.remove("authtoken");
                }
                Intent parcelable = (Intent) bundle.getParcelable("intent");
                // A positive errorCode becomes onError only when no intent came back; a bundle
                // with both goes through onResult.
                if (bundle.getInt("errorCode", -1) > 0 && parcelable == null) {
                    bundle.getInt("errorCode");
                    bundle.getString("errorMessage");
                    target.onError(bundle.getInt("errorCode"), bundle.getString("errorMessage"));
                    return;
                }
                target.onResult(bundle);
            } catch (Exception e) {}
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // The raw binder goes through ServiceProxyFactory.wrap before the interface is built,
            // and the request goes out right after.
            authenticator = IAccountAuthenticator.Stub.asInterface(ServiceProxyFactory.wrap(binder).getIntf());
            sendEditProperties();
            return;
        } catch (RemoteException e) {
            onError(1, "remote exception");
            return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Cleared before takeResponse so the close it triggers skips unbindService.
        authenticator = null;
        IAccountManagerResponse response = takeResponse();
        if (response != null) {
            try {
                response.onError(1, "disconnected");
            } catch (RemoteException e) {}
        }
    }

    /**
     * Hands out the response at most once: close clears the field, so later calls return null.
     */
    public final IAccountManagerResponse takeResponse() {
        IAccountManagerResponse response = this.response;
        if (response == null) {
            return null;
        }
        close();
        return response;
    }

    /**
     * Not final, so subclasses of this abstract class can send a different request once connected.
     */
    public void sendEditProperties() throws RemoteException {
        IAccountAuthenticator authenticator = this.authenticator;
        if (authenticator != null) {
            // Passing this as the response routes the authenticator's answer back to onResult,
            // onError or onRequestContinued.
            authenticator.editProperties(this, serviceHolder.description.type);
        }
    }
}
