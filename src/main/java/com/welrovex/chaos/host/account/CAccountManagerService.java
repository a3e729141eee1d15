/*
 * Keeps a per-user list of accounts, persists it to a parcel file, and answers account-manager
 * calls from that list, adding accounts from the device AccountManager for types it does not host.
 * Authenticators are found by querying services that handle the
 * "android.accounts.AccountAuthenticator" action, both from the device PackageManager and from
 * CPackageManagerService, into two maps from account type to configuration lists. A call that
 * needs an authenticator builds a Session, which registers in sessions, binds the authenticator's
 * service, runs performRequest once connected, and forwards the callback to the caller's response
 * before closing. Most writes to the list are followed by saveAccounts and a
 * LOGIN_ACCOUNTS_CHANGED broadcast. Package observer callbacks remove, reload and prune
 * authenticators and accounts.
 */
package com.welrovex.chaos.host.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.IAccountManagerResponse;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.welrovex.chaos.host.ICAccountManager;
import com.welrovex.chaos.host.IServiceProxy;
import com.welrovex.chaos.host.am.CActivityManagerService;
import com.welrovex.chaos.host.pm.CPackageManagerService;
import com.welrovex.chaos.host.pm.CPackageObserver;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.os.CStub;
import com.welrovex.chaos.parcel.StubAccount;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.tools.compat.ApplicationCompat;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.utils.IOUtil;
import com.daldato.cloneapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import ref.RefMethod;
import ref.com.android.internal.R_Hide;

/**
 * Process-wide singleton, built through getInstance. The accounts list, the authTokens cache and
 * both authenticator maps are each guarded by synchronizing on the collection itself, and Session
 * objects reach back into all of them.
 */
@SuppressWarnings("ALL")
public class CAccountManagerService extends ICAccountManager.Stub implements CPackageObserver {

    /**
     * Holds the single instance. It is created lazily under the class lock in getInstance.
     */
    static CAccountManagerService instance;

    /**
     * The whole check-and-create runs under the class lock, so concurrent first callers get one
     * instance. The constructor loads authenticators and accounts from disk, so the first call
     * does that work on the calling thread.
     */
    public static CAccountManagerService getInstance() {
        synchronized (CAccountManagerService.class) {
            if(instance == null) {
                instance = new CAccountManagerService();
            }
            return instance;
        }
    }

    private AccountManager accountManager;
    private NotificationManager notificationManager;

    /**
     * The order of steps matters. Both authenticator maps must be filled before loadAccounts,
     * because loadAccounts drops any stored account whose type has no installed authenticator. The
     * handler thread must exist before any Session is made, since Session.close calls
     * cancelTimeout on messageHandler.
     */
    public CAccountManagerService() {
        // The instance field is fixed at 1. Every public method takes its own userId parameter,
        // and that parameter shadows this field.
        userId = 1;
        this.accountManager = (AccountManager) CRuntime.context.getSystemService(Context.ACCOUNT_SERVICE);
        notificationManager = (NotificationManager) CRuntime.context.getSystemService(Context.NOTIFICATION_SERVICE);

        CActivityManagerService.getInstance().addCompatPackage("android.accounts.LOGIN_ACCOUNTS_CHANGED");

        // The map is cleared and reloaded under its own lock. A null package name leaves the query
        // intent without a package filter, so every matching service is scanned.
        synchronized (systemAuthenticators) {
            systemAuthenticators.clear();
            loadSystemAuthenticators(null);
            loadPackageAuthenticators(null);
        }
        startHandlerThread();
        loadAccounts();

        // Registration comes after the maps and the account list are filled, so the package
        // callbacks start from loaded state.
        CPackageManagerService.getInstance().registerObserver(this);

        CActivityManagerService.getInstance().stopPackage(0, "com.google.android.gms");
    }

    /**
     * Session that asks the authenticator whether one account has the given features and replies
     * with just a boolean. It does not touch the stored accounts.
     */
    private class TestFeaturesSession extends Session {
        private final String[] features;
        private final Account account;

        public TestFeaturesSession(int userId, String operation, IAccountManagerResponse response,
                                   Account account, CAuthenticatorConfiguration authConfiguration, String[] features) {
            // Tokens are stripped and the activity intent is not allowed, so any KEY_INTENT result
            // closes the session instead of keeping it open.
            super(userId, operation, response, authConfiguration, false /* expectActivityLaunch */,
                    true /* stripAuthTokenFromResult */, account.name, false /* updateLastAuthenticated */);
            this.features = features;
            this.account = account;
        }

        @Override
        public void performRequest() {
            try {
                if(authenticator != null) {
                    getLogPrefix();
                    Arrays.toString(features);
                    // The authenticator answers by calling back into onResult or onError on this
                    // session, possibly on a binder thread.
                    authenticator.hasFeatures(this, account, features);
                }
            } catch (RemoteException e) {
                getLogPrefix();
                Arrays.toString(features);
                // A failed remote call is reported as ERROR_CODE_REMOTE_EXCEPTION. onError takes
                // the response and closes the session.
                onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "remote exception");
            }
        }

        @Override
        public void onResult(Bundle result) {
            // takeResponse closes the session and clears the stored response, so a second result
            // from the authenticator finds null and is dropped.
            IAccountManagerResponse response = takeResponse();
            if (response != null) {
                try {
                    if (result == null) {
                        getLogPrefix();
                        Arrays.toString(features);
                        response.onError(AccountManager.ERROR_CODE_INVALID_RESPONSE, "null bundle");
                    } else {
                        // Only KEY_BOOLEAN_RESULT is copied into a fresh bundle; it defaults to
                        // false when absent. Every other key the authenticator returned is left
                        // out of the reply.
                        Bundle newResult = new Bundle();
                        newResult.putBoolean(AccountManager.KEY_BOOLEAN_RESULT,
                                result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false));
                        getLogPrefix();
                        response.onResult(newResult);
                    }
                } catch (RemoteException e) {
                    getLogPrefix();
                    Arrays.toString(features);
                }
            }
        }
    }

    /**
     * Runs on the "AccountThread" looper created in startHandlerThread.
     */
    class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what 3 is handled. Its obj must be a Session, and cancelTimeout removes pending
            // messages using the same code and object. Any other code throws and ends the handler
            // thread's looper.
            switch (msg.what) {
                // session timeout
                case 3: {
                    Session session = (Session)msg.obj;
                    session.onTimeout();
                } break;

                default: {
                    throw new IllegalStateException("unhandled message: " + msg.what);
                }
            }
        }
    }

    /**
     * Adds a new account record with a password, string extras and per-package visibility. Returns
     * false for a null account or when a record with the same user, name and type already exists;
     * in that case nothing is saved or broadcast.
     */
    private boolean addAccountExplicitly2(int userId, Account account, String password, Bundle extras, Map packageList) {
        if (account == null) {
            return false;
        }
        synchronized (accounts) {
            final CAccount insertedAccount = findAccount(userId, account.name, account.type);
            if (insertedAccount == null) {
                CAccount newInsertedAccount = new CAccount(userId, account);
                newInsertedAccount.password = password;
                if (extras != null) {
                    // Only String-valued extras are kept. They go into the record's authTokens
                    // map, which setUserData and getUserDataValue also use. Other value types are
                    // silently skipped.
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        if (value instanceof String) {
                            newInsertedAccount.authTokens.put(key, (String) value);
                        }
                    }
                }
                // Visibility is applied before the record is added, so the first save already
                // includes it. The boolean result is ignored here.
                applyVisibility(userId, newInsertedAccount, packageList);
                accounts.add(newInsertedAccount);
                // Saving happens before the broadcast, so listeners that reload the file see the
                // new record.
                saveAccounts();
                sendAccountsChangedBroadcast(userId);
                return true;
            }
        }
        return false;
    }

    /**
     * Merges a map from package name to visibility value into the record. An entry counts only
     * when its key is a non-empty String that is either a legacy visibility key, a package
     * installed for userId, or a system package. Entries with a null value are skipped. Returns
     * true when at least one entry was accepted, even if its value was unchanged. Keys must be
     * Strings and values Integers, otherwise the casts throw.
     */
    private boolean applyVisibility(int userId, CAccount account, Map packageList) {
        boolean b = false;
        if (packageList != null) {
            // An empty existing map is replaced as well as a null one, so entries set earlier are
            // kept only when the map already holds something.
            if(account.visibility == null || account.visibility.size() <= 0)
                account.visibility = new HashMap<String, Integer>();
            Iterator<Map.Entry<Object, Object>> it = packageList.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Object, Object> entry = it.next();
                if (entry.getKey() != null && ((String)entry.getKey()).length() != 0) {
                    if(isLegacyVisibilityKey((String)entry.getKey())
                        || CPackageManagerService.getInstance().isPackageInstalled(userId, (String)entry.getKey())
                        || CPackageManagerService.getInstance().isSystemPackage((String)entry.getKey())) {
                        Integer value = (Integer) entry.getValue();
                        Integer oldValue = (Integer) account.visibility.get(entry.getKey());
                        if (value != null) {
                            // Both branches store the new value, so the result is the same as an
                            // unconditional put when the value differs or is missing. Example:
                            // visibility {"pkg.a":1} with input {"pkg.a":2} ends as {"pkg.a":2}
                            // and returns true.
                            if (oldValue == null) {
                                account.visibility.put((String)entry.getKey(), value);
                            } else if(value.intValue() != oldValue.intValue()) {
                                account.visibility.put((String)entry.getKey(), value);
                            }
                            b = true;
                        }
                    }
                }
            }
        }
        return b;
    }

    /**
     * Looks up a cached custom token for user, account, token type and caller package. Matching
     * uses CustomAuthToken.equals against a probe built from those four values. Returns null when
     * nothing matches.
     */
    private String getCachedCustomToken(int userId, Account account, String authTokenType,
                                        String callerPkg) {
        String cacheToken = null;
        final long currentTime = System.currentTimeMillis();
        CustomAuthToken targetToken = new CustomAuthToken(userId, account, authTokenType, callerPkg);
        synchronized (authTokens) {
            Iterator<CustomAuthToken> it = authTokens.iterator();
            CustomAuthToken currentToken;
            while (it.hasNext()) {
                currentToken = it.next();
                // Entries with an expiry time above zero that has already passed are removed while
                // walking the list. An expiry of zero or below is never treated as expired here.
                // Because the walk stops at the first match, expired entries after it stay in the
                // list until a later lookup.
                if (currentToken.expiryTime > 0 && currentToken.expiryTime < currentTime) {
                    it.remove();
                    continue;
                }
                if (currentToken.equals(targetToken)) {
                    cacheToken = currentToken.authToken;
                    break;
                }
            }
        }
        return cacheToken;
    }

    private static final String TAG = "AccountMS";

    /**
     * Set to 1 in the constructor and not read by the methods shown, which all use their userId
     * parameter instead.
     */
    final int userId;

    // 读取和写入帐号文件锁定
    public List accounts = new ArrayList();
    // 令牌，这个令牌是客户端使用的
    private LinkedList authTokens = new LinkedList();

    // 系统的帐号验证器
    Map systemAuthenticators = new HashMap();
    // 包的帐号验证器
    Map packageAuthenticators = new HashMap();
    /**
     * Open sessions, keyed by Session.toString(). A session adds itself in its constructor and is
     * removed in close; close uses a failed removal to detect a session that is already closed.
     */
    public LinkedHashMap sessions = new LinkedHashMap();
    /**
     * Time of the last check-in broadcast in milliseconds. It is written at the end of the account
     * file and read back in loadAccounts.
     */
    long lastCheckinTime;
    /**
     * Handler on the account thread, used only for session timeout messages.
     */
    MessageHandler messageHandler;

    /**
     * Drops the package's entries from systemAuthenticators only, then prunes accounts whose type
     * lost every authenticator. Nothing is reloaded here, so a newly added package's
     * authenticators are not picked up by this callback.
     */
    @Override
    public void onPackageAdded(String packageName) {
        removeAuthenticatorsForPackage(packageName);
        synchronized (accounts) {
            if (pruneAccounts(packageName, false, false)) {
                saveAccounts();
            }
        }
    }

    /**
     * Removes each account whose type has no non-empty list in systemAuthenticators, unless
     * packageAuthenticators has a non-empty list for that type. The three parameters are not read,
     * so every call applies the same rule to all accounts. The caller must hold the accounts lock
     * because the list is modified through its iterator. Returns true when anything was removed,
     * which tells callers to save.
     */
    private boolean pruneAccounts(String packageName, boolean notCareUpdate, boolean mayCreate) {
        boolean haveHas = false;
        Iterator<CAccount> it = accounts.iterator();
        CAccount currentAccount = null;

        while (it.hasNext()) {
            currentAccount = it.next();
            List auths = null;
            boolean prune = false;

            synchronized (systemAuthenticators) {
                auths = (List) systemAuthenticators.get(currentAccount.type);
                // An empty list counts the same as no list. That matters after
                // removeAuthenticatorsForPackage, which leaves empty lists behind. Example: type
                // "demo" with an empty system list and no package list is pruned.
                if (auths == null || auths.isEmpty()) {
                    prune = true;
                }
            }

            synchronized (packageAuthenticators) {
                auths = (List) packageAuthenticators.get(currentAccount.type);
                // A non-empty package list clears the flag, so the package map wins. Example: type
                // "demo" missing from the system map but present in the package map is kept.
                if (auths != null && !auths.isEmpty()) {
                    prune = false;
                }
            }

            if (prune) {
                it.remove();
                haveHas = true;
            }
        }
        return haveHas;
    }

    /**
     * Removes every configuration whose service belongs to the given package from every type in
     * systemAuthenticators. Map keys stay in place, so a type can be left with an empty list.
     * packageAuthenticators is not touched.
     */
    private void removeAuthenticatorsForPackage(String packageName) {
        synchronized (systemAuthenticators) {
            for (Iterator<Map.Entry<Map.Entry, Object>> entryss = systemAuthenticators.entrySet().iterator(); entryss.hasNext(); ) {
                Map.Entry<Map.Entry, Object> entry = entryss.next();
                List authenticators = (List) entry.getValue();
                if (authenticators != null) {
                    Iterator<CAuthenticatorConfiguration> it = authenticators.iterator();
                    while (it.hasNext()) {
                        CAuthenticatorConfiguration authenticatorConfiguration = it.next();
                        if (TextUtils.equals(authenticatorConfiguration.serviceInfo.packageName, packageName)) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    private void clearPackageState(String packageName) {
    }

    /**
     * Queries the device PackageManager for authenticator services with meta-data, including
     * disabled components. An empty or null package name queries every package; otherwise the
     * intent is limited to that package. New configurations are appended to existing lists and are
     * not de-duplicated, so callers remove a package's entries before reloading it. Any exception
     * from the query is swallowed and leaves the map unchanged.
     */
    private void loadSystemAuthenticators(String packageName) {
        Intent intent = new Intent("android.accounts.AccountAuthenticator");
        if(!TextUtils.isEmpty(packageName))
            intent.setPackage(packageName);

        try {
            List list = CRuntime.context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS);
            parseSystemAuthenticators(list, new CAccountParserSystem());
        } catch (Exception ee) {
        }
    }

    /**
     * Turns each resolved service into a CAuthenticatorConfiguration stored under its account type
     * in systemAuthenticators. The map is written without locking here; the constructor and
     * onPackageReplaced hold the systemAuthenticators lock around the call.
     */
    private void parseSystemAuthenticators(List list, ICAccountParser parser) {
        if(list == null)
            return;

        Iterator<ResolveInfo> it = list.iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo = it.next();

            try {
                // hide GMS and GooglePlayService
                if (GmsSupport.isGmsPackage(resolveInfo.serviceInfo.packageName))
                    continue;

                // Reads the XML named by the service's "android.accounts.AccountAuthenticator"
                // meta-data through the given parser. A null result means the service declares
                // none and is skipped.
                XmlPullParser xmlParser = parser.getXmlMetaData(CRuntime.context, resolveInfo.serviceInfo, "android.accounts.AccountAuthenticator");
                if (xmlParser != null) {
                    AttributeSet attributeset = Xml.asAttributeSet(xmlParser);
                    int type;
                    // Skips the prolog and whitespace up to the first start tag. If the document
                    // has no start tag, getName returns null and the name check below fails.
                    do {
                        type = xmlParser.next();
                    } while(type != XmlPullParser.END_DOCUMENT && type != XmlPullParser.START_TAG);
                    String nodeName = xmlParser.getName();
                    // Only a root element named "account-authenticator" is accepted; other roots
                    // are ignored without an error.
                    if("account-authenticator".equals(nodeName)) {
                        AuthenticatorDescription description =
                                parseAuthenticatorDescription(
                                        parser.getPackageResources(CRuntime.context, resolveInfo.serviceInfo.applicationInfo),
                                        resolveInfo.serviceInfo.packageName, attributeset);
                        // A null description means the XML gave no accountType, so nothing is
                        // registered for that service.
                        if (description != null) {
                            List authenticators = (List) systemAuthenticators.get(description.type);
                            if (authenticators == null) {
                                authenticators = new ArrayList();
                                systemAuthenticators.put(description.type, authenticators);
                            }
                            CAuthenticatorConfiguration configuration = new CAuthenticatorConfiguration(description, resolveInfo.serviceInfo);
                            authenticators.add(configuration);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same discovery as loadSystemAuthenticators, but the services come from
     * CPackageManagerService and the results go into packageAuthenticators. Query failures are
     * swallowed.
     */
    private void loadPackageAuthenticators(String packageName) {
        Intent intent = new Intent("android.accounts.AccountAuthenticator");
        if(!TextUtils.isEmpty(packageName))
            intent.setPackage(packageName);

        try {
            List list = CPackageManagerService.getInstance().queryIntentServices(-1, null, intent, null, 640, true);
            parsePackageAuthenticators(list, new CAccountParserIndepend());
        } catch (Exception ee) {
        }
    }

    /**
     * Same parsing as parseSystemAuthenticators, but with no GmsSupport filter. A failing entry is
     * skipped silently instead of being printed.
     */
    private void parsePackageAuthenticators(List list, ICAccountParser parser) {
        if(list == null)
            return;

        Iterator<ResolveInfo> it = list.iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo = it.next();

            try {
                XmlPullParser xmlParser = parser.getXmlMetaData(CRuntime.context, resolveInfo.serviceInfo, "android.accounts.AccountAuthenticator");
                if (xmlParser != null) {
                    AttributeSet attributeset = Xml.asAttributeSet(xmlParser);
                    int type;
                    do {
                        type = xmlParser.next();
                    } while(type != XmlPullParser.END_DOCUMENT && type != XmlPullParser.START_TAG);
                    String nodeName = xmlParser.getName();
                    if("account-authenticator".equals(nodeName)) {
                        AuthenticatorDescription description =
                                parseAuthenticatorDescription(
                                        parser.getPackageResources(CRuntime.context, resolveInfo.serviceInfo.applicationInfo),
                                        resolveInfo.serviceInfo.packageName, attributeset);
                        if (description != null) {
                            List authenticators = (List) packageAuthenticators.get(description.type);
                            if (authenticators == null) {
                                authenticators = new ArrayList();
                                packageAuthenticators.put(description.type, authenticators);
                            }
                            CAuthenticatorConfiguration configuration = new CAuthenticatorConfiguration(description, resolveInfo.serviceInfo);
                            authenticators.add(configuration);
                        }
                    }
                }
            } catch (Exception e) {
                continue;
            }
        }
    }

    /**
     * getLooper blocks until the new thread has prepared its looper, so the handler is ready when
     * this returns. The thread is not stopped anywhere in this class.
     */
    private void startHandlerThread() {
        HandlerThread thread = new HandlerThread("AccountThread");
        thread.start();
        messageHandler = new MessageHandler(thread.getLooper());
    }

    /**
     * Builds an AuthenticatorDescription from the account-authenticator attributes, using the
     * hidden AccountAuthenticator styleable through R_Hide. Missing resource ids default to 0 and
     * customTokens defaults to false. Returns null when accountType is empty.
     */
    private AuthenticatorDescription parseAuthenticatorDescription(Resources res, String packageName, AttributeSet attrSet) {
        AuthenticatorDescription au = null;
        final TypedArray attributes = res.obtainAttributes(attrSet, R_Hide.styleable.AccountAuthenticator.get());
        try {
            final String accountType = attributes.getString(R_Hide.styleable.AccountAuthenticator_accountType.get());
            final int labelId = attributes.getResourceId(R_Hide.styleable.AccountAuthenticator_label.get(), 0);
            final int iconId = attributes.getResourceId(R_Hide.styleable.AccountAuthenticator_icon.get(), 0);
            final int smallIconId = attributes.getResourceId(R_Hide.styleable.AccountAuthenticator_smallIcon.get(), 0);
            final int prefId = attributes.getResourceId(R_Hide.styleable.AccountAuthenticator_accountPreferences.get(), 0);
            final boolean customTokens = attributes.getBoolean(R_Hide.styleable.AccountAuthenticator_customTokens.get(), false);

            // If an account type is not specified, then it is an invalid authenticator description
            if (TextUtils.isEmpty(accountType)) {
                // The finally block still recycles the TypedArray on this early return.
                return au;
            }

            au = new AuthenticatorDescription(accountType, packageName, labelId, iconId,
                    smallIconId, prefId, customTokens);
        } finally {
            attributes.recycle();
        }
        return au;
    }

    /**
     * Delivers a bundle to the caller and swallows RemoteException. The op name is not used, and
     * the response must be non-null.
     */
    private void sendResult(String op, IAccountManagerResponse response, Bundle bundle) {
        if (bundle == null) {
            new Exception();
        }
        try {
            response.onResult(bundle);
        } catch (RemoteException e) {
        }
    }

    /**
     * Reads the account file: an int version that is read and ignored, an int count, that many
     * CAccount parcels, then lastCheckinTime. Accounts whose type has no installed authenticator
     * are dropped, and if any were dropped the file is rewritten. Example: a file with 3 accounts,
     * one of an unhosted type, leaves 2 in memory and on disk.
     */
    private void loadAccounts() {
        File file = CEnvironment.getAccountListFile();
        if (!file.exists()) {
            return;
        }

        // Both lists are cleared as soon as the file exists, so a short read or a parse exception
        // leaves them empty or holding only the records read so far.
        accounts.clear();
        authTokens.clear();
        Parcel pcl = Parcel.obtain();
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            // The whole file is read into one array sized from its length, in a single read call;
            // if fewer bytes come back, loading stops and no accounts are added.
            byte[] data = new byte[(int) file.length()];
            int len = is.read(data);
            if (len != data.length) {
                return;
            }
            // The parcel position is reset after unmarshall so that reading starts at the version
            // int.
            pcl.unmarshall(data, 0, len);
            pcl.setDataPosition(0);
            // file version
            pcl.readInt();

            boolean purgeFile = false;
            final int insize = pcl.readInt();
            for (int i = 0; i < insize; i++) {
                final CAccount account = CAccount.CREATOR.createFromParcel(pcl);
                // Needs both authenticator maps filled first; with empty maps every stored account
                // would be dropped and the file rewritten without them.
                if (hasAuthenticatorForAccount(account)) {
                    accounts.add(account);
                } else {
                    purgeFile = true;
                }
            }
            lastCheckinTime = pcl.readLong();
            if (purgeFile) {
                // Rewriting stores the filtered list together with the lastCheckinTime just read.
                saveAccounts();
            }
        } catch (Exception e) {
        } finally {
            pcl.recycle();
            IOUtil.closeQuietly(is);
        }
    }

    /**
     * Writes version 1, the account count, each account, then lastCheckinTime, in the same order
     * loadAccounts reads them. The list is copied into a snapshot first. The method itself takes
     * no lock, and most callers hold the accounts lock around it. The file is overwritten whole; a
     * failure is printed and can leave a partial file.
     */
    public void saveAccounts() {
        File file = CEnvironment.getAccountListFile();

        Parcel pcl = Parcel.obtain();
        FileOutputStream os = null;
        try {
            int version = 1;
            pcl.writeInt(version);
            ArrayList topush = new ArrayList();
            topush.addAll(accounts);
            int size = topush.size();
            pcl.writeInt(size);
            for (int i = 0; i < topush.size(); i++) {
                CAccount act = (CAccount) topush.get(i);
                act.writeToParcel(pcl, 0);
            }
            pcl.writeLong(lastCheckinTime);

            os = new FileOutputStream(file);
            os.write(pcl.marshall());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pcl.recycle();
            IOUtil.closeQuietly(os);
        }
    }

    /**
     * True when some configuration for the account's type, in either map, belongs to a package
     * CPackageManagerService reports as installed for the account's userId. The system map is
     * checked first.
     */
    private boolean hasAuthenticatorForAccount(CAccount account) {
        synchronized (systemAuthenticators) {
            List authenticators = (List) systemAuthenticators.get(account.type);
            if(authenticators != null)
                for(Iterator<CAuthenticatorConfiguration> it = authenticators.iterator(); it.hasNext();) {
                    CAuthenticatorConfiguration configuration = it.next();

                    if(CPackageManagerService.getInstance().isPackageInstalled(account.userId, configuration.serviceInfo.packageName)) {
                        return true;
                    }
                }
        }

        synchronized (packageAuthenticators) {
            List authenticators = (List) packageAuthenticators.get(account.type);
            if(authenticators != null)
                for(Iterator<CAuthenticatorConfiguration> it = authenticators.iterator(); it.hasNext();) {
                    CAuthenticatorConfiguration configuration = it.next();

                    if(CPackageManagerService.getInstance().isPackageInstalled(account.userId, configuration.serviceInfo.packageName)) {
                        return true;
                    }
                }
        }
        return false;
    }

    /**
     * One request to an authenticator service. Lifecycle: the constructor registers in sessions
     * and watches the caller's binder; bindAndStart binds the service; onServiceConnected unwraps
     * the authenticator and calls performRequest; the authenticator then calls onResult, onError
     * or onRequestContinued, and takeResponse hands the caller's response over once and closes the
     * session, which unbinds.
     */
    abstract class Session extends IAccountAuthenticatorResponse.Stub
            implements IBinder.DeathRecipient, ServiceConnection {
        public int userId;
        final CAuthenticatorConfiguration configuration;
        private final boolean stripAuthToken;
        IAccountAuthenticator authenticator;
        IAccountManagerResponse response;
        String operation = null;
        final boolean allowIntentResponse;
        final long startTime;
        final String accountName;
        final boolean updateLastAuthenticated;
        final boolean requireAuthenticated;
        /**
         * Counts of results, continuations and errors received. They are only incremented and
         * never read within this class.
         */
        public int resultCount;
        private int continuedCount;
        private int errorCount;

        public Session(int userId, String op, IAccountManagerResponse response,
                       CAuthenticatorConfiguration authConfiguration, boolean expectActivityLaunch,
                       boolean stripAuthTokenFromResult, String accountName,
                       boolean updateLastAuthenticatedTime) {
            // Convenience form with requireAuthenticated set to false, so onResult never stamps
            // lastAuthenticatedTime for these sessions.
            this(userId, op, response, authConfiguration, expectActivityLaunch,
                    stripAuthTokenFromResult, accountName, updateLastAuthenticatedTime, false /* requireAuthenticated */);
        }

        public Session(int userId, String op, IAccountManagerResponse response,
                       CAuthenticatorConfiguration configuration, boolean allowIntentResponse,
                       boolean stripAuthToken, String accountName, boolean updateLastAuthenticated,
                       boolean ned) {
            this.userId = userId;
            this.operation = op;

            resultCount = 0;
            continuedCount = 0;
            errorCount = 0;

            authenticator = null;
            // Checked before the session is registered, so a session built without a configuration
            // never enters the sessions map.
            if (configuration == null) {
                getLogPrefix();
                throw new IllegalArgumentException("accountType is null");
            }

            this.stripAuthToken = stripAuthToken;
            this.response = response;
            this.configuration = configuration;
            this.allowIntentResponse = allowIntentResponse;
            this.startTime = SystemClock.elapsedRealtime();
            this.accountName = accountName;
            this.updateLastAuthenticated = updateLastAuthenticated;
            this.requireAuthenticated = ned;
            // Registration happens inside the constructor, so an anonymous subclass is already
            // registered before its own body runs.
            synchronized (sessions) {
                sessions.put(toString(), this);
            }
            if (response != null) {
                try {
                    // If the caller's process dies, binderDied closes the session. If linking
                    // fails the caller is already gone, so the response is dropped and the session
                    // closes right away; bindAndStart on it then finds no response to report to.
                    response.asBinder().linkToDeath(this, 0);
                } catch (RemoteException e) {
                    this.response = null;
                    binderDied();
                }
            }
        }

        /**
         * Only unbinds after onServiceConnected has set authenticator. A session that closes
         * before connecting, or after onServiceDisconnected cleared the field, does not call
         * unbindService.
         */
        private void unbindAuthenticator() {
            getLogPrefix();
            if (authenticator != null) {
                authenticator = null;
                CRuntime.context.unbindService(this);
            }
        }

        /**
         * Binds the configured service through CActivityManagerService.bindPluginService with an
         * explicit component and the authenticator action. ApplicationCompat.fixApplicationInfo is
         * applied to the new ServiceInfo's applicationInfo for the user first. Returns false when
         * there is no configuration or the bind is refused.
         */
        private boolean bindAuthenticator(int userId) {
            if (configuration == null) {
                getLogPrefix();
                return false;
            }
            Intent intent = new Intent();

            intent.setAction("android.accounts.AccountAuthenticator");
            intent.setComponent(new ComponentName(configuration.serviceInfo.packageName, configuration.serviceInfo.name));
            ServiceInfo serviceInfo = new ServiceInfo(configuration.serviceInfo);
            ApplicationCompat.fixApplicationInfo(userId, serviceInfo.applicationInfo, true);
            getLogPrefix();
            if(!CActivityManagerService.getInstance().bindPluginService(userId, serviceInfo, intent, this, Context.BIND_AUTO_CREATE, 1)) {
                getLogPrefix();
                return false;
            }
            return true;
        }

        /**
         * A refused bind is reported as ERROR_CODE_REMOTE_EXCEPTION; onError takes the response,
         * which also closes the session.
         */
        public void bindAndStart() {
            if (!bindAuthenticator(userId)) {
                getLogPrefix();
                onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "bind failure");
            }
        }

        /**
         * Idempotent: the first call removes the session from sessions and later calls return at
         * once. The teardown order stops death notifications, clears the response so nothing more
         * is sent, drops pending timeouts, then unbinds.
         */
        private void close() {
            getLogPrefix();

            synchronized (sessions) {
                if (sessions.remove(toString()) == null) {
                    // 已经关闭
                    return;
                }
            }

            if (response != null) {
                // stop listening for response deaths
                response.asBinder().unlinkToDeath(Session.this, 0);

                // clear this so that we don't accidentally send any further results
                response = null;
            }
            cancelTimeout();
            unbindAuthenticator();
        }

        /**
         * Only builds a string. Every call in this class discards the result.
         */
        public String getLogPrefix() {
            return "Account调试" + " " + operation + " ";
        }

        /**
         * The response is cleared before close, so close skips unlinking from the binder that has
         * already died.
         */
        @Override
        public void binderDied() {
            response = null;
            getLogPrefix();
            close();
        }

        /**
         * Removes pending what 3 messages whose obj is this session, so the timeout cannot fire
         * after the session closes.
         */
        public void cancelTimeout() {
            getLogPrefix();
            messageHandler.removeMessages(3, this);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The bound binder is an IServiceProxy; getIntf yields the authenticator's own
                // binder, which is then wrapped as IAccountAuthenticator. A RemoteException from
                // unwrapping or from performRequest becomes an error reply.
                authenticator = IAccountAuthenticator.Stub.asInterface(IServiceProxy.Stub.asInterface(service).getIntf());
                getLogPrefix();
                performRequest();
            } catch (RemoteException e) {
                getLogPrefix();
                onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "remote exception");
            }
        }

        /**
         * Reports the timeout as ERROR_CODE_REMOTE_EXCEPTION with message "timeout". If the
         * response was already taken, nothing is sent.
         */
        public void onTimeout() {
            getLogPrefix();
            IAccountManagerResponse response = takeResponse();
            if (response != null) {
                final int errorCode = AccountManager.ERROR_CODE_REMOTE_EXCEPTION;
                String errorMessage = "timeout";
                try {
                    response.onError(errorCode, errorMessage);
                } catch (RemoteException e) {
                    getLogPrefix();
                }
            } else {
                getLogPrefix();
            }
        }

        /**
         * The authenticator reference is cleared first, so the close reached through takeResponse
         * does not unbind. The caller then gets a "disconnected" error if no reply was sent yet.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            getLogPrefix();
            authenticator = null;
            IAccountManagerResponse response = takeResponse();
            if (response != null) {
                final int errorCode = AccountManager.ERROR_CODE_REMOTE_EXCEPTION;
                String errorMessage = "disconnected";
                try {
                    response.onError(errorCode, errorMessage);
                } catch (RemoteException e) {
                    getLogPrefix();
                }
            } else {
                getLogPrefix();
            }
        }

        /**
         * Subclasses call the authenticator here using the authenticator field, which
         * onServiceConnected sets just before the call.
         */
        public abstract void performRequest() throws RemoteException;

        /**
         * Returns the caller's response at most once: the first call closes the session, which
         * clears the field, so later calls return null.
         */
        public IAccountManagerResponse takeResponse() {
            getLogPrefix();
            IAccountManagerResponse r;
            if (response == null) {
                r = null;
            } else {
                r = response;
                close(); // this clears response
            }
            return r;
        }

        /**
         * Handles a success callback. First it works out whether the result counts as
         * authenticated, stamping or reporting lastAuthenticatedTime when the session was built
         * for that. Then it sends the bundle, or an error it carries, to the caller.
         */
        @Override
        public void onResult(Bundle result) {
            getLogPrefix();
            resultCount++;
            if (result != null) {
                // The result counts as authenticated when KEY_BOOLEAN_RESULT is true or when the
                // bundle carries both an account name and an account type.
                boolean nextvalue = result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
                if (result.containsKey(AccountManager.KEY_ACCOUNT_NAME) && result.containsKey(AccountManager.KEY_ACCOUNT_TYPE)) {
                    nextvalue = true;
                }
                boolean needUpdate = requireAuthenticated && nextvalue;
                // The lookup uses the session's accountName and the configuration's type. Sessions
                // built with a null accountName match only records whose name is also null.
                if (needUpdate || updateLastAuthenticated) {
                    synchronized (accounts) {
                        CAccount curaccount = findAccount(userId, accountName, configuration.descriptor.type);
                        if (needUpdate && curaccount != null) {
                            curaccount.lastAuthenticatedTime = System.currentTimeMillis();
                            getLogPrefix();
                            saveAccounts();
                        }
                        if (updateLastAuthenticated) {
                            // With updateLastAuthenticated set, the caller gets
                            // KEY_LAST_AUTHENTICATED_TIME, or -1 when the account is not stored.
                            // Example: confirmCredentialsAsUser with booleanResult true stamps the
                            // record with the current time and returns that time.
                            result.putLong(AccountManager.KEY_LAST_AUTHENTICATED_TIME,
                                    (curaccount == null) ? -1 : curaccount.lastAuthenticatedTime);
                        }
                    }
                }
            }

            IAccountManagerResponse response;
            // When the session allows an intent response and the bundle holds KEY_INTENT, the
            // response is read without closing, so the authenticator can send a further result
            // after the launched activity finishes. Any other case closes the session.
            if (allowIntentResponse && result != null && result.containsKey(AccountManager.KEY_INTENT)) {
                response = this.response;
            } else {
                response = takeResponse();
            }

            if (response != null) {
                try {
                    if (result == null) {
                        getLogPrefix();
                        response.onError(AccountManager.ERROR_CODE_INVALID_RESPONSE, "null bundle returned");
                    } else {
                        // Stripping removes KEY_AUTHTOKEN from the same bundle that is then sent.
                        if (stripAuthToken) {
                            getLogPrefix();
                            result.remove(AccountManager.KEY_AUTHTOKEN);
                        }
                        Intent intent = (Intent) result.getParcelable(AccountManager.KEY_INTENT);
                        // A positive KEY_ERROR_CODE with no intent turns the result into onError;
                        // a missing code reads as -1 and goes through as a normal result. Example:
                        // {errorCode:7, errorMessage:"x"} with no intent produces onError(7, "x").
                        if ((0 < result.getInt(AccountManager.KEY_ERROR_CODE, -1)) && null == intent) {
                            getLogPrefix();
                            result.getInt(AccountManager.KEY_ERROR_CODE);
                            result.getString(AccountManager.KEY_ERROR_MESSAGE);
                            response.onError(result.getInt(AccountManager.KEY_ERROR_CODE),
                                    result.getString(AccountManager.KEY_ERROR_MESSAGE));
                        } else {
                            getLogPrefix();
                            response.onResult(result);
                        }
                    }
                } catch (Exception e) {
                    getLogPrefix();
                }
            } else {
                getLogPrefix();
            }
        }

        /**
         * Only counted; the session stays open and the timeout is left as it is.
         */
        @Override
        public void onRequestContinued() {
            continuedCount += 1;
        }

        /**
         * Passes the error to the caller once and closes the session. Errors after the response
         * was taken are dropped.
         */
        @Override
        public void onError(int errorCode, String errorMessage) {
            errorCount += 1;
            IAccountManagerResponse response = takeResponse();

            if (response != null) {
                getLogPrefix();
                try {
                    response.onError(errorCode, errorMessage);
                } catch (RemoteException e) {
                    getLogPrefix();
                }
            } else {
                getLogPrefix();
            }
        }
    }

    /**
     * Asks the authenticator whether the account may be removed and deletes the stored record when
     * it agrees.
     */
    private class RemoveAccountSession extends Session {
        final Account account;

        public RemoveAccountSession(int userId, String operation, IAccountManagerResponse response, Account account,
                                    CAuthenticatorConfiguration configuration, boolean expectActivityLaunch) {
            // Tokens are stripped and updateLastAuthenticated is false; requireAuthenticated
            // defaults to false through the shorter constructor, so the base onResult does not
            // touch stored accounts.
            super(userId, operation, response, configuration, expectActivityLaunch, true, account.name, false /* updateLastAuthenticated */);
            this.account = account;
        }

        @Override
        public void performRequest() throws RemoteException {
            if (authenticator != null) {
                getLogPrefix();
                authenticator.getAccountRemovalAllowed(this, account);
            } else {
                getLogPrefix();
            }
        }

        /**
         * A bundle with KEY_BOOLEAN_RESULT and no KEY_INTENT is final: the account is removed when
         * the value is true, and the bundle goes to the caller. The base onResult still runs
         * afterwards; it then finds the response already taken and only counts the result. Bundles
         * with an intent or no boolean are left entirely to the base onResult.
         */
        @Override
        public void onResult(Bundle result) {
            // setDefusable is reached by reflection and is skipped when the platform lacks it.
            RefMethod<Void> setDefusable = ref.android.os.Bundle.setDefusable;
            if (setDefusable != null) {
                setDefusable.invoke(result, Boolean.TRUE);
            }
            if ((result != null) && result.containsKey(AccountManager.KEY_BOOLEAN_RESULT) && !result.containsKey(AccountManager.KEY_INTENT)) {
                final boolean removalAllowed = result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT);
                if (removalAllowed) {
                    // Removal goes through removeAccount, which saves the list and broadcasts the
                    // change before the caller is answered.
                    removeAccount(userId, account);
                }
                IAccountManagerResponse response = takeResponse();
                if (response != null) {
                    getLogPrefix();
                    try {
                        response.onResult(result);
                    } catch (RemoteException e) {
                        getLogPrefix();
                    }
                }
            }
            super.onResult(result);
        }
    }

    // 账号注册
    @Override
    public boolean addAccountExplicitlyWithVisibility(int userId, Account account, String password, Bundle extras, Map packageList) {
        // A null account throws here, while addAccountExplicitly returns false for it.
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }

        return addAccountExplicitly2(userId, account, password, extras, packageList);
    }

    /**
     * Same insertion as addAccountExplicitly2 without visibility: duplicates by user, name and
     * type return false, and only String extras are kept, in the record's authTokens map.
     */
    @Override
    public boolean addAccountExplicitly(int userId, Account account, String password, Bundle extras) {
        if (account == null) {
            return false;
        }
        synchronized (accounts) {
            CAccount insertedAccount = findAccount(userId, account.name, account.type);
            if (insertedAccount == null) {
                CAccount newInsertedAccount = new CAccount(userId, account);
                newInsertedAccount.password = password;
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        if (value instanceof String) {
                            newInsertedAccount.authTokens.put(key, (String) value);
                        }
                    }
                }
                accounts.add(newInsertedAccount);
                saveAccounts();
                sendAccountsChangedBroadcast(userId);
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the two legacy visibility keys from AccountManager; applyVisibility accepts them
     * without checking that a package is installed.
     */
    private boolean isLegacyVisibilityKey(String pkg) {
        return AccountManager.PACKAGE_NAME_KEY_LEGACY_VISIBLE.equals(pkg) || AccountManager.PACKAGE_NAME_KEY_LEGACY_NOT_VISIBLE.equals(pkg);
    }

    /**
     * Returns account to visibility for packageName over every account getAccountsByType lists.
     * Accounts with no stored record, such as device accounts of unhosted types, and stored
     * accounts with no visibility map are left out. A stored map with no entry for the package
     * gives VISIBILITY_VISIBLE. The LinkedHashMap keeps the order from getAccountsByType.
     */
    @Override
    public Map getAccountsProcessed(int userId, String packageName, String accountType) {
        if (packageName == null) {
            throw new NullPointerException("packageName cannot be null");
        }

        if (accountType == null) {
            throw new NullPointerException("accountType cannot be null");
        }

        Map<Account, Integer> accountList = new LinkedHashMap<Account, Integer>();
        final Account[] accountsByType = getAccountsByType(userId, accountType);
        if (accountsByType != null) {
            if(accountsByType.length > 0) {
                Account[] accountArray = accountsByType;
                for (Account account : accountArray) {
                    CAccount internalAccount = getAccount(userId, account);
                    if (internalAccount != null && internalAccount.visibility != null) {
                        Integer value = (Integer) internalAccount.visibility.get(packageName);
                        accountList.put(account, value != null ? value.intValue()
                                : AccountManager.VISIBILITY_VISIBLE);
                    }
                }
            }
        }
        return accountList;
    }

    /**
     * Same listing as getAccountsByType, but as StubAccount entries; entries taken from the device
     * AccountManager have hidden set to true.
     */
    @Override
    public StubAccount[] getStubAccounts(int userId, String type) {
        List accounts = getAccountsInternal(userId, type, true);
        return (StubAccount[]) accounts.toArray(new StubAccount[accounts.size()]);
    }

    /**
     * Returns the record's authToken field; renameAccount stores the previous name in that field.
     */
    @Override
    public String getPassword(int userId, Account account) {
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }
        synchronized (accounts) {
            CAccount accountRecord = getAccount(userId, account);
            if (accountRecord != null) {
                return accountRecord.authToken;
            }
        }
        return null;
    }

    /**
     * Clears the password by routing through clearAccountCredentials with null, which also wipes
     * the stored token map and the cached custom tokens.
     */
    @Override
    public void clearPassword(int userId, Account account) {
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }
        clearAccountCredentials(userId, account, null);
    }

    @Override
    public void setPassword(int userId, Account account, String password) {
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }
        clearAccountCredentials(userId, account, password);
    }

    /**
     * Replaces the password, clears the record's userData map, which holds the plain auth tokens,
     * and saves. Then it drops the cached custom tokens for this user and account and broadcasts.
     * An unknown account changes nothing and sends no broadcast.
     */
    private void clearAccountCredentials(int userId, Account account, String newPassword) {
        if (account == null) {
            return;
        }

        CAccount insertedAccount;
        synchronized (accounts) {
            insertedAccount = findAccount(userId, account.name, account.type);
            if (insertedAccount != null) {
                insertedAccount.userData.clear();
                insertedAccount.password = newPassword;
                saveAccounts();
            }
        }

        if (insertedAccount != null) {
            synchronized (authTokens) {
                Iterator<CustomAuthToken> it = authTokens.iterator();
                for (; it.hasNext();) {
                    CustomAuthToken cpst = it.next();
                    // Matching uses Account.equals against the caller's account, so cached tokens
                    // stored under another name for the same account are not removed.
                    if (cpst.userId == userId && account.equals(cpst.account)) {
                        it.remove();
                    }
                }
            }
            synchronized (accounts) {
                sendAccountsChangedBroadcast(userId);
            }
        }
    }

    /**
     * Stores a plain auth token in the record's userData map under its type; peekAuthToken and
     * getAuthToken read it from there. An unknown account is ignored. No broadcast is sent.
     */
    @Override
    public void setAuthToken(int userId, Account account, String authTokenType, String authToken) {
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }
        if (authTokenType == null) {
            throw new IllegalArgumentException("authTokenType is null");
        }

        synchronized (accounts) {
            CAccount inserteAccount = getAccount(userId, account);
            if (inserteAccount != null) {
                // Any sign-in error notification for the account is cancelled, because a fresh
                // token has just been supplied.
                cancelSigninNotification(userId, account);
                inserteAccount.userData.put(authTokenType, authToken);
                saveAccounts();
            }
        }
    }

    /**
     * Stores the value in the record's authTokens map, the same map getUserDataValue reads and
     * addAccountExplicitly fills from extras. An unknown account is ignored.
     */
    @Override
    public void setUserData(int userId, Account account, String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("key is null");
        }
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }

        synchronized (accounts) {
            CAccount inserteAccount = getAccount(userId, account);
            if (inserteAccount != null) {
                inserteAccount.authTokens.put(key, value);
                saveAccounts();
            }
        }
    }

    /**
     * Reads from the record's authTokens map; returns null for an unknown account or key. The
     * account must be non-null because getAccount reads its fields.
     */
    @Override
    public String getUserDataValue(int userId, Account account, String key) {
        synchronized (accounts) {
            CAccount inserteAccount = getAccount(userId, account);
            if (inserteAccount == null) {
                return null;
            }
            return (String) inserteAccount.authTokens.get(key);
        }
    }

    /**
     * Returns the record's visibility map itself, so changes to it affect the stored record.
     * Unknown accounts and records without visibility get a new empty map.
     */
    @Override
    public Map getUserData(int userId, Account account) {
        if (account == null) {
            throw new NullPointerException("account cannot be null");
        }

        synchronized (accounts) {
            CAccount insertedAccount = getAccount(userId, account);
            if (insertedAccount != null) {
                Map visibility = insertedAccount.visibility;
                if(visibility != null) {
                    return visibility;
                }
            }
            return new HashMap();
        }
    }

    /**
     * Answers from stored tokens when possible, otherwise asks the authenticator. Plain-token
     * types use the record's userData map; custom-token types use the expiring authTokens cache
     * keyed by caller package. Any exception is absorbed by the outer catch, including the one
     * thrown for a null response, so the call then returns with no reply.
     */
    @Override
    public void getAuthToken(int userId, final int requestCode, final IAccountManagerResponse originalResponse, final Account account, final String authTokenType, final boolean notifyOnAuthFailure, boolean isActivity, final Bundle bundle) {
        try {
            if (originalResponse == null) {
                throw new IllegalArgumentException("response is null");
            } else if (account == null) {
                try {
                    originalResponse.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account is null");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else if (authTokenType == null) {
                try {
                    originalResponse.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "authTokenType is null");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                final CAuthenticatorConfiguration configuration = findAuthenticatorConfiguration(userId, account.type);
                if (configuration != null) {
                    // The bundle must be non-null. The caller's package is read from
                    // "androidPackageName" and used as part of the custom token cache key.
                    final String callerPkg = bundle.getString("androidPackageName");
                    // The caller's uid and pid are recorded before clearCallingIdentity; after
                    // that call Binder reports this process instead.
                    bundle.putInt("callerUid", Binder.getCallingUid());
                    bundle.putInt("callerPid", Binder.getCallingPid());
                    if (notifyOnAuthFailure) {
                        bundle.putBoolean("notifyOnAuthFailure", true);
                    }
                    long id = Binder.clearCallingIdentity();
                    try {
                        String authToken;
                        // For plain-token types a stored token answers at once with token, name
                        // and type, and no service is bound.
                        if (!configuration.descriptor.customTokens) {
                            CAccount internalAccount;
                            synchronized (accounts) {
                                internalAccount = findAccount(userId, account.name, account.type);
                            }
                            if (internalAccount != null) {
                                authToken = (String) internalAccount.userData.get(authTokenType);
                            } else {
                                authToken = null;
                            }
                            if (authToken != null) {
                                Bundle result = new Bundle();
                                result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
                                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                                sendResult("getAuthToken", originalResponse, result);
                                return;
                            }
                        }

                        // For custom-token types only an unexpired cached entry for this caller
                        // package answers directly.
                        if (configuration.descriptor.customTokens) {
                            authToken = getCachedCustomToken(userId, account, authTokenType, callerPkg);
                            if (authToken != null) {
                                Bundle result = new Bundle();
                                result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
                                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                                sendResult("getAuthToken", originalResponse, result);
                                return;
                            }
                        }

                        // isActivity decides whether a KEY_INTENT result keeps the session open.
                        // Tokens are not stripped, because the token is the answer.
                        new Session(userId, "getAuthToken", originalResponse, configuration, isActivity,
                                false /* stripAuthTokenFromResult */, account.name, false /* updateLastAuthenticated */) {
                            @Override
                            public void performRequest() throws RemoteException {
                                if (authenticator != null) {
                                    authenticator.getAuthToken(this, account, authTokenType, bundle);
                                }
                            }

                            @Override
                            public void onResult(Bundle result) {
                                if (result != null) {
                                    String authToken = result.getString(AccountManager.KEY_AUTHTOKEN);
                                    if (authToken != null) {
                                        String name = result.getString(AccountManager.KEY_ACCOUNT_NAME);
                                        String type = result.getString(AccountManager.KEY_ACCOUNT_TYPE);
                                        // A token without both a name and a type is rejected with
                                        // error code 5, and the bundle is not forwarded.
                                        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(name)) {
                                            onError(5, "the type and name should not be empty");
                                            return;
                                        }
                                        // Plain tokens are stored under the returned name and
                                        // type. A record is created if none exists; that record is
                                        // saved without a broadcast.
                                        if (!configuration.descriptor.customTokens) {
                                            synchronized (accounts) {
                                                CAccount internalAccount = findAccount(userId, name, type);
                                                if (internalAccount == null) {
                                                    internalAccount = new CAccount(userId, new Account(name, type));
                                                    accounts.add(internalAccount);
                                                }
                                                internalAccount.userData.put(authTokenType, authToken);
                                                saveAccounts();
                                            }
                                        }
                                        // Custom tokens are cached only with an expiry still in
                                        // the future; a missing "android.accounts.expiry" reads as
                                        // 0 and nothing is cached. The cache key uses the
                                        // requested account rather than the returned name and
                                        // type.
                                        long expiryMillis = result.getLong("android.accounts.expiry", 0L);
                                        if (configuration.descriptor.customTokens && expiryMillis > System.currentTimeMillis()) {
                                            cancelSigninNotification(userId, account);
                                            cacheCustomToken(userId, account, authTokenType, callerPkg, authToken, expiryMillis);
                                        }
                                    }
                                    Intent intent = (Intent) result.getParcelable(AccountManager.KEY_INTENT);
                                    // For plain-token types, an intent in the result together with
                                    // notifyOnAuthFailure posts a sign-in notification that opens
                                    // that intent in the authenticator's package.
                                    if (intent != null && notifyOnAuthFailure && !configuration.descriptor.customTokens) {
                                        postSigninNotification(userId, account, result.getString("authFailedMessage"), intent, this.configuration.serviceInfo.packageName);
                                    }
                                }
                                super.onResult(result);
                            }
                        }.bindAndStart();
                    } finally {
                        // Restored in finally so the caller's identity comes back even if building
                        // or binding the session throws.
                        Binder.restoreCallingIdentity(id);
                    }
                } else {
                    // A type with no authenticator in either map answers ERROR_CODE_BAD_ARGUMENTS.
                    try {
                        originalResponse.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account.type does not exist");
                    } catch (RemoteException e2) {
                    }
                }
            }
        } catch (Exception e22) {
        }
    }

    /**
     * Asks the authenticator to confirm the user's credentials. With requireAuthenticated and
     * updateLastAuthenticated both set, the base onResult stamps lastAuthenticatedTime on success
     * and adds KEY_LAST_AUTHENTICATED_TIME to the reply.
     */
    @Override
    public void confirmCredentialsAsUser(int userId, IAccountManagerResponse originalResponse, final Account account, final Bundle options, boolean isActivity) {
        if (originalResponse == null) {
            throw new IllegalArgumentException("response is null");
        }
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }

        final CAuthenticatorConfiguration configuration = findAuthenticatorConfiguration(userId, account.type);
        if (configuration == null) {
            try {
                originalResponse.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account.type does not exist");
            } catch (RemoteException e) {
            }
            return;
        }

        // Identity is cleared only around building and binding the session; the argument checks
        // and the lookup run as the caller.
        final long id = Binder.clearCallingIdentity();
        try {
            new Session(userId, "confirmCredentialsAsUser", originalResponse, configuration, isActivity,
                    true /* stripAuthTokenFromResult */, account.name, true /* updateLastAuthenticated */, true /* requireAuthenticated */) {
                @Override
                public void performRequest() throws RemoteException {
                    if (authenticator != null) {
                        getLogPrefix();
                        authenticator.confirmCredentials(this, account, options);
                    }
                }
            }.bindAndStart();
        } finally {
            Binder.restoreCallingIdentity(id);
        }
    }

    /**
     * Renames a stored account in place: the old name is kept in the authToken field, the new name
     * is set, and the list is saved. Cached custom tokens that pointed at the old Account are
     * repointed at the renamed one, then a change broadcast is sent. Returns the new Account, or
     * null when the account is unknown.
     */
    private Account renameAccount(int userId, Account account, String oName) {
        cancelSigninNotification(userId, account);
        synchronized (accounts) {
            CAccount insertedAccount = getAccount(userId, account);
            if (insertedAccount != null) {
                insertedAccount.authToken = insertedAccount.name;
                insertedAccount.name = oName;
                saveAccounts();
                Account insertedAccount2 = new Account(insertedAccount.name, insertedAccount.type);
                synchronized (authTokens) {
                    Iterator<CustomAuthToken> it = authTokens.iterator();
                    while (it.hasNext()) {
                        CustomAuthToken cpst = it.next();
                        // Cached entries are rewritten without re-sorting or de-duplicating the
                        // cache list.
                        if (cpst.account != null && cpst.account.equals(account)) {
                            cpst.account = insertedAccount2;
                        }
                    }
                }
                sendAccountsChangedBroadcast(userId);
                return insertedAccount2;
            }
        }
        return null;
    }

    // 提供将外部帐号转换为内部帐号的方法（Account转CAccount）
    private CAccount getAccount(int userId, Account account) {
        // Looks up a stored record by the Account's name and type for the user; the account must
        // be non-null.
        return findAccount(userId, account.name, account.type);
    }

    /**
     * Each call sends LOGIN_ACCOUNTS_CHANGED and then forces maybeSendCheckin, which also saves
     * the file and sends the check-in broadcast.
     */
    public void sendAccountsChangedBroadcast(int userId) {
        CActivityManagerService.getInstance().dispatchBroadcast(userId,
                new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION));
        maybeSendCheckin(userId, true);
    }


    /**
     * Deletes the stored record only; no authenticator is asked and cached custom tokens are left
     * alone. The broadcast already saves through maybeSendCheckin, and the list is then saved once
     * more. Returns false for an unknown account.
     */
    public boolean removeAccount(int userId, Account account) {
        boolean removed = false;
        synchronized (accounts) {
            CAccount found = getAccount(userId, account);
            if (found != null) {
                accounts.remove(found);
                sendAccountsChangedBroadcast(userId);
                saveAccounts();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Local removal without asking the authenticator; a null account returns false instead of
     * throwing.
     */
    @Override
    public boolean removeAccountExplicitly(int userId, Account account) {
        if (account == null) {
            return false;
        } else {
            return removeAccount(userId, account);
        }
    }

    /**
     * Removal that the authenticator must approve through RemoveAccountSession. Any sign-in
     * notification for the account is cancelled first, and a type with no authenticator answers
     * ERROR_CODE_BAD_ARGUMENTS.
     */
    @Override
    public void removeAccountAsUser(int userId, IAccountManagerResponse originalResponse, Account account, boolean isActivity) {
        if (originalResponse == null) {
            throw new IllegalArgumentException("response is null");
        }
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }
        CAuthenticatorConfiguration configuration = findAuthenticatorConfiguration(userId, account.type);
        if (configuration == null) {
            try {
                originalResponse.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account.type does not exist");
            } catch (RemoteException e) {
            }
            return;
        }
        long id = Binder.clearCallingIdentity();
        try {
            cancelSigninNotification(userId, account);
            new RemoveAccountSession(userId, "removeAccountAsUser", originalResponse, account, configuration, isActivity).bindAndStart();
        } finally {
            Binder.restoreCallingIdentity(id);
        }
    }

    /**
     * Replaces any cache entry equal to the new one and appends the new one at the end.
     * getCachedCustomToken later drops it once its expiry has passed.
     */
    public void cacheCustomToken(int userId, Account account, String authTokenType, String callerPkg, String authToken,
            long expiryMillis) {
        CustomAuthToken updatedToken = new CustomAuthToken(userId, account, authTokenType, callerPkg, authToken, expiryMillis);
        synchronized (authTokens) {
            authTokens.remove(updatedToken);
            authTokens.add(updatedToken);
        }
    }

    /**
     * Sends a check-in broadcast when accounts changed or when the last one is over the interval
     * away in either direction. lastCheckinTime is updated and saved first. Example: with
     * changedAccount false and the last check-in 13 hours ago, it fires; at 11 hours it does
     * nothing.
     */
    public void maybeSendCheckin(int userId, boolean changedAccount) {
        // 12 hours
        final long time = 43200000;
        final long now = System.currentTimeMillis();
        if (changedAccount || Math.abs(now - lastCheckinTime) > time) {
            lastCheckinTime = now;
            saveAccounts();
            CActivityManagerService.getInstance().dispatchBroadcast(userId, new Intent("android.server.checkin.CHECKIN_NOW"));
        }
    }

    /**
     * Tag and id must match postSigninNotification: the per-account key and 256.
     */
    public void cancelSigninNotification(int userId, Account account) {
        String key = getAccountKey(userId, account);
        notificationManager.cancel(key, 256);
    }

    /**
     * Builds the notification tag from user, name and type. Example: userId 0, name "user1", type
     * "demo" gives "0_user1_demo".
     */
    private static final String getAccountKey(int userId, Account account) {
        return String.format("%1$d_%2$s_%3$s", userId, account.name, account.type);
    }

    /**
     * Posts a sign-in error notification that launches the authenticator's intent for the given
     * package. The key is added as a category before wrapping, so intents built for different
     * accounts differ. FLAG_CANCEL_CURRENT replaces an earlier PendingIntent that matches. If
     * setLatestEventInfo is not available, the notification is posted without title, text or click
     * action.
     */
    public void postSigninNotification(int userId, Account account, String msg, Intent resultIntent, String packageName) {
        final String key = getAccountKey(userId, account);
        resultIntent.addCategory(key);
        // CLEAR_TOP is added only when BuildCompat.isNewPlatform is true; NEW_TASK is always added
        // because the intent is started from a non-activity context.
        if (BuildCompat.isNewPlatform()) {
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        final String tittle = String.format("Signin error for %1$s", account.name);
        // 重新生成Intent注册分配
        resultIntent = CStub.createPendingIntent(userId, 2, resultIntent, packageName, 0);
        final PendingIntent pendingIntent = PendingIntent.getActivity(CRuntime.context, 0, resultIntent,
            PendingIntent.FLAG_CANCEL_CURRENT);
        final Notification notification = new Notification(R.mipmap.notification_icon, null, 0);
        RefMethod<Void> setLatestEventInfo = ref.android.app.Notification.setLatestEventInfo;
        if(setLatestEventInfo != null) {
            setLatestEventInfo.invoke(notification, CRuntime.context, tittle, msg,
                pendingIntent);
        }
        notificationManager.notify(key, 256, notification);
    }

    // 虚拟空间内已托管的帐号类型不返回系统帐号
    public List getAccountsInternal(int userId, String type, boolean stub) {
        // Device accounts come first, then stored accounts for the user. A device account is kept
        // only when its type has no authenticator here, so a hosted type lists only the stored
        // accounts. An empty type means every type. Example: with type "demo" hosted, device
        // accounts of "demo" are dropped and only this user's stored "demo" accounts are returned.
        ArrayList<Object> results = new ArrayList<>();
        Account[] systemAccounts;

        if(TextUtils.isEmpty(type)) {
            systemAccounts = accountManager.getAccounts();
        } else {
            systemAccounts = accountManager.getAccountsByType(type);
        }

        Arrays.toString(systemAccounts);
        if(systemAccounts != null) {
        for (Account sAccount : systemAccounts) {
            if (!TextUtils.isEmpty(type)) {
                if (!TextUtils.equals(type, sAccount.type))
                    continue;
            }

            // hasAccountsOfType checks for a known authenticator rather than for stored accounts,
            // so a hosted type with no stored accounts still hides the device's accounts of that
            // type.
            if (hasAccountsOfType(userId, sAccount.type)) {
                continue;
            }

            // Stub entries from the device are marked hidden; stored ones keep the default.
            if (stub) {
                StubAccount stubAccount = new StubAccount(userId, sAccount.name, sAccount.type);
                stubAccount.hidden = true;
                results.add(stubAccount);
            } else {
                results.add(sAccount);
            }
        }
        }

        synchronized (accounts) {
            for (Iterator it = accounts.iterator(); it.hasNext();) {
                CAccount sAccount = (CAccount) it.next();
                if (userId != sAccount.userId)
                    continue;
                if (!TextUtils.isEmpty(type) && !TextUtils.equals(type, sAccount.type))
                    continue;

                if (stub) {
                    StubAccount stubAccount = new StubAccount(userId, sAccount.name, sAccount.type);
                    results.add(stubAccount);
                } else {
                    Account account = new Account(sAccount.name, sAccount.type);
                    results.add(account);
                }
            }
        }
        return results;
    }

    /**
     * Plain Account form of getAccountsInternal; the order is device accounts first, then stored
     * accounts.
     */
    @Override
    public Account[] getAccountsByType(int userId, String type) {
        List list = getAccountsInternal(userId, type, false);
        Arrays.toString(list.toArray());
        return (Account[]) list.toArray(new Account[list.size()]);
    }

    /**
     * True when either authenticator map yields a configuration for the type, whether or not any
     * account of that type exists. The built string is discarded.
     */
    @Override
    public boolean hasAccountsOfType(int userId, String type) {
        CAuthenticatorConfiguration config = findAuthenticatorConfiguration(userId, type);
        boolean isMock = config != null;

        new StringBuilder().append("Account调试 isManaged ").append(userId).append(",").append(type).append(",")
                .append(isMock);
        return isMock;
    }

    /**
     * Public entry to pruneAccounts under the accounts lock, saving only if something was removed.
     * The package name does not limit which accounts are checked.
     */
    public void pruneAccountsForPackage(String packageName) {
        synchronized (accounts) {
            if (pruneAccounts(packageName, false, false)) {
                saveAccounts();
            }
        }
    }

    /**
     * Starts addAccount through a CAccountTask and returns that task as the future. The options
     * are copied and tagged with this process's package name under "androidPackageName". A
     * non-null activity turns on intent responses. Both type and handler are required.
     */
    public AccountManagerFuture addAccountWithTask(int userId, final String type, final String authTokenType, final String[] requiredFeatures, Bundle addAccountOptions, Activity activity, AccountManagerCallback cb, Handler handler) {
        if (type == null) {
            throw new IllegalArgumentException("accountType is null");
        } else if (handler == null) {
            throw new IllegalArgumentException("handler is null");
        } else {
            final Bundle optionsIn = new Bundle();
            if (addAccountOptions != null) {
                optionsIn.putAll(addAccountOptions);
            }
            optionsIn.putString("androidPackageName", CRuntime.context.getPackageName());
            AccountManagerFuture task = new CAccountTask(userId, activity, handler, cb) {
                @Override
                public void performRequest() {
                    CAccountManagerService.this.addAccount(this.userId, this.response, type, authTokenType, requiredFeatures, this.activity != null, optionsIn);
                }
            }.start();
            return task;
        }
    }

    /**
     * Returns the record's password field, or null for an unknown account.
     */
    @Override
    public String getAccountLabel(int userId, Account account) {
        synchronized (accounts) {
            CAccount accountRecord = getAccount(userId, account);
            if (accountRecord == null) {
                return null;
            } else {
                return accountRecord.password;
            }
        }
    }

    /**
     * Reads a plain token from the record's userData map without contacting the authenticator;
     * custom-token cache entries are not consulted.
     */
    @Override
    public String peekAuthToken(int userId, Account account, String authTokenType) {
        if (account == null)
            throw new IllegalArgumentException("account is null");
        if (authTokenType == null)
            throw new IllegalArgumentException("authTokenType is null");
        synchronized (accounts) {
            CAccount curAccount = getAccount(userId, account);
            if (curAccount != null) {
                return (String) curAccount.userData.get(authTokenType);
            }
        }
        return null;
    }

    /**
     * Removes the token from the stored token maps of every account of the type for the user, and
     * from the custom token cache. values().remove drops only one matching entry per account map.
     * Saves only when a stored map changed.
     */
    @Override
    public void invalidateAuthToken(int userId, String accountType, String authToken) {
        if (accountType == null) {
            throw new IllegalArgumentException("accountType is null");
        }
        if (authToken == null) {
            throw new IllegalArgumentException("authToken is null");
        }
        synchronized (accounts) {
            boolean changed = false;
            for (Iterator it = accounts.iterator(); it.hasNext();) {
                CAccount account = (CAccount) it.next();
                if (TextUtils.equals(account.type, accountType) && account.userId == userId) {
                    changed |= account.userData.values().remove(authToken);
                }
            }
            if (changed) {
                saveAccounts();
            }
        }
        synchronized (authTokens) {
            Iterator<CustomAuthToken> it = authTokens.iterator();
            while (it.hasNext()) {
                CustomAuthToken token = it.next();
                // Each cached entry's account must be non-null, since its type is read directly.
                if (token.userId == userId && TextUtils.equals(token.account.type, accountType)
                        && TextUtils.equals(token.authToken, authToken)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Stamps lastAuthenticatedTime with the current time and saves; returns false for an unknown
     * account.
     */
    @Override
    public boolean accountAuthenticated(int userId, Account account) {
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }
        synchronized (accounts) {
            CAccount curAccount = getAccount(userId, account);
            if (curAccount != null) {
                curAccount.lastAuthenticatedTime = System.currentTimeMillis();
                saveAccounts();
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the authenticator for a display label for a token type. Unlike the other session calls,
     * the response is not null-checked and the caller's identity is not cleared.
     */
    @Override
    public void getAuthTokenLabel(int userId, IAccountManagerResponse originalResponse, final String accountType, final String authTokenType) {
        if (accountType == null)
            throw new IllegalArgumentException("accountType is null");
        if (authTokenType == null)
            throw new IllegalArgumentException("authTokenType is null");
        final CAuthenticatorConfiguration configuration = findAuthenticatorConfiguration(userId, accountType);
        if (configuration == null) {
            try {
                originalResponse.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account.type does not exist");
            } catch (RemoteException e) {
            }
            return;
        }

        new Session(userId, "getAuthTokenLabel", originalResponse, configuration,
                false /* expectActivityLaunch */, false /* stripAuthTokenFromResult */, null /* accountName */,
                false /* updateLastAuthenticated */, false /* requireAuthenticated */) {
            @Override
            public void performRequest() throws RemoteException {
                if (authenticator != null) {
                    getLogPrefix();
                    authenticator.getAuthTokenLabel(this, authTokenType);
                }
            }

            @Override
            public void onResult(Bundle result) {
                // Only "authTokenLabelKey" is passed on; the base onResult then closes the session
                // and sends the trimmed bundle. A null bundle goes to the base onResult, which
                // reports an invalid response.
                if (result != null) {
                    Bundle finl = new Bundle();
                    finl.putString("authTokenLabelKey", result.getString("authTokenLabelKey"));
                    getLogPrefix();
                    super.onResult(finl);
                } else {
                    super.onResult(result);
                }
            }
        }.bindAndStart();
    }

    /**
     * Opens the authenticator's property editor for the account type. isActivity lets a KEY_INTENT
     * result keep the session open.
     */
    @Override
    public void editProperties(int userId, IAccountManagerResponse originalResponse, String accountType, boolean isActivity) {
        if (originalResponse == null) {
            throw new IllegalArgumentException("response is null");
        }
        if (accountType == null) {
            throw new IllegalArgumentException("accountType is null");
        }

        final CAuthenticatorConfiguration configuration = findAuthenticatorConfiguration(userId, accountType);
        if (configuration == null) {
            try {
                originalResponse.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account.type does not exist");
            } catch (RemoteException e) {
            }
            return;
        }
        final long id = Binder.clearCallingIdentity();
        try {
            new Session(userId, "editProperties", originalResponse, configuration, isActivity,
                    true /* stripAuthTokenFromResult */, null /* accountName */, false /* updateLastAuthenticated */, false /* requireAuthenticated */) {
                @Override
                public void performRequest() throws RemoteException {
                    if (authenticator != null) {
                        getLogPrefix();
                        authenticator.editProperties(this, configuration.descriptor.type);
                    }
                }
            }.bindAndStart();
        } finally {
            Binder.restoreCallingIdentity(id);
        }
    }

    /**
     * Checks features for one account through TestFeaturesSession; all three arguments must be
     * non-null, and a type with no authenticator answers ERROR_CODE_BAD_ARGUMENTS.
     */
    @Override
    public void hasFeatures(int userId, IAccountManagerResponse originalResponse, Account account, String[] features) {
        if (originalResponse == null) {
            throw new IllegalArgumentException("response is null");
        }
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }
        if (features == null) {
            throw new IllegalArgumentException("features is null");
        }
        CAuthenticatorConfiguration configuration = findAuthenticatorConfiguration(userId, account.type);
        if (configuration == null) {
            try {
                originalResponse.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account.type does not exist");
            } catch (RemoteException e) {
            }
            return;
        }
        new TestFeaturesSession(userId, "hasFeatures", originalResponse, account, configuration, features).bindAndStart();
    }

    /**
     * A type with no authenticator returns an empty array rather than an error or the device's
     * accounts. With no features requested, the accounts come straight from getAccountsByType;
     * otherwise each candidate is checked in turn by the authenticator.
     */
    @Override
    public void getAccountsByFeatures(int userId, IAccountManagerResponse originalResponse, String type,
                                      String[] features) {
        if (originalResponse == null) {
            throw new IllegalArgumentException("response is null");
        }
        if (type == null) {
            throw new IllegalArgumentException("accountType is null");
        }
        final CAuthenticatorConfiguration configuration = findAuthenticatorConfiguration(userId, type);
        if (configuration == null) {
            // 取而代之先返回个假的吧
            Bundle singleResult = new Bundle();
            singleResult.putParcelableArray(AccountManager.KEY_ACCOUNTS, new Account[0]);
            try {
                originalResponse.onResult(singleResult);
            } catch (RemoteException e) {
            }
            return;
        }
        if (features == null || features.length == 0) {
            Bundle result = new Bundle();
            Account[] accounts = getAccountsByType(userId, type);
            result.putParcelableArray(AccountManager.KEY_ACCOUNTS, accounts);
            sendResult("getAccountsByFeatures", originalResponse, result);
            return;
        }

        new GetAccountsByTypeAndFeatureSession(userId, "getAccountsByFeatures", originalResponse, configuration, features).bindAndStart();
    }

    /**
     * Filters accounts of the configured type one at a time: each hasFeatures reply moves index
     * forward and starts the next call, and after the last candidate the matches are sent.
     * Example: candidates [A, B, C] answered true, false, true reply with [A, C].
     */
    private class GetAccountsByTypeAndFeatureSession extends Session {
        private final String[] features;
        private volatile Account[] candidates = null;
        private volatile int index = 0;
        private volatile ArrayList matchingAccounts = null;

        public GetAccountsByTypeAndFeatureSession(int userId, String op, IAccountManagerResponse response, CAuthenticatorConfiguration authConfiguration, String[] checkFeatures) {
            // Tokens are stripped, intent responses are off, and no account name is tied to the
            // session.
            super(userId, op, response, authConfiguration, false, true, null, false);
            features = checkFeatures;
        }

        @Override
        public void performRequest() {
            // Candidates come from getAccountsByType; since the type has an authenticator here,
            // they are only this user's stored accounts of that type.
            candidates = getAccountsByType(userId, configuration.descriptor.type);
            matchingAccounts = new ArrayList(candidates.length);
            getLogPrefix();
            Arrays.toString(features);
            index = 0;
            checkNextAccount();
        }

        public void checkNextAccount() {
            if (index >= candidates.length) {
                returnMatchingAccounts();
            } else if (authenticator == null) {
                getLogPrefix();
            } else {
                try {
                    getLogPrefix();
                    Arrays.toString(features);
                    authenticator.hasFeatures(this, candidates[index], features);
                } catch (RemoteException e) {
                    onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "remote exception");
                }
            }
        }

        /**
         * Sends every match at once and closes the session through takeResponse.
         */
        public void returnMatchingAccounts() {
            IAccountManagerResponse response = takeResponse();
            if (response != null) {
                try {
                    int length = matchingAccounts.size();
                    Account[] filterAccounts = new Account[length];
                    for (int i = 0; i < length; i++) {
                        filterAccounts[i] = (Account) matchingAccounts.get(i);
                    }
                    Bundle result = new Bundle();
                    result.putParcelableArray(AccountManager.KEY_ACCOUNTS, filterAccounts);
                    getLogPrefix();
                    response.onResult(result);
                } catch (RemoteException e) {
                    getLogPrefix();
                }
            } else {
                getLogPrefix();
            }
        }

        /**
         * Does not call the base onResult, so a single reply does not close the session; only
         * returnMatchingAccounts or onError closes it. A null bundle becomes an invalid-response
         * error. A missing or false boolean counts as no match.
         */
        @Override
        public void onResult(Bundle result) {
            RefMethod<Void> setDefusable = ref.android.os.Bundle.setDefusable;
            if (setDefusable != null) {
                setDefusable.invoke(result, Boolean.TRUE);
            }
            resultCount++;
            if (result == null) {
                getLogPrefix();
                onError(AccountManager.ERROR_CODE_INVALID_RESPONSE, "null bundle");
                return;
            }
            if (result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)) {
                matchingAccounts.add(candidates[index]);
            }
            index++;
            checkNextAccount();
        }
    }

    /**
     * Returns 3 when the caller package is not installed for the user, the stored visibility value
     * for that package when one exists, 1 for a stored account with no entry for it, and 0 for an
     * unknown account. Both arguments are required.
     */
    @Override
    public int getAccountVersion(int userId, Account account, String callerPkg) {
        if (TextUtils.isEmpty(callerPkg))
            throw new IllegalArgumentException("packageName cannot be null");
        if (account == null) {
            throw new IllegalArgumentException("account cannot be null");
        }
        if (!CPackageManagerService.getInstance().isPackageInstalled(userId, callerPkg)) {
            return 3;
        }
        CAccount accountInternal = getAccount(userId, account);
        if (accountInternal != null) {
            Map visibility = accountInternal.visibility;
            if (visibility != null) {
                Integer value = (Integer) visibility.get(callerPkg);
                if (value != null) {
                    return value.intValue();
                }
            }
            return 1;
        }
        return 0;
    }

    /**
     * Drops the package's system authenticators and reloads them for that package only, all under
     * the map lock. packageAuthenticators and stored accounts are not touched.
     */
    @Override
    public void onPackageReplaced(String packageName) {
        synchronized (systemAuthenticators) {
            removeAuthenticatorsForPackage(packageName);
            loadSystemAuthenticators(packageName);
        }
    }

    /**
     * Prunes accounts whose type no longer has an authenticator and saves if any were removed.
     */
    @Override
    public void onPackageRemoved(String packageName) {
        clearPackageState(packageName);
        synchronized (accounts) {
            if (pruneAccounts(packageName, true, true)) {
                saveAccounts();
            }
        }
    }

    /**
     * Refreshes the package's system authenticators, then prunes. Unlike onPackageReplaced, the
     * reload runs without holding the systemAuthenticators lock.
     */
    @Override
    public void onPackageInstalled(String packageName) {
        removeAuthenticatorsForPackage(packageName);
        loadSystemAuthenticators(packageName);
        synchronized (accounts) {
            if (pruneAccounts(packageName, false, true)) {
                saveAccounts();
            }
        }
    }

    @Override
    public void onPackageChanged(String packageName) {
    }

    /**
     * Returns the device's authenticator descriptions for types that have an authenticator here.
     * Types known only through packageAuthenticators that the device does not list are not
     * returned.
     */
    @Override
    public AuthenticatorDescription[] getAuthenticatorTypes(int userId) {
        AuthenticatorDescription[] googleDescription = accountManager.getAuthenticatorTypes();
        List cfs = new ArrayList();
        for (AuthenticatorDescription ad : googleDescription) {
            if (hasAccountsOfType(userId, ad.type))
                cfs.add(ad);
        }
        return (AuthenticatorDescription[]) cfs.toArray(new AuthenticatorDescription[]{});
    }

    /**
     * Linear scan for the first record matching user, name and type. TextUtils.equals treats two
     * nulls as equal, so a null name matches only records whose name is also null.
     */
    public CAccount findAccount(int userId, String name, String type) {
        synchronized (accounts) {
            for (Iterator it = accounts.iterator(); it.hasNext();) {
                CAccount account = (CAccount) it.next();
                if (TextUtils.equals(account.name, name) && TextUtils.equals(account.type, type)
                        && account.userId == userId) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first configuration for the type, looking in systemAuthenticators before
     * packageAuthenticators; userId is not used. An empty list left behind by a removal falls
     * through to the package map, and null is returned when neither map has an entry.
     */
    private CAuthenticatorConfiguration findAuthenticatorConfiguration(int userId, String accountType) {
        synchronized (systemAuthenticators) {
            List<CAuthenticatorConfiguration> auths = (List) systemAuthenticators.get(accountType);
            CPackageManagerService.getInstance();
            if (auths != null) {
                for (CAuthenticatorConfiguration auth : auths) {
                    if (TextUtils.equals(accountType, auth.descriptor.type)) {
                        return auth;
                    }
                }
            }
        }

        synchronized (packageAuthenticators) {
            List<CAuthenticatorConfiguration> auths = (List) packageAuthenticators.get(accountType);
            CPackageManagerService.getInstance();
            if(auths != null) {
                Iterator<CAuthenticatorConfiguration> it = auths.iterator();
                while(it.hasNext()) {
                    CAuthenticatorConfiguration auth = it.next();
                    if (TextUtils.equals(accountType, auth.descriptor.type)) {
                        return auth;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Renames a stored account to newName and replies with the new name and type; no authenticator
     * is contacted. An unknown account answers ERROR_CODE_BAD_ARGUMENTS.
     */
    @Override
    public void confirmPassword(int userId, IAccountManagerResponse originalResponse, Account account, String newName) {
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }
        Account renamed = renameAccount(userId, account, newName);
        if (renamed == null) {
            try {
                originalResponse.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account does not exist");
            } catch (RemoteException e) {
                Log.w(TAG, e.getMessage());
            }
            return;
        }
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, renamed.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, renamed.type);
        try {
            originalResponse.onResult(result);
        } catch (RemoteException e) {
            Log.w(TAG, e.getMessage());
        }
    }

    /**
     * Asks the authenticator to update the account's credentials. requireAuthenticated makes the
     * base onResult stamp lastAuthenticatedTime when the result counts as authenticated.
     */
    @Override
    public void updateCredentials(int userId, IAccountManagerResponse originalResponse, final Account account, final String authTokenType, boolean isActivity, final Bundle options) {
        final CAuthenticatorConfiguration configuration;
        if (originalResponse == null) {
            throw new IllegalArgumentException("response is null");
        }
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        }
        if (authTokenType == null) {
            throw new IllegalArgumentException("authTokenType is null");
        }
        configuration = findAuthenticatorConfiguration(userId, account.type);
        if (configuration == null) {
            try {
                originalResponse.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account.type does not exist");
            } catch (RemoteException e) {
            }
            return;
        }

        final long id = Binder.clearCallingIdentity();
        try {
            new Session(userId, "updateCredentials", originalResponse, configuration, isActivity,
                    true /* stripAuthTokenFromResult */, account.name, false /* updateLastAuthenticated */, true /* requireAuthenticated */) {
                @Override
                public void performRequest() throws RemoteException {
                    if (authenticator != null) {
                        getLogPrefix();
                        authenticator.updateCredentials(this, account, authTokenType, options);
                    }
                }
            }.bindAndStart();
        } finally {
            Binder.restoreCallingIdentity(id);
        }
    }

    /**
     * Both arguments are required; the actual change happens in setAccountVisibility2.
     */
    @Override
    public boolean setAccountVisibility(int userId, Account account, String packageName, int visibility) {
        if (account == null) {
            throw new NullPointerException("account cannot be null");
        }
        if (packageName == null) {
            throw new NullPointerException("packageName cannot be null");
        }
        return setAccountVisibility2(userId, account, packageName, visibility);
    }

    /**
     * Sets one package's visibility on a stored account. The package must be installed for the
     * user or be a system package, otherwise false is returned. An unchanged value returns true
     * without saving or broadcasting. A new value creates the map if needed, saves and broadcasts.
     * An unknown account returns false.
     */
    private boolean setAccountVisibility2(int userId, Account account, String packageName, int visibility) {
        if (!CPackageManagerService.getInstance().isPackageInstalled(userId, packageName)
                && !CPackageManagerService.getInstance().isSystemPackage(packageName)) {
            return false;
        }
        synchronized (accounts) {
            CAccount accountInternal = getAccount(userId, account);
            if (accountInternal != null) {
                Map accountVisibility = accountInternal.visibility;
                if (accountVisibility == null)
                    accountVisibility = new HashMap();
                Integer oldVisibility = (Integer) accountVisibility.get(packageName);
                if (oldVisibility != null && oldVisibility.intValue() == visibility) {
                    return true;
                }
                accountVisibility.put(packageName, visibility);
                accountInternal.visibility = accountVisibility;
                saveAccounts();
                sendAccountsChangedBroadcast(userId);
                return true;
            }

            account.toString();
        }
        return false;
    }

    /**
     * Asks the authenticator to create an account of the given type. options must be non-null, and
     * the caller's uid and pid are added to it before identity is cleared. The session has a null
     * accountName, so the authentication stamp in the base onResult applies only to a stored
     * record whose name is also null.
     */
    @Override
    public void addAccount(int userId, IAccountManagerResponse originalResponse, String accountType, final String authTokenType, final String[] requiredFeatures, boolean isActivity, final Bundle options) {
        if (originalResponse == null) {
            throw new IllegalArgumentException("response is null");
        }
        if (accountType == null) {
            throw new IllegalArgumentException("accountType is null");
        }
        options.putInt("callerUid", Binder.getCallingUid());
        options.putInt("callerPid", Binder.getCallingPid());
        final CAuthenticatorConfiguration configuration = findAuthenticatorConfiguration(userId, accountType);
        options.getInt("callerUid");
        options.get("callerPid");
        if (configuration == null) {
            try {
                originalResponse.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "account.type does not exist");
            } catch (RemoteException e) {
            }
            return;
        }
        // Identity is cleared only while the session is built and bound, and is restored in
        // finally.
        final long id = Binder.clearCallingIdentity();
        try {
            new Session(userId, "addAccount", originalResponse, configuration, isActivity,
                    true /* stripAuthTokenFromResult */, null /* accountName */, false /* updateLastAuthenticated */, true /* requireAuthenticated */) {
                @Override
                public void performRequest() throws RemoteException {
                    if (authenticator != null) {
                        getLogPrefix();
                        authenticator.addAccount(this, configuration.descriptor.type, authTokenType, requiredFeatures, options);
                    }
                }
            }.bindAndStart();
        } finally {
            Binder.restoreCallingIdentity(id);
        }
    }
}
