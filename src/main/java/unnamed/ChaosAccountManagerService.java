/*
 * Keeps a per-user account store inside this process, beside the host AccountManager, and answers
 * the AccountManagerStub calls from it. The constructor finds authenticator services twice. The
 * host PackageManager results go into authenticatorsByType, and the ActivityManagerCache results
 * go into authenticatorsByMetadata. findAuthenticator checks them in that order to decide whether
 * a type is served here. Account records live in the accounts list, and saveAccounts writes them
 * after each change as one Parcel to account-list_v2.ini, followed by lastCheckin; the constructor
 * reads the same layout back. Calls that need the authenticator start a session object with the
 * caller's binder identity cleared. Simple reads and writes go straight to the matching
 * StoredAccount while holding the accounts lock.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

/**
 * Binder-side account service that serves one shared instance through getInstance. Every method
 * takes the user id as its first argument, so records of different users share one list and are
 * told apart only by StoredAccount.userId.
 */
public final class ChaosAccountManagerService extends AccountManagerStub {

    /**
     * Shared instance, set lazily by getInstance under the class lock.
     */
    public static ChaosAccountManagerService instance;

    /**
     * StoredAccount records for all users. This list is also the lock object for every read or
     * write of account state, and saveAccounts copies it under that lock before writing.
     */
    public final ArrayList accounts;
    /**
     * AccountKey entries that cache tokens for authenticators with customTokens set.
     * getCachedAuthToken reads these entries. setPasswordInternal, invalidateAuthToken and
     * renameAccount prune or rebind them, always while holding this list's own lock.
     */
    public final LinkedList tokenCache;
    /**
     * Account type to AccountConfig list, filled from the host PackageManager query in
     * loadAuthenticators. Several services can declare the same type, so each type maps to a list,
     * and the first matching entry wins.
     */
    public final HashMap<String, List<AccountConfig>> authenticatorsByType;
    /**
     * Account type to AccountConfig list, filled from ActivityManagerCache's service query by
     * parseAuthenticatorMetadata. findAuthenticator falls back to this map only when
     * authenticatorsByType has no match.
     */
    public final HashMap<String, List<AccountConfig>> authenticatorsByMetadata;
    public final LinkedHashMap extras;

    /**
     * Wall-clock millis of the last checkin broadcast. It is persisted as the trailing long of
     * account-list_v2.ini, so the 12-hour interval in maybeSendCheckin survives restarts.
     */
    public long lastCheckin;

    public final AccountManager accountManager;
    public final NotificationManager notificationManager;
    public final AccountHandler handler;

    /**
     * Construction order matters. Authenticators are loaded first, then the persisted accounts are
     * read, and only then is the service registered as a cache listener and a register message
     * sent. Because getInstance runs this under the class lock, the first caller pays for the
     * package queries and file I/O.
     */
    public ChaosAccountManagerService() {
        // Binds this object to the given interface descriptor, so queryLocalInterface with that
        // string returns this instance instead of a proxy.
        attachInterface(this, "com.welrovex.chaos.host.ICAccountManager");
        accounts = new ArrayList();
        tokenCache = new LinkedList();
        authenticatorsByType = new HashMap();
        authenticatorsByMetadata = new HashMap();
        extras = new LinkedHashMap();
        accountManager = (AccountManager) CRuntime.context.getSystemService(Context.ACCOUNT_SERVICE);
        notificationManager = (NotificationManager) CRuntime.context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Adds the same action string that notifyAccountsChanged later sends through
        // sendPluginBroadcast to the activity service's pluginActions list.
        ChaosActivityManagerService.getInstance().pluginActions.add("android.accounts.LOGIN_ACCOUNTS_CHANGED");

        FileInputStream fileInputStream;
        // read auth service config
        synchronized (authenticatorsByType) {
            // Clearing first means a repeated construction starts from an empty type map rather
            // than appending duplicate AccountConfig entries.
            authenticatorsByType.clear();
            fileInputStream = null;

            // Passing null leaves the intent without a package, so every package answering the
            // authenticator action is queried.
            loadAuthenticators(null);
            Intent intent = new Intent("android.accounts.AccountAuthenticator");
            String packageName = null;
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            try {
                ActivityManagerCache.getInstance();
                // The second source of authenticators: services reported by ActivityManagerCache
                // for user -1, parsed from their meta-data resource ids. Any exception here is
                // dropped, so a failed query just leaves authenticatorsByMetadata empty or partly
                // filled.
                parseAuthenticatorMetadata(ActivityManagerCache.queryIntentServices(-1, intent, 640, true), new ResourceLoader((byte) 0));
            } catch (Exception e) {
                // skip
            }
        }

        HandlerThread handlerThread = new HandlerThread("AccountThread");
        handlerThread.start();
        // The handler thread is started before the handler is built, because getLooper needs the
        // started thread's looper.
        handler = new AccountHandler(handlerThread.getLooper(), (byte) 0, false);
        ArrayList arrayList = accounts;
        File accountFile = new File(StoragePaths.systemDir, "account-list_v2.ini");
        // With no file, the service starts with an empty account list and lastCheckin at 0, so the
        // first maybeSendCheckin call always fires.
        if (accountFile.exists()) {
            arrayList.clear();
            tokenCache.clear();
            Parcel obtain = Parcel.obtain();
            try {
                fileInputStream = new FileInputStream(accountFile);
                // The whole file is read in one call. If read returns fewer bytes than the file
                // length, nothing is parsed and the list stays cleared.
                int available = (int) accountFile.length();
                byte[] bArr = new byte[available];
                if (fileInputStream.read(bArr) == available) {
                    obtain.unmarshall(bArr, 0, available);
                    obtain.setDataPosition(0);
                    // The first int is the format marker that saveAccounts writes as 1. It is read
                    // past without being checked.
                    obtain.readInt();
                    // Record count, followed by that many StoredAccount parcels. For example, a
                    // count of 2 makes the loop call createFromParcel twice before the trailing
                    // lastCheckin long is read.
                    int readInt = obtain.readInt();
                    for (int i = 0; i < readInt; i++) {
                        StoredAccount createFromParcel = StoredAccount.CREATOR.createFromParcel(obtain);
                        arrayList.add(createFromParcel);
                        checkAccountAuthenticators(createFromParcel);
                    }
                    // The long after the records restores lastCheckin. If parsing throws before
                    // this point, records already added stay in the list and lastCheckin keeps its
                    // default of 0.
                    lastCheckin = obtain.readLong();
                }
            } catch (Exception e) {
            } finally {
                // The parcel is recycled and the stream closed on every path, including a short
                // read and an exception.
                obtain.recycle();
                IoUtils.closeQuietly(fileInputStream);
            }
        }

        ActivityManagerCache activityManagerCache = ActivityManagerCache.getInstance();
        // Registers this service with ActivityManagerCache's listeners at most once; the contains
        // check guards against repeated registration.
        synchronized (activityManagerCache.listeners) {
            if (!activityManagerCache.listeners.contains(this)) {
                activityManagerCache.listeners.add(this);
            }
        }

        ChaosActivityManagerService.getInstance().sendRegisterMessage(0, "com.google.android.gms");
    }

    /**
     * Merges a caller-supplied package-to-visibility map into the record's visibility map. Entries
     * with a null or empty key, a null value, or a package that
     * isActivityManagerCache.isPackageInstalled rejects for the user are skipped. The two legacy
     * keys are taken without the install check. For example, with {"p.a": 1, "": 2, "p.b": null}
     * and p.a installed, only p.a=1 is stored. A null map changes nothing.
     */
    public static void copyVisibility(int userId, StoredAccount accountRecord, Map map) {
        if (map != null) {
            Map value = accountRecord.visibility;
            // A null or empty existing map is replaced by a fresh HashMap, so the puts below
            // always have a map to write into.
            if (!(value != null && value.size() > 0)) {
                accountRecord.visibility = new HashMap();
            }
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (entry.getKey() != null && ((String) entry.getKey()).length() != 0) {
                    String packageName = (String) entry.getKey();
                    // The two legacy pseudo-keys are not package names, so they bypass the
                    // installed-package check and go straight to the merge.
                    if (!"android:accounts:key_legacy_visible".equals(packageName) && !"android:accounts:key_legacy_not_visible".equals(packageName)) {
                        ActivityManagerCache.getInstance();
                        if (!ActivityManagerCache.isPackageInstalled(userId, (String) entry.getKey())) {
                            ActivityManagerCache.getInstance();
                            String key = (String) entry.getKey();
                            continue;
                        }
                    }
                    Integer newVisibility = (Integer) entry.getValue();
                    Integer oldVisibility = (Integer) accountRecord.visibility.get(entry.getKey());
                    // A new value is written when there was none, or when it differs from the
                    // stored one; equal values leave the map untouched.
                    if (newVisibility != null) {
                        if (oldVisibility == null) {
                            accountRecord.visibility.put((String) entry.getKey(), newVisibility);
                        } else {
                            if (newVisibility.intValue() != oldVisibility.intValue()) {
                                accountRecord.visibility.put((String) entry.getKey(), newVisibility);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the AccountAuthenticator styleable attributes from an authenticator's XML element into
     * an AuthenticatorDescription. Resource ids default to 0 and customTokens defaults to false
     * when absent. A missing or empty accountType yields null, and both parse loops then skip the
     * service. The TypedArray is recycled on the null return, the normal return and when an
     * exception is rethrown.
     */
    public static AuthenticatorDescription parseAuthenticatorDescription(Resources resources, String packageName, AttributeSet attributeSet) {
        TypedArray attributes = resources.obtainAttributes(attributeSet, AttributeIds.AccountAuthenticator.get());
        try {
            String accountType = attributes.getString(AttributeIds.AccountAuthenticator_accountType.get());
            int labelId = attributes.getResourceId(AttributeIds.AccountAuthenticator_label.get(), 0);
            int iconId = attributes.getResourceId(AttributeIds.AccountAuthenticator_icon.get(), 0);
            int smallIconId = attributes.getResourceId(AttributeIds.AccountAuthenticator_smallIcon.get(), 0);
            int prefId = attributes.getResourceId(AttributeIds.AccountAuthenticator_accountPreferences.get(), 0);
            boolean customTokens = attributes.getBoolean(AttributeIds.AccountAuthenticator_customTokens.get(), false);
            if (TextUtils.isEmpty(accountType)) {
                attributes.recycle();
                return null;
            }
            AuthenticatorDescription authenticatorDescription = new AuthenticatorDescription(accountType, packageName, labelId, iconId, smallIconId, prefId, customTokens);
            attributes.recycle();
            return authenticatorDescription;
        } catch (Throwable th) {
            attributes.recycle();
            throw th;
        }
    }

    /**
     * Lazily creates the single service. Holding the class lock means two concurrent first calls
     * cannot both run the heavy constructor.
     */
    public static ChaosAccountManagerService getInstance() {
        ChaosAccountManagerService chaosAccountManagerService;
        synchronized (ChaosAccountManagerService.class) {
            if (instance == null) {
                instance = new ChaosAccountManagerService();
            }
            chaosAccountManagerService = instance;
        }
        return chaosAccountManagerService;
    }

    @Override
    public final Map getUserData(int userId, Account account) {
        if (account != null) {
            synchronized (accounts) {
                StoredAccount findAccount = findAccount(userId, account.name, account.type);
                if (findAccount != null) {
                    Map map = findAccount.visibility;
                    if (map != null) {
                        return map;
                    }
                }
                return new HashMap();
            }
        }
        ErrorReporter.report("account cannot be null");
        return null;
    }

    @Override
    public final boolean hasAuthenticator(int userId, String accountType) {
        return findAuthenticator(accountType) != null;
    }

    @Override
    public final boolean touchAccount(int userId, Account account) {
        if (account != null) {
            synchronized (accounts) {
                StoredAccount findAccount = findAccount(userId, account.name, account.type);
                if (findAccount != null) {
                    findAccount.lastAuthenticatedTime = System.currentTimeMillis();
                    saveAccounts();
                    return true;
                }
            }
            return false;
        }
        // The false return after throwIllegalArgument only runs if that call returns normally.
        MultiPurposeHandler.throwIllegalArgument("account is null");
        return false;
    }

    @Override
    public final String getPassword(int userId, Account account) {
        String password;
        synchronized (accounts) {
            StoredAccount findAccount = findAccount(userId, account.name, account.type);
            if (findAccount == null) {
                return null;
            }
            password = findAccount.password;
        }
        return password;
    }

    @Override
    public final void setPassword(int userId, Account account, String password) {
        if (account != null) {
            setPasswordInternal(userId, account, password);
            return;
        }
        MultiPurposeHandler.throwIllegalArgument("account is null");
    }

    @Override
    public final String peekAuthToken(int userId, Account account, String authTokenType) {
        String authToken = null;
        if (account != null) {
            if (authTokenType != null) {
                synchronized (accounts) {
                    StoredAccount findAccount = findAccount(userId, account.name, account.type);
                    if (findAccount != null) {
                        authToken = (String) findAccount.authTokens.get(authTokenType);
                    }
                }
                return authToken;
            }
            MultiPurposeHandler.throwIllegalArgument("authTokenType is null");
            return null;
        }
        MultiPurposeHandler.throwIllegalArgument("account is null");
        return null;
    }

    @Override
    public final String getPreviousName(int userId, Account account) {
        if (account == null) {
            MultiPurposeHandler.throwIllegalArgument("account is null");
            return null;
        }
        String previousName = null;
        synchronized (accounts) {
            StoredAccount findAccount = findAccount(userId, account.name, account.type);
            if (findAccount != null) {
                previousName = findAccount.previousName;
            }
        }
        return previousName;
    }

    @Override
    public final void getAccountsByFeatures(int userId, IAccountManagerResponse response, String accountType, String[] features) {
        if (response != null) {
            if (accountType != null) {
                AccountConfig findAuthenticator = findAuthenticator(accountType);
                if (findAuthenticator == null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArray("accounts", new Account[0]);
                    try {
                        response.onResult(bundle);
                        return;
                    } catch (RemoteException e) {
                        return;
                    }
                } else if (features == null || features.length == 0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelableArray("accounts", getAccounts(userId, accountType));
                    try {
                        response.onResult(bundle2);
                        return;
                    } catch (RemoteException e2) {
                        return;
                    }
                } else {
                    new FeaturesSession(this, userId, response, findAuthenticator, features).start();
                    return;
                }
            }
            MultiPurposeHandler.throwIllegalArgument("accountType is null");
            return;
        }
        MultiPurposeHandler.throwIllegalArgument("response is null");
    }

    /**
     * Builds the account list for a user in two parts: first the host AccountManager's accounts
     * whose type is not served here, then the stored records of that user. An empty accountType
     * means all types. With isAccountRecord true, entries are AccountRecord objects, and host
     * entries are marked managed; otherwise plain Account objects are returned.
     */
    public final ArrayList getAccountsInternal(int userId, String accountType, boolean isAccountRecord) {
        ArrayList result = new ArrayList();
        Account[] hostAccounts = (TextUtils.isEmpty(accountType) ? accountManager.getAccounts() : accountManager.getAccountsByType(accountType));
        Arrays.toString(hostAccounts);
        if (hostAccounts != null) {
            for (Account account : hostAccounts) {
                // && binds tighter than ||, so a host account is skipped when a type filter is set
                // and its type differs, or whenever the type has an authenticator here. This keeps
                // a served type from being listed from the host and again from the store.
                if (!TextUtils.isEmpty(accountType) && !TextUtils.equals(accountType, account.type) || hasAuthenticator(userId, account.type)) {
                    String name = account.name;
                } else if (isAccountRecord) {
                    AccountRecord accountRecord = new AccountRecord(userId, account.name, account.type);
                    accountRecord.managed = true;
                    result.add(accountRecord);
                } else {
                    result.add(account);
                }
            }
        }
        // Stored records are appended after the host entries, so callers see host accounts first
        // and then this service's own accounts in list order.
        synchronized (accounts) {
            Iterator it = accounts.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                StoredAccount accountRecord2 = (StoredAccount) it.next();
                if (userId == accountRecord2.userId && (TextUtils.isEmpty(accountType) || TextUtils.equals(accountType, accountRecord2.type))) {
                    if (isAccountRecord) {
                        result.add(new AccountRecord(userId, accountRecord2.name, accountRecord2.type));
                    } else {
                        result.add(new Account(accountRecord2.name, accountRecord2.type));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the first AccountConfig whose description type equals accountType, checking
     * authenticatorsByType before authenticatorsByMetadata. Each map is locked only while it is
     * searched, and the two locks are never held together. A type missing from both maps gives
     * null, which the session-starting calls answer with error code 7.
     */
    public final AccountConfig findAuthenticator(String accountType) {
        synchronized (authenticatorsByType) {
            List<AccountConfig> list = authenticatorsByType.get(accountType);
            ActivityManagerCache.getInstance();
            if (list != null) {
                for (AccountConfig config : list) {
                    if (TextUtils.equals(accountType, config.description.type)) {
                        return config;
                    }
                }
            }
        }
        synchronized (authenticatorsByMetadata) {
            List<AccountConfig> list2 = authenticatorsByMetadata.get(accountType);
            ActivityManagerCache.getInstance();
            if (list2 != null) {
                for (AccountConfig config2 : list2) {
                    if (TextUtils.equals(accountType, config2.description.type)) {
                        return config2;
                    }
                }
            }
            return null;
        }
    }

    @Override
    public final boolean addAccountExplicitly(int userId, Account account, String password, Bundle userData) {
        if (account == null) {
            return false;
        }
        synchronized (accounts) {
            if (findAccount(userId, account.name, account.type) == null) {
                StoredAccount accountRecord2 = new StoredAccount(userId, account);
                accountRecord2.password = password;
                if (userData != null) {
                    for (String key : userData.keySet()) {
                        Object value = userData.get(key);
                        if (value instanceof String) {
                            accountRecord2.userData.put(key, (String) value);
                        }
                    }
                }
                accounts.add(accountRecord2);
                saveAccounts();
                notifyAccountsChanged(userId);
                return true;
            }
            return false;
        }
    }

    /**
     * Scans tokenCache for an entry equal to a key built from the user, account, token type and
     * caller package, compared with AccountKey.equals. An entry with expiryTime above 0 and before
     * now is removed as the scan passes it, and an expiryTime of 0 or less never expires. For
     * example, with entries [expired A, matching B, C], A is removed, B's token is returned and C
     * is not visited. Null means no live match.
     */
    public final String getCachedAuthToken(int userId, Account account, String authTokenType, String callerPackage) {
        long currentTimeMillis = System.currentTimeMillis();
        AccountKey wanted = new AccountKey();
        wanted.userId = userId;
        wanted.account = account;
        wanted.authTokenType = authTokenType;
        wanted.callerPackage = callerPackage;
        synchronized (tokenCache) {
            Iterator it = tokenCache.iterator();
            AccountKey accountKey;
            // expired entries are dropped while searching for a match
            do {
                if (!it.hasNext()) {
                    return null;
                }
                accountKey = (AccountKey) it.next();
                // The expired entry is nulled so the loop condition moves past it instead of
                // comparing it with the wanted key.
                if (accountKey.expiryTime > 0 && accountKey.expiryTime < currentTimeMillis) {
                    it.remove();
                    accountKey = null;
                }
            } while (accountKey == null || !accountKey.equals(wanted));
            return accountKey.authToken;
        }
    }

    /**
     * Queries the host PackageManager for services handling the authenticator action, optionally
     * limited to one package, and appends what it parses to authenticatorsByType. The method takes
     * no lock itself; the constructor calls it while holding authenticatorsByType. Query or parse
     * failures are swallowed.
     */
    public final void loadAuthenticators(String packageName) {
        Intent intent = new Intent("android.accounts.AccountAuthenticator");
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        try {
            List<ResolveInfo> queryIntentServices = CRuntime.context.getPackageManager().queryIntentServices(intent, 640);
            parseAuthenticatorList(queryIntentServices, new ServiceFilter((byte) 0));
        } catch (Exception e) {
            // skip
        }
    }

    /**
     * Removes every account whose type has no non-empty AccountConfig list in either map and
     * reports whether anything was removed. It iterates accounts without locking the list, so
     * callers hold the accounts lock, as removePackageAuthenticators does. An empty list left
     * behind by package removal counts as no authenticator.
     */
    public final boolean removeEmptyAccounts() {
        boolean updated = false;
        Iterator it = accounts.iterator();
        while (it.hasNext()) {
            StoredAccount accountRecord2 = (StoredAccount) it.next();
            boolean hasService = false;

            synchronized (authenticatorsByType) {
                List<AccountConfig> configByType = authenticatorsByType.get(accountRecord2.type);
                if (configByType != null && !configByType.isEmpty()) {
                    hasService = true;
                }
            }
            synchronized (authenticatorsByMetadata) {
                List<AccountConfig> configByMetadata = authenticatorsByMetadata.get(accountRecord2.type);
                if (configByMetadata != null && !configByMetadata.isEmpty()) {
                    hasService = true;
                }
            }
            // For example, after the only package serving type t is removed, its list is empty in
            // both maps, so every stored account of type t is dropped here.
            if (!hasService) {
                it.remove();
                updated = true;
            }
        }
        return updated;
    }

    public final void checkAccountAuthenticators(StoredAccount accountRecord2) {
        synchronized (authenticatorsByType) {
            List<AccountConfig> configByType = authenticatorsByType.get(accountRecord2.type);
            if (configByType != null) {
                for (AccountConfig config : configByType) {
                    ActivityManagerCache.getInstance();
                    if (ActivityManagerCache.isPackageInstalled(accountRecord2.userId, config.serviceInfo.packageName)) {
                        return;
                    }
                }
            }
        }
        synchronized (authenticatorsByMetadata) {
            List<AccountConfig> configByMetadata = authenticatorsByMetadata.get(accountRecord2.type);
            if (configByMetadata != null) {
                Iterator<AccountConfig> it2 = configByMetadata.iterator();
                AccountConfig config2;
                do {
                    if (!it2.hasNext()) {
                        return;
                    }
                    config2 = it2.next();
                    ActivityManagerCache.getInstance();
                } while (!ActivityManagerCache.isPackageInstalled(accountRecord2.userId, config2.serviceInfo.packageName));
            }
        }
    }

    @Override
    public final AuthenticatorDescription[] getAuthenticatorTypes(int userId) {
        AuthenticatorDescription[] types = accountManager.getAuthenticatorTypes();
        ArrayList arrayList = new ArrayList();
        for (AuthenticatorDescription authType : types) {
            if (hasAuthenticator(userId, authType.type)) {
                arrayList.add(authType);
            }
        }
        return (AuthenticatorDescription[]) arrayList.toArray(new AuthenticatorDescription[0]);
    }

    @Override
    public final void getAuthToken(int userId, IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) {
        if (response != null) {
            if (account != null) {
                if (authTokenType != null) {
                    AccountConfig findAuthenticator = findAuthenticator(account.type);
                    if (findAuthenticator == null) {
                        try {
                            response.onError(7, "account.type does not exist");
                        } catch (RemoteException e) {
                            // skip
                        }
                    } else {
                        long clearCallingIdentity = Binder.clearCallingIdentity();
                        try {
                            new AuthTokenSession(this, userId, response, findAuthenticator, expectActivityLaunch, account.name, userId, account, authTokenType, expectActivityLaunch, options).start();
                        } finally {
                            Binder.restoreCallingIdentity(clearCallingIdentity);
                        }
                    }
                } else {
                    MultiPurposeHandler.throwIllegalArgument("authTokenType is null");
                }
            } else {
                MultiPurposeHandler.throwIllegalArgument("account is null");
            }
        } else {
            MultiPurposeHandler.throwIllegalArgument("response is null");
        }
    }

    /**
     * For each resolved service, reads its meta-data XML, moves to the first START_TAG (2) or
     * stops at END_DOCUMENT (1), and parses the element only if it is named account-authenticator.
     * Each valid description is appended to authenticatorsByType under its type, so two services
     * declaring type t give a list of two. A failure on one entry is printed and the loop goes on
     * to the next.
     */
    public final void parseAuthenticatorList(List<ResolveInfo> resolveInfos, ServiceFilter serviceFilter) {
        HashMap map = authenticatorsByType;
        if (resolveInfos != null) {
            for (ResolveInfo resolveInfo : resolveInfos) {
                try {
                    // Services whose package the isActiveGms check flags are left out of
                    // authenticatorsByType.
                    if (!GoogleServicesFilter.isActiveGms(resolveInfo.serviceInfo.packageName)) {
                        XmlPullParser loadXmlMetaData = resolveInfo.serviceInfo.loadXmlMetaData(CRuntime.context.getPackageManager(), "android.accounts.AccountAuthenticator");
                        if (loadXmlMetaData != null) {
                            AttributeSet asAttributeSet = Xml.asAttributeSet(loadXmlMetaData);
                            int next;
                            do {
                                next = loadXmlMetaData.next();
                                // Stops at END_DOCUMENT so an XML file with no element does not
                                // loop forever. The name check below then sees no
                                // account-authenticator root and skips the file.
                                if (next == 1) break;
                            } while (next != 2);
                            if ("account-authenticator".equals(loadXmlMetaData.getName())) {
                                AuthenticatorDescription parseAuthenticatorDescription = parseAuthenticatorDescription(CRuntime.context.getPackageManager().getResourcesForApplication(resolveInfo.serviceInfo.applicationInfo), resolveInfo.serviceInfo.packageName, asAttributeSet);
                                if (parseAuthenticatorDescription != null) {
                                    List arrayList = (List) map.get(parseAuthenticatorDescription.type);
                                    if (arrayList == null) {
                                        arrayList = new ArrayList();
                                        map.put(parseAuthenticatorDescription.type, arrayList);
                                    }
                                    arrayList.add(new AccountConfig(parseAuthenticatorDescription, resolveInfo.serviceInfo));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same parse as parseAuthenticatorList, filling authenticatorsByMetadata instead. The XML
     * comes from the resource id stored under the authenticator key in each service's meta-data
     * bundle, loaded through resourceLoader rather than from the host PackageManager. A missing
     * bundle or an id of 0 skips the service, and each entry's exceptions are swallowed so one bad
     * package does not stop the others.
     */
    public final void parseAuthenticatorMetadata(ArrayList resolveInfos, ResourceLoader resourceLoader) {
        List list;
        AuthenticatorDescription parseAuthenticatorDescription;
        List arrayList;
        HashMap map = authenticatorsByMetadata;
        int size = resolveInfos.size();
        for (int i = 0; i < size; i++) {
            ResolveInfo info = (ResolveInfo) resolveInfos.get(i);
            try {
                ServiceInfo serviceInfo = info.serviceInfo;
                BaseBundle metaData = serviceInfo.metaData;
                int resId;
                XmlPullParser metadata;
                if (metaData != null && (resId = metaData.getInt("android.accounts.AccountAuthenticator")) != 0) {
                    metadata = resourceLoader.resourcesFor(CRuntime.context, serviceInfo.applicationInfo).getXml(resId);
                } else {
                    metadata = null;
                }
                if (metadata != null) {
                    AttributeSet asAttributeSet = Xml.asAttributeSet(metadata);
                    int next;
                    do {
                        next = metadata.next();
                        if (next == 1) break;
                    } while (next != 2);
                    if ("account-authenticator".equals(metadata.getName())) {
                        parseAuthenticatorDescription = parseAuthenticatorDescription(resourceLoader.resourcesFor(CRuntime.context, info.serviceInfo.applicationInfo), info.serviceInfo.packageName, asAttributeSet);
                        if (parseAuthenticatorDescription != null) {
                            list = (List) map.get(parseAuthenticatorDescription.type);
                            if (list == null) {
                                arrayList = new ArrayList();
                                map.put(parseAuthenticatorDescription.type, arrayList);
                            } else {
                                arrayList = list;
                            }
                            arrayList.add(new AccountConfig(parseAuthenticatorDescription, info.serviceInfo));
                        }
                    }
                }
            } catch (Exception e) {
                // skip
            }
        }
    }


    /**
     * Broadcasts the accounts-changed action for the user through the activity service, then
     * forces a checkin. The checkin also saves the list, so lastCheckin is persisted on every
     * change.
     */
    public final void notifyAccountsChanged(int userId) {
        Intent intent = new Intent("android.accounts.LOGIN_ACCOUNTS_CHANGED");
        ChaosActivityManagerService.getInstance().sendPluginBroadcast(intent, userId);
        maybeSendCheckin(userId, true);
    }

    /**
     * Drops every AccountConfig of the package from authenticatorsByMetadata, leaving any emptied
     * lists in the map. It then prunes accounts whose type no longer has any authenticator and
     * saves only if something was pruned. The two locks are taken one after the other, never
     * nested.
     */
    public final void removePackageAuthenticators(String packageName) {
        synchronized (authenticatorsByMetadata) {
            for (Map.Entry entry : (Set<Map.Entry>) (Set) authenticatorsByMetadata.entrySet()) {
                List list = (List) entry.getValue();
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        AccountConfig accountConfig = (AccountConfig) it.next();
                        if (TextUtils.equals(accountConfig.serviceInfo.packageName, packageName)) {
                            it.remove();
                        }
                    }
                }
            }
        }
        synchronized (accounts) {
            if (removeEmptyAccounts()) {
                saveAccounts();
            }
        }
    }

    /**
     * Removes the first record matching user, name and type, notifies, then saves. The notify's
     * checkin already saves, so the explicit save writes the same state again. Returns false, with
     * no broadcast, when nothing matched.
     */
    public final boolean removeAccountExplicitly0(int userId, Account account) {
        synchronized (accounts) {
            boolean found = false;
            Iterator it = accounts.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                StoredAccount next = (StoredAccount) it.next();
                if (next.userId == userId && TextUtils.equals(next.name, account.name) && TextUtils.equals(next.type, account.type)) {
                    it.remove();
                    found = true;
                    break;
                }
            }

            if (found) {
                notifyAccountsChanged(userId);
                saveAccounts();
            }
            return found;
        }
    }

    /**
     * Removes the package's entries from authenticatorsByType only. Unlike
     * removePackageAuthenticators it leaves the metadata map and the stored accounts untouched.
     */
    public final void removeAuthenticatorsForPackage(String packageName) {
        synchronized (authenticatorsByType) {
            for (Map.Entry entry : (Set<Map.Entry>) (Set) authenticatorsByType.entrySet()) {
                List list = (List) entry.getValue();
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        AccountConfig accountConfig = (AccountConfig) it.next();
                        if (TextUtils.equals(accountConfig.serviceInfo.packageName, packageName)) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the parcel layout the constructor reads: int 1, record count, each StoredAccount,
     * then lastCheckin as a long. The file is replaced in full each time. The records are copied
     * and written while holding the accounts lock so a concurrent change cannot tear the list. A
     * write failure is printed and the previous state of the file is not restored.
     */
    public final void saveAccounts() {
        File cha = new File(StoragePaths.systemDir, "account-list_v2.ini");
        Parcel obtain = Parcel.obtain();
        FileOutputStream fileOutputStream = null;
        try {
            obtain.writeInt(1);
            List arrayList = new ArrayList();
            synchronized (accounts) {
                arrayList.addAll(accounts);
                obtain.writeInt(arrayList.size());
                for (int i = 0; i < arrayList.size(); i++) {
                    StoredAccount accountRecord2 = (StoredAccount) arrayList.get(i);
                    accountRecord2.writeToParcel(obtain, 0);
                }
            }
            obtain.writeLong(lastCheckin);
            fileOutputStream = new FileOutputStream(cha);
            fileOutputStream.write(obtain.marshall());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            obtain.recycle();
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    /**
     * Sends the checkin broadcast when forced or when more than 43200000 ms (12 hours) separate
     * now from lastCheckin. Math.abs means a clock set backwards by over 12 hours also triggers
     * it. lastCheckin is updated and saved before the broadcast is sent.
     */
    public final void maybeSendCheckin(int userId, boolean force) {
        long currentTimeMillis = System.currentTimeMillis();
        if (force || Math.abs(currentTimeMillis - lastCheckin) > 43200000L) {
            lastCheckin = currentTimeMillis;
            saveAccounts();
            ChaosActivityManagerService.getInstance().sendPluginBroadcast(new Intent("android.server.checkin.CHECKIN_NOW"), userId);
        }
    }


    @Override
    public final void getAuthTokenInternal(int userId, int callerPid, IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle loginOptions) {
        try {
            if (response == null) {
                throw new IllegalArgumentException("response is null");
            }
            if (account == null) {
                try {
                    response.onError(7, "account is null");
                } catch (RemoteException e4) {
                    e4.printStackTrace();
                }
                return;
            }
            if (authTokenType == null) {
                try {
                    response.onError(7, "authTokenType is null");
                } catch (RemoteException e3) {
                    e3.printStackTrace();
                }
                return;
            }

            AccountConfig authenticator = findAuthenticator(account.type);
            if (authenticator == null) {
                try {
                    response.onError(7, "account.type does not exist");
                    return;
                } catch (RemoteException e5) {
                    return;
                }
            }
            String callerPackage = loginOptions.getString("androidPackageName");
            // The caller uid and pid are recorded before clearCallingIdentity below, because after
            // that call Binder reports this process's own identity instead of the caller's.
            loginOptions.putInt("callerUid", Binder.getCallingUid());
            loginOptions.putInt("callerPid", Binder.getCallingPid());
            if (notifyOnAuthFailure) {
                loginOptions.putBoolean("notifyOnAuthFailure", true);
            }
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                StoredAccount findAccount;
                // For a normal authenticator, a stored token is returned with the account name and
                // type, matching the bundle keys the session path also uses.
                if (!authenticator.description.customTokens) {
                    synchronized (accounts) {
                        findAccount = findAccount(userId, account.name, account.type);
                    }
                    String authToken = null;
                    if (findAccount != null) {
                        authToken = (String) findAccount.authTokens.get(authTokenType);
                    }
                    if (authToken != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("authtoken", authToken);
                        bundle.putString("authAccount", account.name);
                        bundle.putString("accountType", account.type);
                        try {
                            response.onResult(bundle);
                        } catch (RemoteException e6) {
                            // skip
                        }
                        return;
                    }
                }
                // For a customTokens authenticator, only an unexpired entry for this caller
                // package is reused; an expired entry is purged during the lookup.
                if (authenticator.description.customTokens) {
                    String cachedAuthToken = getCachedAuthToken(userId, account, authTokenType, callerPackage);
                    if (cachedAuthToken != null) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("authtoken", cachedAuthToken);
                        bundle3.putString("authAccount", account.name);
                        bundle3.putString("accountType", account.type);
                        try {
                            response.onResult(bundle3);
                        } catch (RemoteException e7) {
                            // skip
                        }
                        return;
                    }
                }

                new GetAuthTokenSession(this, userId, response, authenticator, expectActivityLaunch, account.name, account, authTokenType, loginOptions, authenticator, userId, callerPackage, notifyOnAuthFailure).start();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        } catch (Exception e) {
            // skip
        }
    }

    /**
     * Resets the stored tokens together with the password, because tokens issued for the old
     * credential should not outlive it. The record is changed and saved under the accounts lock.
     * Matching tokenCache entries are then removed under the tokenCache lock, and listeners are
     * notified. An unknown account changes nothing and sends no broadcast.
     */
    public final void setPasswordInternal(int userId, Account account, String password) {
        if (account != null) {
            StoredAccount findAccount;
            synchronized (accounts) {
                findAccount = findAccount(userId, account.name, account.type);
                if (findAccount != null) {
                    findAccount.authTokens.clear();
                    findAccount.password = password;
                    saveAccounts();
                }
            }
            if (findAccount != null) {
                synchronized (tokenCache) {
                    Iterator<AccountKey> iterator = tokenCache.iterator();
                    while (iterator.hasNext()) {
                        AccountKey next = iterator.next();
                        // Cache entries are matched on user id and Account equality only, so
                        // tokens of every type and caller package for this account are dropped.
                        if (next.userId == userId && account.equals(next.account)) {
                            iterator.remove();
                        }
                    }
                }
                synchronized (accounts) {
                    notifyAccountsChanged(userId);
                }
            }
        }
    }

    @Override
    public final void getAccountCredentials(int userId, IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch) {
        if (response != null) {
            if (account != null) {
                AccountConfig findAuthenticator = findAuthenticator(account.type);
                if (findAuthenticator == null) {
                    try {
                        response.onError(7, "account.type does not exist");
                    } catch (RemoteException e) {
                        // skip
                    }
                } else {
                    long clearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        new AccountSession(this, userId, response, findAuthenticator, expectActivityLaunch, account.name, userId, account, options).start();
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }
            } else {
                MultiPurposeHandler.throwIllegalArgument("account is null");
            }
        } else {
            MultiPurposeHandler.throwIllegalArgument("response is null");
        }
    }

    @Override
    public final void startAddAccount(int userId, IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) {
        if (response != null) {
            if (accountType != null) {
                options.putInt("callerUid", Binder.getCallingUid());
                options.putInt("callerPid", Binder.getCallingPid());

                AccountConfig findAuthenticator = findAuthenticator(accountType);
                options.getInt("callerUid");
                options.get("callerPid");
                if (findAuthenticator == null) {
                    try {
                        response.onError(7, "account.type does not exist");
                    } catch (RemoteException e) {
                        // skip
                    }

                } else {
                    long clearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        new AuthTokenSession(this, userId, response, findAuthenticator, expectActivityLaunch, userId, authTokenType, requiredFeatures, options).start();
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }

            } else {
                MultiPurposeHandler.throwIllegalArgument("accountType is null");
            }
        } else {
            MultiPurposeHandler.throwIllegalArgument("response is null");
        }
    }

    /**
     * Linear search matching name, type and user id; the first match is returned. Callers that
     * already hold the accounts lock re-enter it here without blocking, because Java monitors are
     * reentrant.
     */
    public final StoredAccount findAccount(int userId, String accountName, String accountType) {
        synchronized (accounts) {
            for (StoredAccount accountRecord : (ArrayList<StoredAccount>) accounts) {
                if (TextUtils.equals(accountRecord.name, accountName) && TextUtils.equals(accountRecord.type, accountType) && accountRecord.userId == userId) {
                    return accountRecord;
                }
            }
            return null;
        }
    }

    @Override
    public final void hasFeatures(int userId, IAccountManagerResponse accountManagerResponse, Account account, String[] features) {
        if (accountManagerResponse != null) {
            if (account != null) {
                if (features != null) {
                    AccountConfig findAuthenticator = findAuthenticator(account.type);
                    if (findAuthenticator == null) {
                        try {
                            accountManagerResponse.onError(7, "account.type does not exist");
                        } catch (RemoteException e) {
                            // skip
                        }
                    } else {
                        new AccountSession(this, userId, accountManagerResponse, account, findAuthenticator, features).start();
                    }
                } else {
                    MultiPurposeHandler.throwIllegalArgument("features is null");
                }
            } else {
                MultiPurposeHandler.throwIllegalArgument("account is null");
            }
        } else {
            MultiPurposeHandler.throwIllegalArgument("response is null");
        }
    }

    /**
     * The notification tag joins user id, name and type with underscores, so user 0, name "a" and
     * type "t" give "0_a_t". The tag is cancelled together with id 256.
     */
    public final void cancelNotification(int userId, Account account) {
        String format = String.format("%1$d_%2$s_%3$s", userId, account.name, account.type);
        notificationManager.cancel(format, 256);
    }

    @Override
    public final int removeAccountsByPrefix(int userId, String accountType) {
        if (TextUtils.isEmpty(accountType)) {
            return 0;
        }

        List<StoredAccount> deleted = new ArrayList<>();
        synchronized (accounts) {
            Iterator<StoredAccount> iterator = accounts.iterator();
            while (iterator.hasNext()) {
                StoredAccount record = iterator.next();
                if (userId == -1 || record.userId == userId) {
                    String type = record.type;
                    if (type != null && type.startsWith(accountType)) {
                        iterator.remove();
                        deleted.add(record);
                    }
                }
            }

            // The save happens inside the accounts lock, so the file matches the list at the
            // moment of removal.
            if (!deleted.isEmpty()) {
                saveAccounts();
            }
        }
        if (!deleted.isEmpty()) {
            // Collecting user ids in a set means each affected user gets one accounts-changed
            // broadcast, however many of its accounts were removed.
            HashSet<Integer> userIds = new HashSet<>();
            Iterator<StoredAccount> iterator2 = deleted.iterator();

            while (iterator2.hasNext()) {
                StoredAccount accountRecord2 = iterator2.next();
                userIds.add(accountRecord2.userId);
                // A failure cancelling one notification is swallowed, so the remaining removed
                // accounts still get theirs cancelled.
                try {
                    cancelNotification(accountRecord2.userId, new Account(accountRecord2.name, accountRecord2.type));
                } catch (Exception e2) {
                    // skip
                }
            }
            Iterator<Integer> iterator3 = userIds.iterator();
            while (iterator3.hasNext()) {
                notifyAccountsChanged(iterator3.next());
            }
            return deleted.size();
        }
        return 0;
    }

    @Override
    public final AccountRecord[] getAccountRecords(int userId, String accountType) {
        ArrayList accountsInternal = getAccountsInternal(userId, accountType, true);
        return (AccountRecord[]) accountsInternal.toArray(new AccountRecord[accountsInternal.size()]);
    }

    @Override
    public final boolean setAccountVisibility(int userId, Account account, String packageName, int visibility) {
        if (account == null) {
            ErrorReporter.report("account cannot be null");
            return false;
        } else if (packageName == null) {
            ErrorReporter.report("packageName cannot be null");
            return false;
        } else {
            ActivityManagerCache.getInstance();
            if (!ActivityManagerCache.isPackageInstalled(userId, packageName)) {
                ActivityManagerCache.getInstance();
                return false;
            }
            synchronized (accounts) {
                StoredAccount findAccount = findAccount(userId, account.name, account.type);
                if (findAccount != null) {
                    Map map = findAccount.visibility;
                    // A record without a map gets a new one, which is assigned back below so the
                    // put is kept.
                    if (map == null) {
                        map = new HashMap();
                    }
                    Integer newVisibility = Integer.valueOf(visibility);
                    Integer oldVisibility = (Integer) map.get(packageName);
                    if (oldVisibility != null && oldVisibility.intValue() == newVisibility.intValue()) {
                        return true;
                    }
                    map.put(packageName, newVisibility);
                    findAccount.visibility = map;
                    saveAccounts();
                    notifyAccountsChanged(userId);
                    return true;
                }
                account.toString();
            }
            return false;
        }
    }

    @Override
    public final String getUserDataValue(int userId, Account account, String key) {
        String value;
        synchronized (accounts) {
            StoredAccount findAccount = findAccount(userId, account.name, account.type);
            if (findAccount == null) {
                return null;
            }
            value = (String) findAccount.userData.get(key);
        }
        return value;
    }

    @Override
    public final void invalidateAuthToken(int userId, String accountType, String authToken) {
        if (accountType != null) {
            if (authToken != null) {
                synchronized (accounts) {
                    boolean needSave = false;
                    Iterator it = accounts.iterator();
                    while (it.hasNext()) {
                        StoredAccount accountRecord2 = (StoredAccount) it.next();
                        if (TextUtils.equals(accountRecord2.type, accountType) && accountRecord2.userId == userId) {
                            // values().remove drops only the first map entry holding this token,
                            // so a record that stored the same token under two token types keeps
                            // the second one.
                            needSave |= accountRecord2.authTokens.values().remove(authToken);
                        }
                    }
                    if (needSave) {
                        saveAccounts();
                    }
                }

                synchronized (tokenCache) {
                    Iterator it2 = tokenCache.iterator();
                    while (it2.hasNext()) {
                        AccountKey accountKey = (AccountKey) it2.next();
                        if (accountKey.userId == userId && TextUtils.equals(accountKey.account.type, accountType) && TextUtils.equals(accountKey.authToken, authToken)) {
                            it2.remove();
                        }
                    }
                }
            } else {
                MultiPurposeHandler.throwIllegalArgument("authToken is null");
            }
        } else {
            MultiPurposeHandler.throwIllegalArgument("accountType is null");
        }
    }

    @Override
    public final void setUserData(int userId, Account account, String key, String value) {
        if (key != null) {
            if (account != null) {
                synchronized (accounts) {
                    StoredAccount findAccount = findAccount(userId, account.name, account.type);
                    if (findAccount != null) {
                        findAccount.userData.put(key, value);
                        saveAccounts();
                    }
                }
            } else {
                MultiPurposeHandler.throwIllegalArgument("account is null");
            }
        } else {
            MultiPurposeHandler.throwIllegalArgument("key is null");
        }
    }

    @Override
    public final int getAccountVisibility(int userId, Account account, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            MultiPurposeHandler.throwIllegalArgument("packageName cannot be null");
            return 0;
        } else if (account == null) {
            MultiPurposeHandler.throwIllegalArgument("account cannot be null");
            return 0;
        } else {
            ActivityManagerCache.getInstance();
            if (ActivityManagerCache.isPackageInstalled(userId, packageName)) {
                StoredAccount findAccount = findAccount(userId, account.name, account.type);
                if (findAccount != null) {
                    Map map = findAccount.visibility;
                    if (map != null) {
                        Integer stored = (Integer) map.get(packageName);
                        if (stored != null) {
                            return stored.intValue();
                        }
                    }
                    return 1;
                }
                return 0;
            }
            return 3;
        }
    }

    @Override
    public final void editProperties(int userId, IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) {
        if (response != null) {
            if (accountType != null) {
                AccountConfig findAuthenticator = findAuthenticator(accountType);
                if (findAuthenticator == null) {
                    try {
                        response.onError(7, "account.type does not exist");
                    } catch (RemoteException e) {
                        // skip
                    }

                } else {
                    long clearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        new EditPropertiesSession(this, userId, "editProperties", response, findAuthenticator, expectActivityLaunch, true, null, false, false).start();
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }
            } else {
                MultiPurposeHandler.throwIllegalArgument("accountType is null");
            }
        } else {
            MultiPurposeHandler.throwIllegalArgument("response is null");
        }
    }

    @Override
    public final void clearPassword(int userId, Account account) {
        if (account != null) {
            setPasswordInternal(userId, account, null);
            return;
        }
        MultiPurposeHandler.throwIllegalArgument("account is null");
    }

    @Override
    public final void getAuthTokenLabel(int userId, IAccountManagerResponse accountManagerResponse, String accountType, String authTokenType) {
        if (accountType != null) {
            if (authTokenType != null) {
                AccountConfig findAuthenticator = findAuthenticator(accountType);
                if (findAuthenticator == null) {
                    try {
                        accountManagerResponse.onError(7, "account.type does not exist");
                    } catch (RemoteException e) {
                        // skip
                    }

                } else {
                    new GetTokenLabelSession(this, userId, accountManagerResponse, findAuthenticator, userId, accountType, authTokenType).start();
                }
            } else {
                MultiPurposeHandler.throwIllegalArgument("authTokenType is null");
            }
        } else {
            MultiPurposeHandler.throwIllegalArgument("accountType is null");
        }
    }

    @Override
    public final Account[] getAccounts(int userId, String accountType) {
        ArrayList accountsInternal = getAccountsInternal(userId, accountType, false);
        Arrays.toString(accountsInternal.toArray());
        return (Account[]) accountsInternal.toArray(new Account[accountsInternal.size()]);
    }

    @Override
    public final int countAccountsByPrefix(int userId, String accountType) {
        int count = 0;
        if (!TextUtils.isEmpty(accountType)) {
            synchronized (accounts) {
                Iterator it = accounts.iterator();
                while (it.hasNext()) {
                    StoredAccount accountRecord2 = (StoredAccount) it.next();
                    if (userId == -1 || accountRecord2.userId == userId) {
                        String type = accountRecord2.type;
                        if (type != null) {
                            if (type.startsWith(accountType)) {
                                count++;
                            }
                        }
                    }
                }
            }
        }
        return count;
    }

    @Override
    public final AccountRecord[] getAccountsByPrefix(int userId, String accountType) {
        ArrayList result = new ArrayList();
        if (TextUtils.isEmpty(accountType)) {
            return new AccountRecord[0];
        }
        synchronized (accounts) {
            HashSet seenKeys = new HashSet();
            Iterator it = accounts.iterator();
            while (it.hasNext()) {
                StoredAccount accountRecord2 = (StoredAccount) it.next();
                if (userId == -1 || accountRecord2.userId == userId) {
                    if (accountRecord2.type != null) {
                        if (accountRecord2.type.startsWith(accountType)) {
                            // The user|name|type key keeps duplicates out of the result. For
                            // example, two records of user 0 named "a" with type "t.x" share the
                            // key "0|a|t.x", and only the first is returned.
                            String accountKey = accountRecord2.userId + "|" + accountRecord2.name + "|" + accountRecord2.type;
                            if (seenKeys.add(accountKey)) {
                                result.add(new AccountRecord(accountRecord2.userId, accountRecord2.name, accountRecord2.type));
                            }
                        }
                    }
                }
            }
        }
        return (AccountRecord[]) result.toArray(new AccountRecord[0]);
    }

    @Override
    public final Map getAccountsAndVisibilityForPackage(int userId, String packageName, String accountType) {
        if (packageName == null) {
            ErrorReporter.report("packageName cannot be null");
            return null;
        } else if (accountType == null) {
            ErrorReporter.report("accountType cannot be null");
            return null;
        } else {
            Map result = new LinkedHashMap();
            Account[] typeAccounts = getAccounts(userId, accountType);
            if (typeAccounts != null && typeAccounts.length > 0) {
                for (Account account : typeAccounts) {
                    StoredAccount findAccount = findAccount(userId, account.name, account.type);
                    if (findAccount != null) {
                        Map map = findAccount.visibility;
                        if (map != null) {
                            Integer stored = (Integer) map.get(packageName);
                            int visibility = stored != null ? stored.intValue() : 1;
                            result.put(account, Integer.valueOf(visibility));
                        }
                    }
                }
            }
            return result;
        }
    }

    @Override
    public final void setAuthToken(int userId, Account account, String tokenType, String token) {
        if (account != null) {
            if (tokenType != null) {
                synchronized (accounts) {
                    StoredAccount findAccount = findAccount(userId, account.name, account.type);
                    if (findAccount != null) {
                        cancelNotification(userId, account);
                        findAccount.authTokens.put(tokenType, token);
                        saveAccounts();
                    }
                }
            } else {
                MultiPurposeHandler.throwIllegalArgument("authTokenType is null");
            }
        } else {
            MultiPurposeHandler.throwIllegalArgument("account is null");
        }
    }

    @Override
    public final boolean removeAccountExplicitly(int userId, Account account) {
        if (account == null) {
            return false;
        }
        return removeAccountExplicitly0(userId, account);
    }

    @Override
    public final void confirmCredentials(int userId, IAccountManagerResponse response, Account account, boolean expectActivityLaunch) {
        if (response != null) {
            if (account != null) {
                AccountConfig findAuthenticator = findAuthenticator(account.type);
                if (findAuthenticator == null) {
                    try {
                        response.onError(7, "account.type does not exist");
                        return;
                    } catch (RemoteException e) {
                        return;
                    }
                }
                long clearCallingIdentity = Binder.clearCallingIdentity();
                try {
                    cancelNotification(userId, account);
                    new AccountSession(this, userId, response, account, findAuthenticator, expectActivityLaunch).start();
                } finally {
                    Binder.restoreCallingIdentity(clearCallingIdentity);
                }
            } else {
                MultiPurposeHandler.throwIllegalArgument("account is null");
            }
        } else {
            MultiPurposeHandler.throwIllegalArgument("response is null");
        }
    }

    @Override
    public final boolean addAccount(int userId, Account account, String password, Bundle userData, Map visibility) {
        if (account == null) {
            MultiPurposeHandler.throwIllegalArgument("account is null");
            return false;
        } else {
            synchronized (accounts) {
                if (findAccount(userId, account.name, account.type) == null) {
                    StoredAccount accountRecord2 = new StoredAccount(userId, account);
                    accountRecord2.password = password;
                    if (userData != null) {
                        for (String key : userData.keySet()) {
                            Object value = userData.get(key);
                            if (value instanceof String) {
                                accountRecord2.userData.put(key, (String) value);
                            }
                        }
                    }

                    copyVisibility(userId, accountRecord2, visibility);
                    accounts.add(accountRecord2);
                    saveAccounts();
                    notifyAccountsChanged(userId);
                    return true;
                }

                return false;
            }
        }
    }


    @Override
    public final void renameAccount(int userId, IAccountManagerResponse accountManagerResponse, Account account, String newName) {
        if (account == null) {
            MultiPurposeHandler.throwIllegalArgument("account is null");
            return;
        }
        cancelNotification(userId, account);
        Account renamedAccount;
        synchronized (accounts) {
            StoredAccount findAccount = findAccount(userId, account.name, account.type);
            if (findAccount != null) {
                findAccount.previousName = findAccount.name;
                findAccount.name = newName;
                saveAccounts();
                renamedAccount = new Account(findAccount.name, findAccount.type);
                // Cache entries are rebound instead of dropped, so tokens issued before the rename
                // stay usable under the new name.
                synchronized (tokenCache) {
                    for (AccountKey next : (LinkedList<AccountKey>) tokenCache) {
                        if (next.account != null && next.account.equals(account)) {
                            next.account = renamedAccount;
                        }
                    }
                }
                notifyAccountsChanged(userId);
            } else {
                renamedAccount = null;
            }
        }
        // The reply is sent after the accounts lock is released, so a slow or failing callback
        // does not block other account calls.
        if (renamedAccount == null) {
            try {
                accountManagerResponse.onError(7, "account does not exist");
            } catch (RemoteException e) {
                Log.w("AccountMS", e.getMessage());
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("authAccount", renamedAccount.name);
        bundle.putString("accountType", renamedAccount.type);
        try {
            accountManagerResponse.onResult(bundle);
        } catch (RemoteException e) {
            Log.w("AccountMS", e.getMessage());
        }
    }
}
