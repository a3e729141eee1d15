/*
 * Intercepts calls on the account-manager binder interface and decides, per method, whether to
 * answer them from the local CAccountManager or pass them on. installProxy puts the proxy
 * interface into the AccountManager service object's mService field, and addMethodProxies maps
 * binder method names to the nested MethodProxy handlers. Most handlers follow one pattern in
 * beforeInvoke. They read the positional args and test the account with isAccountAllowed or the
 * type with isAccountAvailable. If the test passes, they call the local manager for the runtime's
 * user id and store its return value, or null for calls that hand over the
 * IAccountManagerResponse. Otherwise some rewrite the calling-package argument to the host package
 * before deferring to the base beforeInvoke. GetAuthenticatorTypes instead filters the real result
 * in afterInvoke.
 */
package com.welrovex.chaos.plugin.hook.android.accounts;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IInterface;

import com.welrovex.chaos.os.CBlockSettings;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.StubAccount;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.ipc.CAccountManager;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import ref.RefField;
import ref.android.accounts.AccountManager;
import ref.android.accounts.IAccountManager;

/**
 * Every handler reads the caller's arguments by position, so the index used in each one must match
 * the binder method's parameter order on the running platform level.
 */
public class IAccountManagerProxy extends BinderProxy {

    public IAccountManagerProxy() {
        super(IAccountManager.Stub.asInterface, Context.ACCOUNT_SERVICE);
    }

    /**
     * Shared accessor used by the nested handlers; each call asks CAccountManager.getInstance
     * instead of holding a field.
     */
    public static CAccountManager getAccountManager() {
        return CAccountManager.getInstance();
    }

    /**
     * Only the object returned by CRuntime.context's getSystemService(ACCOUNT_SERVICE) gets the
     * proxy. When the reflected mService field is unavailable (a null RefField), nothing is
     * patched and that manager keeps its own binder. The proxy object is built before that check,
     * so it is constructed even then.
     */
    public static void installProxy() {
        BinderProxy hook = new IAccountManagerProxy();
        RefField<IInterface> mService = AccountManager.mService;
        if (mService != null) {
            Object accMgr = CRuntime.context.getSystemService(Context.ACCOUNT_SERVICE);
            // Overwrites the manager's binder field so that its later calls route through the
            // handlers registered in addMethodProxies.
            mService.set(accMgr, hook.getProxyInterface());
        }
    }

    /**
     * Returns the same name given to the constructor, so both refer to the account service.
     */
    @Override
    public String getServiceName() {
        return Context.ACCOUNT_SERVICE;
    }

    /**
     * Keys are binder method names, and several names share one handler class. addAccount and
     * addAcount both use AddAccount, removeAccountAsUser uses RemoveAccount, and
     * confirmCredentialsAsUser uses ConfirmCredentials. Each registration gets its own instance.
     */
    @Override
    public void addMethodProxies() {
        putMethodProxy("getAccountsForPackage", new GetAccountsForPackage());
        putMethodProxy("getAccountsByTypeForPackage", new GetAccountsByTypeForPackage());
        putMethodProxy("getAccounts", new GetAccounts());
        putMethodProxy("getAccountsAsUser", new GetAccountsAsUser());
        putMethodProxy("getAccountsByFeatures", new GetAccountsByFeatures());
        putMethodProxy("addAccount", new AddAccount());
        putMethodProxy("addAcount", new AddAccount());
        putMethodProxy("addAccountAsUser", new AddAccountAsUser());
        putMethodProxy("addAccountExplicitly", new AddAccountExplicitly());
        putMethodProxy("addAccountExplicitlyWithVisibility", new AddAccountExplicitlyWithVisibility());
        putMethodProxy("removeAccount", new RemoveAccount());
        putMethodProxy("removeAccountAsUser", new RemoveAccount());
        putMethodProxy("removeAccountExplicitly", new RemoveAccountExplicitly());
        putMethodProxy("renameAccount", new RenameAccount());
        putMethodProxy("getPreviousName", new GetPreviousName());
        putMethodProxy("getPassword", new GetPassword());
        putMethodProxy("setPassword", new SetPassword());
        putMethodProxy("clearPassword", new ClearPassword());
        putMethodProxy("getUserData", new GetUserData());
        putMethodProxy("setUserData", new SetUserData());
        putMethodProxy("invalidateAuthToken", new InvalidateAuthToken());
        putMethodProxy("peekAuthToken", new PeekAuthToken());
        putMethodProxy("setAuthToken", new SetAuthToken());
        putMethodProxy("getAuthToken", new GetAuthToken());
        putMethodProxy("getAuthTokenLabel", new GetAuthTokenLabel());
        putMethodProxy("hasFeatures", new HasFeatures());
        putMethodProxy("editProperties", new EditProperties());
        putMethodProxy("updateCredentials", new UpdateCredentials());
        putMethodProxy("confirmCredentials", new ConfirmCredentials());
        putMethodProxy("confirmCredentialsAsUser", new ConfirmCredentials());
        putMethodProxy("accountAuthenticated", new AccountAuthenticated());
        putMethodProxy("getAuthenticatorTypes", new GetAuthenticatorTypes());
        putMethodProxy("getAccountVisibility", new GetAccountVisibility());
        putMethodProxy("setAccountVisibility", new SetAccountVisibility());
        putMethodProxy("getAccountsAndVisibilityForPackage", new GetAccountsAndVisibilityForPackage());
        putMethodProxy("getPackagesAndVisibilityForAccount", new GetPackagesAndVisibilityForAccount());
        // Both listener calls use ReplacePosPkgProxy with index 1 rather than a dedicated handler
        // class.
        putMethodProxy("registerAccountListener", new ReplacePosPkgProxy(1));
        putMethodProxy("unregisterAccountListener", new ReplacePosPkgProxy(1));

    }

    /**
     * Always answered locally and never deferred to the base beforeInvoke. The lookup passes null
     * as the type to getAccountsByType for the runtime's user.
     */
    private static class GetAccountsForPackage extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String pkg = (String) args[0];
            Account[] result = getAccountManager().getAccountsByType(CRuntime.userId, null);
            Arrays.toString(result);
            setResult(result);
            return true;
        }
    }

    /**
     * Reverses the usual test. A null type, or a type the local manager makes available, is
     * answered from getAccountsByType. Only a non-null type that isAccountAvailable rejects is
     * forwarded. Example: type null returns getAccountsByType(userId, null) locally, while an
     * unavailable type "x" goes to the base beforeInvoke with args[2] rewritten.
     */
    private static class GetAccountsByTypeForPackage extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String type = (String) args[0];
            if (type != null && !getAccountManager().isAccountAvailable(type)) {
                if (args.length > 2 && args[2] instanceof String) {
                    // Replaces the caller's package with the host package only when a third
                    // argument exists and currently holds a String; a null there is left as it is.
                    args[2] = getHostPackageName();
                }
                Object packageArg = args[2];
                return super.beforeInvoke(who, method, args);
            }
            // setResult's own return value serves as this method's return value.
            return setResult(getAccountManager().getAccountsByType(CRuntime.userId, type));
        }
    }

    /**
     * Converts the local StubAccount records for the package in args[0] into framework Account
     * objects. Any record whose type and hidden flag make CBlockSettings.isTrustedPackage return
     * true is skipped. An empty stub array yields an empty Account array, and the call is always
     * handled locally.
     */
    private static class GetAccounts extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String pkg = (String) args[0];
            StubAccount[] stubAccounts = getAccountManager().getStubAccounts(CRuntime.userId, pkg);
            ArrayList<Account> result = new ArrayList<>();
            for (StubAccount account : stubAccounts) {
                if (CBlockSettings.isTrustedPackage(account.type, account.hidden))
                    continue;
                result.add(new Account(account.name, account.type));
            }
            Account[] accounts = result.toArray(new Account[result.size()]);
            Arrays.toString(accounts);
            setResult(accounts);
            return true;
        }
    }

    /**
     * Applies the same filtering as GetAccounts, keyed on args[0] as the package; no other
     * argument is read.
     */
    private static class GetAccountsAsUser extends MethodProxy {

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String pkg = (String) args[0];
            StubAccount[] stubAccounts = getAccountManager().getStubAccounts(CRuntime.userId, pkg);
            ArrayList<Account> result = new ArrayList<>();
            for (StubAccount account : stubAccounts) {
                if (CBlockSettings.isTrustedPackage(account.type, account.hidden))
                    continue;
                result.add(new Account(account.name, account.type));
            }
            Account[] accounts = result.toArray(new Account[result.size()]);
            setResult(accounts);
            return true;
        }

    }

    /**
     * Args are 0 response, 1 account type, 2 features. A locally available type is answered
     * through hasFeaturesByType with the caller's response and a null result; any other type is
     * forwarded.
     */
    private static class GetAccountsByFeatures extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String type = (String) args[1];
            String[] features = (String[]) (args[2]);
            if (getAccountManager().isAccountAvailable(type)) {
                getAccountManager().hasFeaturesByType(CRuntime.userId, response, type, features);
                setResult(null);
                return true;
            }
            // On releases before Marshmallow the args are forwarded without any package rewrite.
            if (BuildCompat.isMarshmallow()) {
                // the calling package follows the features array
                args[3] = getHostPackageName();
            }
            Arrays.toString(features);
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Inner (non-static) class, so its instances belong to an IAccountManagerProxy. Args are
     * response, type, authTokenType, requiredFeatures, notifyOnAuthFailure and options. For a
     * locally available type, all six are handed to the local addAccount and null is stored. Any
     * other type is forwarded with the args unchanged.
     */
    private class AddAccount extends MethodProxy {

        /**
         * Reports addAccount whichever registration name (addAccount or addAcount) routed the
         * call; AddAccountAsUser overrides it.
         */
        @Override
        public String getMethodName() {
            return "addAccount";
        }

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String type = (String) args[1];
            String authTokenType = (String) args[2];
            String[] requiredFeatures = (String[]) args[3];
            // Unboxing cast: a null in args[4] throws NullPointerException before the availability
            // check runs.
            boolean notifyOnAuthFailure = (boolean) args[4];
            Bundle options = (Bundle) args[5];
            if (getAccountManager().isAccountAvailable(type)) {
                getAccountManager().addAccount(CRuntime.userId, response, type, authTokenType, requiredFeatures, notifyOnAuthFailure, options);
                setResult(null);
                return true;
            }
            getMethodName();
            return super.beforeInvoke(who, method, args);
        }

    }

    /**
     * Reuses AddAccount's argument reading and both branches unchanged; only the reported method
     * name differs. Args past index 5 are neither read nor rewritten.
     */
    private class AddAccountAsUser extends AddAccount

    {
        @Override
        public String getMethodName() {
            return "addAccountAsUser";
        }
    }

    /**
     * Args are 0 account, 1 password, 2 extras. For an allowed account, the local
     * addAccountExplicitly return value becomes the result. Otherwise, on Tiramisu and later,
     * args[3] is replaced with the host package before forwarding.
     */
    private static class AddAccountExplicitly extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String password = (String) args[1];
            Bundle extras = (Bundle) args[2];
            if (getAccountManager().isAccountAllowed(account)) {
                Object result = getAccountManager().addAccountExplicitly(CRuntime.userId, account, password, extras);
                setResult(result);
                getResult();
                return true;
            }
            if (BuildCompat.isTiramisu()) {
                args[3] = getHostPackageName();
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Uses the same allow check as AddAccountExplicitly but also passes the visibility map to the
     * local manager. Before forwarding, it rewrites the package argument on Tiramisu and later.
     */
    private static class AddAccountExplicitlyWithVisibility extends MethodProxy {

        @SuppressWarnings("unchecked")
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String password = (String) args[1];
            Bundle extras = (Bundle) args[2];
            // Unchecked cast: the map's keys and values are not checked to be String and Integer
            // at this point.
            Map<String, Integer> visibility = (Map<String, Integer>) args[3];
            if (getAccountManager().isAccountAllowed(account)) {
                Object result = getAccountManager().setAccountExtras(CRuntime.userId, account, password, extras, visibility);
                setResult(result);
                return true;
            }
            // The calling package follows the visibility map on Tiramisu and later.
            if (BuildCompat.isTiramisu()) {
                args[4] = getHostPackageName();
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Registered for both removeAccount and removeAccountAsUser. Args are 0 response and 1
     * account. On Lollipop MR1 and later, args[2] supplies expectActivityLaunch; below that level
     * the flag is false and args[2] is never read.
     */
    private static class RemoveAccount extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            boolean expectActivityLaunch = BuildCompat.isLollipopMR1() ? (boolean) args[2] : false;
            // Allowed accounts are handled locally with the caller's response object, and
            // setResult(null) supplies the return value.
            if (getAccountManager().isAccountAllowed(account)) {
                getAccountManager().confirmCredentials(CRuntime.userId, response, account, expectActivityLaunch);
                return setResult(null);
            }
            getMethodName();
            Arrays.toString(args);
            // An exception thrown by the base beforeInvoke is printed and turned into a false
            // return, so it does not propagate to the caller.
            try {
                return super.beforeInvoke(who, method, args);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Fixed name, so calls arriving through the removeAccountAsUser registration also report
         * removeAccount.
         */
        @Override
        public String getMethodName() {
            return "removeAccount";
        }
    }

    /**
     * Args are 0 account. For an allowed account, the local removeAccount return value becomes the
     * result; any other account is forwarded unchanged.
     */
    private static class RemoveAccountExplicitly extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            if (getAccountManager().isAccountAllowed(account)) {
                Object result = getAccountManager().removeAccount(CRuntime.userId, account);
                setResult(result);
                getResult();
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Args are 0 response, 1 account, 2 new name. Allowed accounts are handled through the local
     * manager with the response object and a null result; others are forwarded unchanged.
     */
    private static class RenameAccount extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String newName = (String) args[2];
            if (getAccountManager().isAccountAllowed(account)) {
                getAccountManager().setPasswordAsync(CRuntime.userId, response, account, newName);
                setResult(null);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Only the account is passed to the local manager, and that call's return value becomes the
     * result.
     */
    private static class GetPreviousName extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            if (getAccountManager().isAccountAllowed(account)) {
                Object result = getAccountManager().getUserData(CRuntime.userId, account);
                setResult(result);
                getResult();
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static class GetPassword extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            if (getAccountManager().isAccountAllowed(account)) {
                setResult(getAccountManager().getPassword(CRuntime.userId, account));
                return true;
            }
            String type = account.type;
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Args are 0 account, 1 password. For an allowed account, both are passed to the local manager
     * as given and null is stored as the result.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static class SetPassword extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String password = (String) args[1];
            if (getAccountManager().isAccountAllowed(account)) {
                getAccountManager().setAuthToken(CRuntime.userId, account, password);
                setResult(null);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * An allowed account is handled by the local manager and null is stored. Others are forwarded
     * without any package rewrite.
     */
    private static class ClearPassword extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            if (getAccountManager().isAccountAllowed(account)) {
                getAccountManager().removeAccountCache(CRuntime.userId, account);
                setResult(null);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Args are 0 account, 1 key. For an allowed account, both are passed to the local lookup and
     * its return value becomes the result.
     */
    private static class GetUserData extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String key = (String) args[1];
            if (getAccountManager().isAccountAllowed(account)) {
                Object result = getAccountManager().peekAuthToken(CRuntime.userId, account, key);
                setResult(result);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Args are 0 account, 1 key, 2 value. For an allowed account, all three are passed to the
     * local manager and null is stored.
     */
    private static class SetUserData extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String key = (String) args[1];
            String value = (String) args[2];
            if (getAccountManager().isAccountAllowed(account)) {
                getAccountManager().setAuthTokenValue(CRuntime.userId, account, key, value);
                setResult(null);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Keyed by account type rather than by Account: args are 0 type, 1 token. For a locally
     * available type, the type and token are passed to the local manager and null is stored.
     */
    private static class InvalidateAuthToken extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String accountType = (String) args[0];
            String authToken = (String) args[1];
            if (getAccountManager().isAccountAvailable(accountType)) {
                getAccountManager().setPassword(CRuntime.userId, accountType, authToken);
                setResult(null);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Args are 0 account, 1 authTokenType. For an allowed account, the local return value becomes
     * the result directly, with no response object involved.
     */
    private static class PeekAuthToken extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String authTokenType = (String) args[1];

            if (getAccountManager().isAccountAllowed(account)) {
                Object result = getAccountManager().getAuthToken(CRuntime.userId, account, authTokenType);
                setResult(result);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Args are 0 account, 1 token type, 2 token. For an allowed account, all three go to the local
     * manager with a null result.
     */
    private static class SetAuthToken extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String authType = (String) args[1];
            String authToken = (String) args[2];

            if (getAccountManager().isAccountAllowed(account)) {
                getAccountManager().setUserData(CRuntime.userId, account, authType, authToken);
                setResult(null);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Args are 0 response, 1 account, 2 authTokenType, 3 notifyOnAuthFailure, 4
     * expectActivityLaunch, 5 options. The two boolean casts unbox, so a null in args[3] or
     * args[4] throws before the allow check.
     */
    private static class GetAuthToken extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String authTokenType = (String) args[2];
            boolean notifyOnAuthFailure = (boolean) args[3];
            boolean expectActivityLaunch = (boolean) args[4];
            Bundle options = (Bundle) args[5];
            if (getAccountManager().isAccountAllowed(account)) {
                getAccountManager().addAccountWithRetry(CRuntime.userId, response, account, authTokenType, notifyOnAuthFailure, expectActivityLaunch, options);
                setResult(null);
                return true;
            }
            // A forwarded call carries the host package name under androidPackageName in the
            // caller's own options Bundle, which is changed in place. With null options nothing is
            // added and the call is forwarded as it is.
            if (options != null) {
                options.putString("androidPackageName", getHostPackageName());
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Keyed by account type. An available type is answered through the caller's response object
     * with a null result, and nothing is rewritten for other types.
     */
    private static class GetAuthTokenLabel extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            String authTokenType = (String) args[2];
            if (getAccountManager().isAccountAvailable(accountType)) {
                getAccountManager().getAuthTokenByType(CRuntime.userId, response, accountType, authTokenType);
                setResult(null);
                return true;
            }

            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Args are 0 response, 1 account, 2 features. Forwarded calls get the same Marshmallow rewrite
     * of index 3 as GetAccountsByFeatures, but here the local test is made per account rather than
     * per type.
     */
    private static class HasFeatures extends MethodProxy {

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String[] features = (String[]) (args[2]);
            if (getAccountManager().isAccountAllowed(account)) {
                getAccountManager().hasFeatures(CRuntime.userId, response, account, features);
                setResult(null);
                return true;
            }
            if (BuildCompat.isMarshmallow()) {
                args[3] = getHostPackageName();
            }
            Arrays.toString(features);
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Args are 0 response, 1 account type, 2 expectActivityLaunch; the type test alone decides
     * whether the call is handled locally.
     */
    private static class EditProperties extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            boolean expectActivityLaunch = (boolean) args[2];
            if (getAccountManager().isAccountAvailable(accountType)) {
                getAccountManager().getAccountsByFeatures(CRuntime.userId, response, accountType, expectActivityLaunch);
                setResult(null);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Args are 0 response, 1 account, 2 authTokenType, 3 expectActivityLaunch, 4 options. For an
     * allowed account all five go to the local manager; for others nothing is rewritten.
     */
    private static class UpdateCredentials extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String authTokenType = (String) args[2];
            boolean expectActivityLaunch = (boolean) args[3];
            Bundle options = (Bundle) args[4];
            if (getAccountManager().isAccountAllowed(account)) {
                getAccountManager().getAuthTokenAsync(CRuntime.userId, response, account, authTokenType, expectActivityLaunch, options);
                setResult(null);
                return true;
            }

            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Registered for confirmCredentials and confirmCredentialsAsUser. It reads options at index 2
     * and the launch flag at index 3, the reverse of UpdateCredentials' order.
     */
    private static class ConfirmCredentials extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            Bundle options = (Bundle) args[2];
            boolean expectActivityLaunch = (boolean) args[3];
            if (getAccountManager().isAccountAllowed(account)) {
                getAccountManager().checkAccountFeatures(CRuntime.userId, response, account, options, expectActivityLaunch);
                setResult(null);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * For an allowed account, the local manager's return value becomes the result; others are
     * forwarded.
     */
    private static class AccountAuthenticated extends MethodProxy {

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            if (getAccountManager().isAccountAllowed(account)) {
                Object result = getAccountManager().isAccountRegistered(CRuntime.userId, account);
                setResult(result);
                getResult();
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Runs after the real call, so the framework's authenticator list is fetched first and then
     * filtered. A type that the local manager also reports is tested with hidden false, and any
     * other type with hidden true. Descriptors for which CBlockSettings.isTrustedPackage returns
     * true are dropped. Example: with real types {a, b} and local types {a}, a is tested as (a,
     * false) and b as (b, true).
     */
    private class GetAuthenticatorTypes extends MethodProxy {

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            AuthenticatorDescription[] accountDescsResult = (AuthenticatorDescription[]) result;
            AuthenticatorDescription[] accountDescsFrameWork = getAccountManager().getAuthenticatorTypes();
            HashSet<String> extraTypes = new HashSet<>();
            for (AuthenticatorDescription s : accountDescsFrameWork) {
                extraTypes.add(s.type);
            }
            // Collected in a HashSet, so the returned array's order need not match the framework's
            // order.
            HashSet<AuthenticatorDescription> finalDesc = new HashSet<>();
            for (AuthenticatorDescription s : accountDescsResult) {
                String type = s.type;
                if (CBlockSettings.isTrustedPackage(type, !extraTypes.contains(type)))
                    continue;
                finalDesc.add(s);
            }
            // The filtered array, not the original result, is handed to the base afterInvoke.
            return super.afterInvoke(who, method, args, finalDesc.toArray(new AuthenticatorDescription[0]));
        }
    }

    /**
     * Args are 0 account, 1 package name. For an allowed account both go to the local manager; the
     * package is not replaced when forwarding.
     */
    private static class GetAccountVisibility extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String packageName = (String) args[1];

            if (getAccountManager().isAccountAllowed(account)) {
                Object result = getAccountManager().getAccountVisibility(CRuntime.userId, account, packageName);
                setResult(result);
                getResult();
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * args[2] is unboxed to int, so a null there throws before the allow check.
     */
    private static class SetAccountVisibility extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String packageName = (String) args[1];
            int visibility = (int) args[2];
            if (getAccountManager().isAccountAllowed(account)) {
                Object result = getAccountManager().setAccountVisibility(CRuntime.userId, account, packageName, visibility);
                setResult(result);
                getResult();
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Unlike most handlers, the package comes first (args[0]) and the type second. The type alone
     * decides local handling, and both values are passed to the local manager.
     */
    private static class GetAccountsAndVisibilityForPackage extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            String packageName = (String) args[0];
            String accountType = (String) args[1];
            if (getAccountManager().isAccountAvailable(accountType)) {
                Object result = getAccountManager().getAccountExtras(CRuntime.userId, packageName, accountType);
                setResult(result);
                getResult();
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Takes only the account. An allowed account returns the local manager's value for the
     * runtime's user; others are forwarded unchanged.
     */
    private static class GetPackagesAndVisibilityForAccount extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];

            if (getAccountManager().isAccountAllowed(account)) {
                Object result = getAccountManager().getAccountProperties(CRuntime.userId, account);
                setResult(result);
                getResult();
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

}
