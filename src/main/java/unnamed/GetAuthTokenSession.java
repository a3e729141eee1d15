/*
 * Runs a getAuthToken request against an authenticator and handles the reply before passing it to
 * the base session. A returned token is normally stored on the matching account in the service's
 * account list, which is then saved. For authenticators with custom tokens and a future expiry,
 * the token goes into the service's token cache instead. A returned intent can also become a
 * sign-in error notification. sendEditProperties sends the request and passes this session as the
 * response object.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.R;

import java.util.ArrayList;
import java.util.LinkedList;

public final class GetAuthTokenSession extends AccountAuthenticatorSession {
    public final ChaosAccountManagerService service;
    public final Account account;
    public final String tokenType;
    public final Bundle options;
    public final AccountConfig accountInfo;
    public final int userId;
    public final String callingPackage;
    /**
     * When true, a reply carrying an intent is also shown to the user as a notification.
     */
    public final boolean notifyOnFailure;

    public GetAuthTokenSession(ChaosAccountManagerService service, int callerUid, IAccountManagerResponse response, AccountConfig serviceInfo, boolean generateKey, String serviceName, Account account, String tokenType, Bundle options, AccountConfig serviceInfo2, int userId, String callingPackage, boolean notifyOnFailure) {
        // Fixes the base session's operation name to getAuthToken; serviceInfo and serviceInfo2
        // are separate arguments, and only the latter is kept here as accountInfo.
        super(service, callerUid, "getAuthToken", response, serviceInfo, generateKey, false, serviceName, false, false);
        this.service = service;
        this.account = account;
        this.tokenType = tokenType;
        this.options = options;
        this.accountInfo = serviceInfo2;
        this.userId = userId;
        this.callingPackage = callingPackage;
        this.notifyOnFailure = notifyOnFailure;
    }

    @Override
    public void onResult(Bundle result) {
        Object[] args;
        Intent pi;
        Notification notification;
        if(result != null) {
            String authToken = result.getString("authtoken");
            if(authToken != null) {
                String authAccount = result.getString("authAccount");
                String accountType = result.getString("accountType");
                // A token reply that lacks an account name or type is rejected with error 5 and is
                // not forwarded to the base session.
                if(TextUtils.isEmpty(accountType) || TextUtils.isEmpty(authAccount)) {
                    this.onError(5, "the type and name should not be empty");
                    return;
                }
                if(!this.accountInfo.description.customTokens) {
                    StoredAccount acc = null;
                    ArrayList accounts = this.service.accounts;
                    // The lookup and the add run under the list's lock, so two replies for the
                    // same account in this class do not both add a record.
                    synchronized(accounts) {
                        StoredAccount found = this.service.findAccount(this.userId, authAccount, accountType);
                        if(found == null) {
                            acc = new StoredAccount(this.sessionId, new Account(authAccount, accountType));
                            this.service.accounts.add(acc);
                        }
                        else {
                            acc = found;
                        }
                        // The token is keyed by token type on the account, and the whole list is
                        // saved while the lock is still held.
                        acc.authTokens.put(this.tokenType, authToken);
                        this.service.saveAccounts();
                    }
                }

                // A missing expiry reads as 0, which fails the future-time test below, so such
                // tokens are not cached.
                long expiry2 = result.getLong("android.accounts.expiry", 0);
                if(this.accountInfo.description.customTokens && expiry2 > System.currentTimeMillis()) {
                    this.service.cancelNotification(this.userId, this.account);
                    AccountKey tokenKey = new AccountKey();
                    tokenKey.userId = this.userId;
                    tokenKey.account = this.account;
                    tokenKey.authTokenType = this.tokenType;
                    tokenKey.callerPackage = this.callingPackage;
                    tokenKey.authToken = authToken;
                    tokenKey.expiryTime = expiry2;
                    LinkedList tokenCache = this.service.tokenCache;
                    synchronized(tokenCache) {
                        // Removing any equal entry before adding keeps one cache entry per key,
                        // holding the newest token and expiry.
                        this.service.tokenCache.remove(tokenKey);
                        this.service.tokenCache.add(tokenKey);
                    }
                }
            }

            // This runs whether or not a token was returned, so a reply with only an intent can
            // still raise a notification.
            pi = (Intent)result.getParcelable("intent");
            if(pi != null && this.notifyOnFailure && !this.accountInfo.description.customTokens) {
                ChaosAccountManagerService owner = this.service;
                int userId = this.userId;
                Account account = this.account;
                String failureMessage = result.getString("authFailedMessage");
                String packageName = serviceHolder.serviceInfo.packageName;
                args = new Object[] {Integer.valueOf(userId), account.name, account.type};
                // For user 0 and account name user1 with type example.type, the key is
                // 0_user1_example.type. It tags both the intent category and the notification, so
                // each user and account gets its own notification.
                String key = String.format("%1$d_%2$s_%3$s", args);
                pi.addCategory(key);
                if(VersionUtils.useAltFlags()) {
                    pi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else {
                    pi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                String titleTemplate = String.format("Signin error for %1$s", account.name);
                notification = new Notification(R.mipmap.ic_logo, null, 0);
                // StubIntents wraps the intent for the user and package before it becomes a
                // PendingIntent; FLAG_CANCEL_CURRENT replaces an earlier matching pending intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(CRuntime.h, 0, StubIntents.createPendingIntent(userId, 2, pi, packageName, 0), PendingIntent.FLAG_CANCEL_CURRENT);
                // setLatestEventInfo is called reflectively only when it was resolved; otherwise
                // the notification is posted without title, text or click intent.
                if(MethodInvoker.setLatestEventInfo != null) {
                    MethodInvoker.setLatestEventInfo.invoke(notification, CRuntime.h, titleTemplate, failureMessage, pendingIntent);
                }
                // Posting with the same tag and id 256 replaces the earlier notification for this
                // user and account.
                owner.notificationManager.notify(key, 256, notification);
            }
        }

        // Reached for every result, including null, except a token reply rejected for an empty
        // name or type.
        super.onResult(result);
    }

    @Override
    public void sendEditProperties() throws RemoteException {
        // With no bound authenticator the request is silently not sent.
        if(this.authenticator == null) {
            return;
        }

        this.authenticator.getAuthToken(this, this.account, this.tokenType, this.options);
    }
}
