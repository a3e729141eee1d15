/*
 * Intercepts account-manager calls and, for accounts or account types that the sandbox client
 * reports as managed, serves them from a virtual account service instead of the system. The
 * numeric kind picks one operation. In beforeInvoke, most branches read the call's arguments by
 * position and ask AccountManagerCache's client whether the account or type is managed. A managed
 * call is forwarded to the IAccountManagerService with CRuntime.rangeStart, or answered with an
 * error or default, and a result is set. An unmanaged call gets false back, sometimes after its
 * arguments are rewritten. afterInvoke only post-filters the authenticator list for kind 16.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Routes AccountManager calls for accounts and types managed inside the sandbox to the virtual account service.
public class AccountManagerHandler extends  BaseMethodHook {

    /**
     * Fixed at construction and selects the switch branch. beforeInvoke handles 0–15 and 17–29 and
     * sends any other value to the superclass. afterInvoke handles only 16 and returns the result
     * unchanged for every other value.
     */
    public final byte kind;

    public AccountManagerHandler(byte kind) {
        super();
        this.kind = kind;
    }

    /**
     * Each handled branch returns true only after calling setResult. Branches 8, 10 and 13 always
     * do this. Branch 12 does it unless the type is non-null and unmanaged. The others do it only
     * for managed accounts or types. The argument casts assume the exact positional layout of the
     * hooked method, so a different layout fails with ClassCastException or
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public boolean beforeInvoke(Object who, Method method, Object[] args) {
        switch (kind) {
            case 0: {
                // A null account reaches isManagedAccount unchanged. In the managed branch,
                // account.type would then throw NullPointerException inside the try and leave the
                // result false.
                Account account = (Account) args[0];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    // The default of false is what the caller sees when SandboxPolicy.isAllowed
                    // returns true for the type or when the service call throws.
                    boolean authenticated = false;
                    try {
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            authenticated = ((IAccountManagerService) client.getService()).accountAuthenticated(CRuntime.rangeStart, account);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(authenticated);
                    return true;
                } else {
                    return false;
                }
            }

            case 1: {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String accountType = (String) args[1];
                String authTokenType = (String) args[2];
                String[] requiredFeature = (String[]) args[3];
                // Unboxing throws NullPointerException if args[4] is null, before any managed
                // check runs.
                boolean expectActivityLaunch = (Boolean) args[4];
                Bundle optionsIn = (Bundle) args[5];

                if (AccountManagerCache.getClient().isManagedType(accountType)) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    // The labeled block lets the error path skip the forward. If onError itself
                    // throws, the catch logs it and control falls through to addAccount anyway.
                    addAccount: {
                        if (SandboxPolicy.isAllowed(accountType, false)) {
                            try {
                                response.onError(4, "account.type does not exist");
                                break addAccount;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            ((IAccountManagerService) client.getService()).addAccount(CRuntime.rangeStart, response, accountType, authTokenType, requiredFeature, expectActivityLaunch, optionsIn);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The response callback carries the outcome, so the direct result is null
                    // whether the call was forwarded, refused or failed.
                    setResult(null);
                    return true;
                } else {
                    return false;
                }
            }

            case 2: {
                Account account = (Account) args[0];
                String password = (String) args[1];
                Bundle extras = (Bundle) args[2];
                // Same pattern as branch 0, but the boolean returned is the outcome of
                // addAccountExplicitly.
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    boolean added = false;
                    try {
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            added = ((IAccountManagerService) client.getService()).addAccountExplicitly(CRuntime.rangeStart, account, password, extras);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(added);
                    return true;
                } else {
                    // For an unmanaged account, args[3] is overwritten with the sandbox package
                    // name. This assumes args has at least four entries whenever
                    // supportsOpPackageArg is true, because there is no length check here.
                    if (VersionUtils.supportsOpPackageArg()) {
                        args[3] = CRuntime.packageName;
                    }
                    return false;
                }
            }

            case 3: {
                Account account = (Account) args[0];
                String password = (String) args[1];
                Bundle extras = (Bundle) args[2];
                // The visibility map is passed to the service as received, without copying or
                // checking.
                Map visibility = (Map) args[3];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    boolean added = false;
                    try {
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            added = ((IAccountManagerService) client.getService()).addAccountExplicitlyWithVisibility(CRuntime.rangeStart, account, password, extras, visibility);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(added);
                    return true;
                } else {
                    return false;
                }
            }

            case 4: {
                Account account = (Account) args[0];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    try {
                        // clearPassword returns nothing, so every managed case sets a null result,
                        // whether it was skipped, succeeded or threw.
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            ((IAccountManagerService) client.getService()).clearPassword(CRuntime.rangeStart, account);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(null);
                    return true;
                } else {
                    return false;
                }
            }

            case 5: {
                //IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                Bundle options = (Bundle) args[2];
                // args[3] must be a non-null Boolean, or unboxing throws before the managed check.
                boolean expectActivityLaunch = (Boolean) args[3];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    // If onError throws, the exception is logged and confirmCredentials is still
                    // forwarded, because the break is never reached.
                    confirmCredentials: {
                        try {
                            if (SandboxPolicy.isAllowed(account.type, false)) {
                                response.onError(4, "account.type does not exist");
                                break confirmCredentials;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ((IAccountManagerService) client.getService()).confirmCredentials(CRuntime.rangeStart, response, account, options, expectActivityLaunch);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setResult(null);
                    return true;
                } else {
                    return false;
                }
            }

            case 6: {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String accountType = (String) args[1];
                boolean expectActivityLaunch = (Boolean) args[2];
                // This branch is keyed on the account type, not an Account, so only isManagedType
                // decides whether the call is intercepted.
                if (AccountManagerCache.getClient().isManagedType(accountType)) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    editProperties: {
                        try {
                            if (SandboxPolicy.isAllowed(accountType, false)) {
                                response.onError(4, "account.type does not exist");
                                break editProperties;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ((IAccountManagerService) client.getService()).editProperties(CRuntime.rangeStart, response, accountType, expectActivityLaunch);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setResult(null);
                    return true;
                } else {
                    return false;
                }
            }

            case 7: {
                //Account account, String packageName
                Account account = (Account) args[0];
                String packageName = (String) args[1];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    // -1 is returned to the caller when the type is refused or the service call
                    // throws.
                    int visibility = -1;
                    try {
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            visibility = ((IAccountManagerService) client.getService()).getAccountVisibility(CRuntime.rangeStart, account, packageName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(visibility);
                    return true;
                } else {
                    return false;
                }
            }

            case 8: {
                String accountType = (String) args[0];
                // There is no managed check here. Every account the client lists for the type is
                // filtered per entry with that entry's own external flag, and the call is always
                // intercepted, even when the list is empty.
                AccountInfo[] infos = AccountManagerCache.getClient().getAccountInfos(CRuntime.rangeStart, accountType);
                ArrayList<Account> accountList = new ArrayList<>();
                // A null infos array would throw NullPointerException here, so the client must
                // return an array, possibly empty.
                for (AccountInfo info : infos) {
                    if (!SandboxPolicy.isAllowed(info.type, info.external)) {
                        accountList.add(new Account(info.name, info.type));
                    }
                }
                Account[] accounts = accountList.toArray(new Account[accountList.size()]);
                Arrays.toString(accounts);
                setResult(accounts);
                return true;
            }

            case 9: {
                String packageName = (String) args[0];
                String accountType = (String) args[1];
                if (AccountManagerCache.getClient().isManagedType(accountType)) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    Map map;
                    try {
                        // Both the refused case and a service exception produce an empty
                        // LinkedHashMap, so the caller never gets null from this branch.
                        map = SandboxPolicy.isAllowed(accountType, false) ? new LinkedHashMap<>() : ((IAccountManagerService) client.getService()).getAccountsAndVisibilityForPackage(CRuntime.rangeStart, packageName, accountType);
                    } catch (Exception e) {
                        map = new LinkedHashMap<>();
                    }
                    setResult(map);
                    return true;
                } else {
                    return false;
                }
            }

            case 10: {
                String accountType = (String) args[0];
                // Same filtering as branch 8: each entry is kept only when isAllowed(type,
                // external) is false, and the result is always set.
                AccountInfo[] infos = AccountManagerCache.getClient().getAccountInfos(CRuntime.rangeStart, accountType);
                ArrayList<Account> accountList = new ArrayList<>();
                for (AccountInfo info : infos) {
                    if (!SandboxPolicy.isAllowed(info.type, info.external)) {
                        accountList.add(new Account(info.name, info.type));
                    }
                }
                setResult(accountList.toArray(new Account[accountList.size()]));
                return true;
            }

            case 11: {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String type = (String) args[1];
                String[] features = (String[]) args[2];
                boolean result = AccountManagerCache.getClient().isManagedType(type);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    getAccountsByFeatures: {
                        try {
                            // As in the other response-based branches, a refused type is reported
                            // through onError with code 4 and the forward is skipped.
                            if (SandboxPolicy.isAllowed(type, false)) {
                                Arrays.toString(features);
                                response.onError(4, "account.type does not exist");
                                break getAccountsByFeatures;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ((IAccountManagerService) client.getService()).getAccountsByFeatures(CRuntime.rangeStart, response, type, features);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setResult(null);
                    return true;
                } else {
                    // Unlike branches 2 and 21, this rewrite checks args.length first. With three
                    // arguments, args[3] is left alone and the call proceeds unchanged.
                    if (VersionUtils.supportsPackageArg() && args.length > 3) {
                        args[3] = CRuntime.packageName;
                    }
                    Arrays.toString(features);
                    return false;
                }
            }

            case 12: {
                String accountType = (String) args[0];
                boolean result = true;
                // A null type always takes the intercepted path and asks the client for all
                // accounts. For example, type "x" that is not managed, with args[2] a String, has
                // args[2] replaced by the sandbox package name and returns false.
                if (accountType != null && !AccountManagerCache.getClient().isManagedType(accountType)) {
                    if (args.length > 2 && args[2] instanceof String) {
                        args[2] = CRuntime.packageName;
                    }
                    Object packageArg = args.length > 2 ? args[2] : null;
                    result = false;
                } else {
                    // No SandboxPolicy filtering happens here, unlike branches 8 and 10. The
                    // client's getAccounts result is returned as is.
                    Account[] accounts = AccountManagerCache.getClient().getAccounts(CRuntime.rangeStart, accountType);
                    setResult(accounts);
                }
                return result;
            }

            case 13: {
                String packageName = (String) args[0];
                // The package argument is ignored. The result is every account the client returns
                // for a null type, and the call is always intercepted.
                Account[] cAccounts = AccountManagerCache.getClient().getAccounts(CRuntime.rangeStart, null);
                Arrays.toString(cAccounts);
                setResult(cAccounts);
                return true;
            }

            case 14: {
                //IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle loginOptions
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                String authTokenType = (String) args[2];
                boolean notifyOnAuthFailure = (Boolean) args[3];
                boolean expectActivityLaunch = (Boolean) args[4];
                Bundle loginOptions = (Bundle) args[5];
                if (AccountManagerCache.getClient().isManagedAccount(account)) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    // Here the refusal and the forward are plain if/else rather than a labeled
                    // block, so an exception from onError cannot lead to a forward.
                    if (SandboxPolicy.isAllowed(account.type, false)) {
                        try {
                            response.onError(4, "account.type does not exist");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            ((IAccountManagerService) client.getService())
                                    .getAuthToken(CRuntime.rangeStart, CRuntime.rangeEnd, response, account, authTokenType, notifyOnAuthFailure, expectActivityLaunch, loginOptions);
                        } catch (Exception e) {
                            // one retry before giving up
                            try {
                                ((IAccountManagerService) client.getService())
                                        .getAuthToken(CRuntime.rangeStart, CRuntime.rangeEnd, response, account, authTokenType, notifyOnAuthFailure, expectActivityLaunch, loginOptions);
                            } catch (Exception e1) {
                            }
                        }
                    }
                    setResult(null);
                    return true;
                } else {
                    // This writes into the caller's own Bundle, so the package name added there
                    // stays in the Bundle after the call. A null Bundle is left as null.
                    if (loginOptions != null) {
                        loginOptions.putString("androidPackageName", CRuntime.packageName);
                    }
                    return false;
                }
            }

            case 15: {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String accountType = (String) args[1];
                String authTokenType = (String) args[2];
                boolean result = AccountManagerCache.getClient().isManagedType(accountType);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    getAuthTokenLabel: {
                        try {
                            if (SandboxPolicy.isAllowed(accountType, false)) {
                                response.onError(4, "account.type does not exist");
                                break getAuthTokenLabel;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Failures here are reported to the response without logging.
                        try {
                            ((IAccountManagerService) client.getService()).getAuthTokenLabel(CRuntime.rangeStart, response, accountType, authTokenType);
                        } catch (Exception e) {
                            try {
                                // String.valueOf turns a null exception message into the text
                                // "null", so onError always receives a non-null string.
                                response.onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, String.valueOf(e.getMessage()));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    setResult(null);
                    return true;
                } else {
                    return false;
                }
            }

            case 17: {
                Account account = (Account) args[0];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    Map map;
                    try {
                        // The refused and failure cases both produce an empty HashMap, so this
                        // branch never sets a null map.
                        map = SandboxPolicy.isAllowed(account.type, false) ? new HashMap<>() : ((IAccountManagerService) client.getService()).getPackagesAndVisibilityForAccount(CRuntime.rangeStart, account);
                    } catch (Exception e) {
                        map = new HashMap<>();
                    }
                    setResult(map);
                    return true;
                } else {
                    return false;
                }
            }

            case 18: {
                Account account = (Account) args[0];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    String password = null;
                    try {
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            // Exceptions here and in branch 19 are swallowed without logging, so a
                            // service failure looks the same to the caller as a missing password.
                            password = ((IAccountManagerService) client.getService()).getPassword(CRuntime.rangeStart, account);
                        }
                    } catch (Exception e) {
                    }
                    setResult(password);
                    return true;
                } else {
                    // For an unmanaged null account this dereference throws NullPointerException.
                    String type = account.type;
                    return false;
                }
            }

            case 19: {
                Account account = (Account) args[0];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    String previousName = null;
                    try {
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            previousName = ((IAccountManagerService) client.getService()).getPreviousName(CRuntime.rangeStart, account);
                        }
                    } catch (Exception e) {
                    }
                    setResult(previousName);
                    return true;
                } else {
                    return false;
                }
            }

            case 20: {
                Account account = (Account) args[0];
                String key = (String) args[1];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    String value = null;
                    try {
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            // A null key is passed through to the service unchecked.
                            value = ((IAccountManagerService) client.getService()).getUserData(CRuntime.rangeStart, account, key);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(value);
                    return true;
                } else {
                    return false;
                }
            }

            case 21: {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                String[] features = (String[]) args[2];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    hasFeatures: {
                        try {
                            if (SandboxPolicy.isAllowed(account.type, false)) {
                                Arrays.toString(features);
                                response.onError(4, "account.type does not exist");
                                break hasFeatures;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ((IAccountManagerService) client.getService()).hasFeatures(CRuntime.rangeStart, response, account, features);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setResult(null);
                    return true;
                } else {
                    // There is no length check before writing args[3]. The hooked method must
                    // supply a fourth argument whenever supportsPackageArg is true.
                    if (VersionUtils.supportsPackageArg()) {
                        args[3] = CRuntime.packageName;
                    }
                    Arrays.toString(features);
                    return false;
                }
            }

            case 22: {
                String accountType = (String) args[0];
                String authToken = (String) args[1];
                boolean result = AccountManagerCache.getClient().isManagedType(accountType);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    try {
                        // This is keyed on the type rather than an account. A refused or failing
                        // call still returns a null result and intercepts the call.
                        if (!SandboxPolicy.isAllowed(accountType, false)) {
                            ((IAccountManagerService) client.getService()).invalidateAuthToken(CRuntime.rangeStart, accountType, authToken);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(null);
                    return true;
                } else {
                    return false;
                }
            }

            case 23: {
                Account account = (Account) args[0];
                String authTokenType = (String) args[1];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    String authToken = null;
                    try {
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            // The token stays null when the type is refused or the lookup throws,
                            // so the caller cannot tell these cases from a missing token.
                            authToken = ((IAccountManagerService) client.getService()).peekAuthToken(CRuntime.rangeStart, account, authTokenType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(authToken);
                    return true;
                } else {
                    return false;
                }
            }

            case 24: {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                // The expectActivityLaunch argument is read only when sdkInt is at least 22. Below
                // that, args[2] is never touched and false is forwarded.
                boolean expectActivityLaunch = CRuntime.sdkInt >= 22 ? ((Boolean) args[2]).booleanValue() : false;
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    removeAccount: {
                        try {
                            if (SandboxPolicy.isAllowed(account.type, false)) {
                                response.onError(4, "account.type does not exist");
                                break removeAccount;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ((IAccountManagerService) client.getService()).removeAccount(CRuntime.rangeStart, response, account, expectActivityLaunch);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setResult(null);
                    return true;
                } else {
                    // The unmanaged path returns false without changing any argument.
                    Arrays.toString(args);
                    return false;
                }
            }

            case 25: {
                //Account account
                Account account = (Account) args[0];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    boolean removed = false;
                    try {
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            // Managed removals report false both when the type is refused and when
                            // the service throws.
                            removed = ((IAccountManagerService) client.getService()).removeAccountExplicitly(CRuntime.rangeStart, account);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(removed);
                    return true;
                } else {
                    return false;
                }
            }

            case 26: {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                String newName = (String) args[2];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    renameAccount: {
                        try {
                            // A refusal reports code 4 through the response. An exception from
                            // onError is logged and the rename is still forwarded.
                            if (SandboxPolicy.isAllowed(account.type, false)) {
                                response.onError(4, "account.type does not exist");
                                break renameAccount;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ((IAccountManagerService) client.getService()).renameAccount(CRuntime.rangeStart, response, account, newName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setResult(null);
                    return true;
                } else {
                    return false;
                }
            }

            case 27: {
                //Account account, String packageName, int visibility
                Account account = (Account) args[0];
                String packageName = (String) args[1];
                // This unboxes args[2], so a null visibility throws NullPointerException before
                // the managed check.
                int visibility = (Integer) args[2];
                boolean result = AccountManagerCache.getClient().isManagedAccount(account);
                if (result) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    boolean changed = false;
                    try {
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            // The service's boolean is passed back as is, and false also covers
                            // refusal and failure.
                            changed = ((IAccountManagerService) client.getService()).setAccountVisibility(CRuntime.rangeStart, account, packageName, visibility);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(changed);
                    return true;
                } else {
                    return false;
                }
            }

            case 28: {
                Account account = (Account) args[0];
                String authTokenType = (String) args[1];
                String authToken = (String) args[2];
                boolean state = AccountManagerCache.getClient().isManagedAccount(account);
                if (state) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    try {
                        // setAuthToken and setPassword in the next branch both return void, so the
                        // set result is always null whatever happened.
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            ((IAccountManagerService) client.getService()).setAuthToken(CRuntime.rangeStart, account, authTokenType, authToken);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(null);
                    return true;
                } else {
                    return false;
                }
            }

            case 29: {
                Account account = (Account) args[0];
                String password = (String) args[1];
                boolean state = AccountManagerCache.getClient().isManagedAccount(account);
                if (state) {
                    AccountManagerClient client = AccountManagerCache.getClient();
                    try {
                        if (!SandboxPolicy.isAllowed(account.type, false)) {
                            ((IAccountManagerService) client.getService()).setPassword(CRuntime.rangeStart, account, password);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(null);
                    return true;
                } else {
                    return false;
                }
            }

            default:
                return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * This runs after the real call and replaces its result only for kind 16. Every other kind
     * gets back the same object it passed in.
     */
    @Override
    public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
        switch (kind) {
            case 16: {
                // Hides authenticator types that the sandbox does not expose
                AuthenticatorDescription[] authenticatorDescriptions = (AuthenticatorDescription[]) result;
                // The service list works only as a set of type names that the sandbox knows.
                // Entries are removed if isAllowed(type, true) is true or if their package is
                // excluded.
                AccountManagerClient client = AccountManagerCache.getClient();
                AuthenticatorDescription[] types;
                try {
                    types = ((IAccountManagerService) client.getService()).getAuthenticatorTypes(CRuntime.rangeStart);
                    if (types == null) {
                        types = new AuthenticatorDescription[0];
                    }
                    if (types != null && types.length != 0) {
                        ArrayList<AuthenticatorDescription> visibleTypes = new ArrayList<>();
                        for (AuthenticatorDescription description : types) {
                            if (!SandboxPolicy.isAllowed(description.type, true) && !SandboxPolicy.isExcludedPackage(description.packageName)) {
                                visibleTypes.add(description);
                            }
                        }
                        types = visibleTypes.toArray(new AuthenticatorDescription[0]);
                    }
                } catch (Exception e) {
                    // On failure the list becomes empty, so every type in the real result is then
                    // checked as external. A null list from the service is treated as empty.
                    e.printStackTrace();
                    types = new AuthenticatorDescription[0];
                }
                // For example, if the service keeps {A} and the real result has A and B, then A is
                // checked with external false and B with external true.
                Set<String> typeNames = new HashSet<>();
                for (AuthenticatorDescription description : types) {
                    typeNames.add(description.type);
                }
                Set<AuthenticatorDescription> authenticatorDescriptionsFinal = new HashSet<>();
                // The result must be a non-null array, or this loop throws NullPointerException,
                // since no catch guards it.
                for (AuthenticatorDescription description : authenticatorDescriptions) {
                    String type = description.type;
                    if (!SandboxPolicy.isAllowed(type, !typeNames.contains(type))) {
                        authenticatorDescriptionsFinal.add(description);
                    }
                }
                // Collecting into a HashSet drops the original order and merges entries that
                // AuthenticatorDescription.equals treats as equal.
                return authenticatorDescriptionsFinal.toArray(new AuthenticatorDescription[0]);
            }
            default:
                return result;
        }
    }
}
