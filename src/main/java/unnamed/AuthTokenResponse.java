/*
 * Handles one getAuthToken call to an account authenticator and processes the answer before
 * passing it on to the base class. sendRequest asks the bound authenticator for a token. onResult
 * stores a returned token in one of two places: the account entry's token map, which is persisted
 * through saveAccounts, or, for custom-token authenticators with a future expiry, the service's
 * in-memory token cache. If the result carries an intent and the caller asked for error
 * notification, it posts a sign-in error notification that launches that intent.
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

public final class AuthTokenResponse extends AuthRequestBase {
   public final Account account;
   public final String authTokenType;
   public final String callerPackage;
   public final Bundle options;
   public final boolean notifyOnError;
   public final int userId;
   public final AccountService service;
   public final AccountSettings settings;

   public AuthTokenResponse(AccountService service, int callingUid, IAccountManagerResponse response, AccountSettings settings, boolean expectActivityLaunch, String tag, Account account, String authTokenType, Bundle options, AccountSettings accountSettings, int userId, String callerPackage, boolean notifyOnError) {
      super(service, callingUid, "getAuthToken", response, settings, expectActivityLaunch, false, tag, false, false);
      this.service = service;
      this.account = account;
      this.authTokenType = authTokenType;
      this.options = options;
      this.settings = accountSettings;
      this.userId = userId;
      this.callerPackage = callerPackage;
      this.notifyOnError = notifyOnError;
   }

   @Override
   public final void sendRequest() throws RemoteException {
      IAccountAuthenticator authenticator = this.authenticator;
      // When no authenticator is bound, the request is skipped here without any call.
      if (authenticator != null) {
         authenticator.getAuthToken(this, this.account, this.authTokenType, this.options);
      }

   }

   @Override
   public final void onResult(Bundle paramBundle) {
      String str2;
      if (paramBundle != null) {
         String str1 = paramBundle.getString("authtoken");
         if (str1 != null) {
            str2 = paramBundle.getString("authAccount");
            String str3 = paramBundle.getString("accountType");
            // A token that lacks either an account name or a type cannot be filed under an
            // account. The call then ends with error code 5 and, unlike every other path, skips
            // super.onResult.
            if (TextUtils.isEmpty(str3) || TextUtils.isEmpty(str2)) {
               onError(5, "the type and name should not be empty");
               return;
            }

            // Tokens from authenticators without custom tokens are persisted per account. The lock
            // on accountEntries keeps the lookup, the insertion and the save together against
            // other users of that list.
            if (!settings.description.customTokens) {
               ArrayList<AccountEntry> entries = service.accountEntries;
               synchronized (entries) {
                  AccountEntry entry = this.service.findEntry(this.userId, str2, str3);
                  // An account the service does not yet know is created from the returned name and
                  // type, so the token has an entry to be stored in.
                  if (entry == null) {
                     entry = new AccountEntry(sessionUserId, new Account(str2, str3));
                     this.service.accountEntries.add(entry);
                  }

                  // Tokens are keyed by token type, so a later token of the same type for this
                  // account overwrites this one.
                  entry.tokens.put(this.authTokenType, str1);
                  this.service.saveAccounts();
               }
            }

            // Expiry is in epoch milliseconds and is compared with currentTimeMillis. A missing
            // key gives 0, which never passes the check, so custom tokens without an expiry are
            // not cached.
            long expiry = paramBundle.getLong("android.accounts.expiry", 0L);
            if (settings.description.customTokens && expiry > System.currentTimeMillis()) {
               // Existing tokens for this account are cleared before the fresh one is cached.
               this.service.clearAccountTokens(this.userId, this.account);
               AccountService service = this.service;
               int userId = this.userId;
               Account account = this.account;
               String authTokenType = this.authTokenType;
               String callerPackage = this.callerPackage;
               CachedToken cachedToken = new CachedToken();
               cachedToken.userId = userId;
               cachedToken.account = account;
               cachedToken.authTokenType = authTokenType;
               cachedToken.packageName = callerPackage;
               cachedToken.token = str1;
               cachedToken.expiry = expiry;
               LinkedList tokenCache = service.tokenCache;
               // replace an equal cached entry with the new one
               synchronized (tokenCache) {
                  service.tokenCache.remove(cachedToken);
                  service.tokenCache.add(cachedToken);
               }
            }
         }

         // This also runs when no token was returned, so a result that carries only an intent can
         // still raise the notification.
         Intent intent = (Intent)paramBundle.getParcelable("intent");
         if (intent != null && this.notifyOnError && !settings.description.customTokens) {
            AccountService service = this.service;
            int userId = this.userId;
            Account account = this.account;
            String errorMessage = paramBundle.getString("authFailedMessage");
            String packageName = callerInfo.appInfo.packageName;
            // The tag joins user id, account name and type; for example, user 0 with name n and
            // type t gives 0_n_t. It serves as both the intent category and the notification tag,
            // and with the fixed id 256 a repeated error for the same account replaces the earlier
            // notification.
            String notificationTag = String.format("%1$d_%2$s_%3$s", userId, account.name, account.type);
            intent.addCategory(notificationTag);
            // The intent flags differ depending on VersionCheck.isNewer.
            if (VersionCheck.isNewer()) {
               intent.addFlags(335544320);
            } else {
               intent.addFlags(268435456);
            }
            String title = String.format("Signin error for %1$s", account.name);
            // The intent is wrapped through IntentUtils.wrap with the user id and caller package
            // before it goes into the PendingIntent, so a click on the notification goes through
            // that wrapper.
            PendingIntent pendingIntent = PendingIntent.getActivity(CRuntime.appContext, 0,
                  IntentUtils.wrap(userId, 2, intent, packageName, 0), 268435456);
            Notification notification = new Notification(R.mipmap.ic_logo, null, 0L);
            RefMethod setLatestEventInfo = NotificationMirror.setLatestEventInfo;
            // setLatestEventInfo is reached through a reflection mirror and may be absent, in
            // which case the notification is posted without a title, text or click intent.
            if (setLatestEventInfo != null) {
               setLatestEventInfo.invoke(notification, CRuntime.appContext, title, errorMessage, pendingIntent);
            }
            service.notificationManager.notify(notificationTag, 256, notification);
         }
      }

      // Reached after both token storage and notification, and also for a null bundle.
      super.onResult(paramBundle);
   }
}
