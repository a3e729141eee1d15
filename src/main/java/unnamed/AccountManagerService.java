package unnamed;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * The host's account manager ("com.welrovex.chaos.host.ICAccountManager"): every call takes the
 * virtual user id first. AccountManagerStub unpacks the transactions, ChaosAccountManagerService
 * serves them.
 */
public interface AccountManagerService extends IInterface {
    Map getUserData(int userId, Account account) throws RemoteException;
    boolean hasAuthenticator(int userId, String accountType) throws RemoteException;
    boolean touchAccount(int userId, Account account) throws RemoteException;
    String getPassword(int userId, Account account) throws RemoteException;
    void setPassword(int userId, Account account, String password) throws RemoteException;
    String peekAuthToken(int userId, Account account, String authTokenType) throws RemoteException;
    String getPreviousName(int userId, Account account) throws RemoteException;
    void getAccountsByFeatures(int userId, IAccountManagerResponse response, String accountType, String[] features) throws RemoteException;
    boolean addAccountExplicitly(int userId, Account account, String password, Bundle userData) throws RemoteException;
    AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException;
    void getAuthToken(int userId, IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException;
    void getAuthTokenInternal(int userId, int callerPid, IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle loginOptions) throws RemoteException;
    void getAccountCredentials(int userId, IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch) throws RemoteException;
    void startAddAccount(int userId, IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException;
    void hasFeatures(int userId, IAccountManagerResponse accountManagerResponse, Account account, String[] features) throws RemoteException;
    int removeAccountsByPrefix(int userId, String accountType) throws RemoteException;
    AccountRecord[] getAccountRecords(int userId, String accountType) throws RemoteException;
    boolean setAccountVisibility(int userId, Account account, String packageName, int visibility) throws RemoteException;
    String getUserDataValue(int userId, Account account, String key) throws RemoteException;
    void invalidateAuthToken(int userId, String accountType, String authToken) throws RemoteException;
    void setUserData(int userId, Account account, String key, String value) throws RemoteException;
    int getAccountVisibility(int userId, Account account, String packageName) throws RemoteException;
    void editProperties(int userId, IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException;
    void clearPassword(int userId, Account account) throws RemoteException;
    void getAuthTokenLabel(int userId, IAccountManagerResponse accountManagerResponse, String accountType, String authTokenType) throws RemoteException;
    Account[] getAccounts(int userId, String accountType) throws RemoteException;
    int countAccountsByPrefix(int userId, String accountType) throws RemoteException;
    AccountRecord[] getAccountsByPrefix(int userId, String accountType) throws RemoteException;
    Map getAccountsAndVisibilityForPackage(int userId, String packageName, String accountType) throws RemoteException;
    void setAuthToken(int userId, Account account, String tokenType, String token) throws RemoteException;
    boolean removeAccountExplicitly(int userId, Account account) throws RemoteException;
    void confirmCredentials(int userId, IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException;
    boolean addAccount(int userId, Account account, String password, Bundle userData, Map visibility) throws RemoteException;
    void renameAccount(int userId, IAccountManagerResponse accountManagerResponse, Account account, String newName) throws RemoteException;
}
