/*
 * Declares a Binder-style remote interface for account operations in which every method takes the
 * target userId as its first argument and may throw RemoteException, since calls through an
 * IInterface can fail across processes. Queries such as password, token and visibility lookups
 * return their value directly. Methods that take an IAccountManagerResponse return nothing, so
 * their outcome can only reach the caller through that response object.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IAccountManagerRemote extends IInterface {
    /**
     * The raw Map return type leaves key and value types unchecked by the compiler, so callers
     * must cast the entries themselves.
     */
    Map getUserDataMap(int userId, Account account) throws RemoteException;

    boolean accountTypeExists(int userId, String accountType) throws RemoteException;

    boolean accountExists(int userId, Account account) throws RemoteException;

    String getPassword(int userId, Account account) throws RemoteException;

    void setPassword(int userId, Account account, String password) throws RemoteException;

    String peekAuthToken(int userId, Account account, String authTokenType) throws RemoteException;

    String getPreviousName(int userId, Account account) throws RemoteException;

    void getAccountsByFeatures(
            int userId, IAccountManagerResponse response, String accountType, String[] features) throws RemoteException;

    boolean confirmCredentials(
            int userId, Account account, String password, Bundle extras) throws RemoteException;

    AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException;

    void addAccount(int userId, IAccountManagerResponse response,
                    Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException;

    /**
     * Adds callingUid and notifyOnAuthFailure to the addAccount parameters, so the caller supplies
     * a uid separately from userId.
     */
    void addAccountAsUser(
            int userId, int callingUid, IAccountManagerResponse response,
            Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle options) throws RemoteException;

    /**
     * Shaped like confirmCredentials but with no password argument, and the outcome comes back
     * through response instead of a boolean return.
     */
    void confirmCredentialsAsync(
            int userId, IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch) throws RemoteException;

    /**
     * features is declared with C-style brackets, String features[], which is the same type as
     * String[].
     */
    void getAuthTokenByFeatures(int userId, IAccountManagerResponse response,
                                String accountType, String authTokenType, String features[], boolean expectActivityLaunch, Bundle options) throws RemoteException;

    void hasFeaturesAsync(int userId, IAccountManagerResponse response,
                          Account account, String[] features) throws RemoteException;

    int getAccountCount(int userId, String accountType) throws RemoteException;

    AccountTypeInfo[] getAccountsForType(int userId, String accountType) throws RemoteException;

    boolean removeAccount(
            int userId, Account account, String packageName, int value) throws RemoteException;

    String getAuthToken(
            int userId, Account account, String authTokenType) throws RemoteException;

    void setUserData(int userId, String key, String value) throws RemoteException;

    void setAuthToken(
            int userId, Account account, String authTokenType, String authToken) throws RemoteException;

    int getAccountVisibility(int userId, Account account, String packageName) throws RemoteException;

    void updateCredentials(int userId, IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException;

    void clearPassword(int userId, Account account) throws RemoteException;

    void getAuthTokenLabel(int userId, IAccountManagerResponse response,
                           String accountType, String authTokenType) throws RemoteException;

    Account[] getAccountsByType(int userId, String accountType) throws RemoteException;

    int getAccountCountForUser(int userId, String accountType) throws RemoteException;

    AccountTypeInfo[] getAccountsForTypeForPackage(int userId, String packageName) throws RemoteException;

    /**
     * Also a raw Map; the declaration does not fix what keys or values it holds.
     */
    Map getPackageAuthTokens(int userId, String packageName, String accountType) throws RemoteException;

    void setAccountVisibility(
            int userId, Account account, String packageName, String value) throws RemoteException;

    boolean isAccountRemovable(int userId, Account account) throws RemoteException;

    void editProperties(int userId, IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException;

    /**
     * Unlike the other account-adding calls this one is synchronous and returns a boolean;
     * visibility is a raw Map whose contents the compiler does not check.
     */
    boolean startAddAccount(int userId, Account account,
                            String password, Bundle extras, Map visibility) throws RemoteException;

    /**
     * The final modifier on response has no effect in an interface declaration and does not bind
     * implementations.
     */
    void getAccountByFeatures(int userId, final IAccountManagerResponse response,
                              Account account, String authTokenType) throws RemoteException;
}
