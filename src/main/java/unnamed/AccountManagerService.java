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
    Map getUserData(int index, Account account) throws RemoteException;
    boolean hasAuthenticator(int i, String str) throws RemoteException;
    boolean touchAccount(int index, Account account) throws RemoteException;
    String getPassword(int index, Account account) throws RemoteException;
    void setPassword(int index, Account account, String str) throws RemoteException;
    String peekAuthToken(int index, Account account, String str) throws RemoteException;
    String getPreviousName(int index, Account account) throws RemoteException;
    void getAccountsByFeatures(int index, IAccountManagerResponse iAccountManagerResponse, String str, String[] strArr) throws RemoteException;
    boolean addAccountExplicitly(int index, Account account, String password, Bundle userData) throws RemoteException;
    AuthenticatorDescription[] getAuthenticatorTypes(int index) throws RemoteException;
    void getAuthToken(int index, IAccountManagerResponse response, Account account, String authTokenType, boolean z, Bundle bundle) throws RemoteException;
    void getAuthTokenInternal(int index, int callerPid, IAccountManagerResponse accountManagerResponse, Account account, String authTokenType, boolean z, boolean z2, Bundle bundle2) throws RemoteException;
    void getAccountCredentials(int index, IAccountManagerResponse accountManagerResponse, Account account, Bundle bundle, boolean z) throws RemoteException;
    void startAddAccount(int index, IAccountManagerResponse accountManagerResponse, String accountType, String authTokenType, String[] requiredFeatures, boolean z, Bundle options) throws RemoteException;
    void hasFeatures(int index, IAccountManagerResponse accountManagerResponse, Account account, String[] features) throws RemoteException;
    int removeAccountsByPrefix(int index, String accountType) throws RemoteException;
    AccountRecord[] getAccountRecords(int index, String accountType) throws RemoteException;
    boolean setAccountVisibility(int index, Account account, String packageName, int visibility) throws RemoteException;
    String getUserDataValue(int index, Account account, String key) throws RemoteException;
    void invalidateAuthToken(int userId, String accountType, String authToken) throws RemoteException;
    void setUserData(int index, Account account, String key, String value) throws RemoteException;
    int getAccountVisibility(int index, Account account, String packageName) throws RemoteException;
    void editProperties(int index, IAccountManagerResponse accountManagerResponse, String accountType, boolean z) throws RemoteException;
    void clearPassword(int index, Account account) throws RemoteException;
    void getAuthTokenLabel(int index, IAccountManagerResponse accountManagerResponse, String accountType, String authTokenType) throws RemoteException;
    Account[] getAccounts(int index, String accountType) throws RemoteException;
    int countAccountsByPrefix(int index, String accountType) throws RemoteException;
    AccountRecord[] getAccountsByPrefix(int index, String accountType) throws RemoteException;
    Map getAccountsAndVisibilityForPackage(int index, String packageName, String accountType) throws RemoteException;
    void setAuthToken(int index, Account account, String tokenType, String token) throws RemoteException;
    boolean removeAccountExplicitly(int index, Account account) throws RemoteException;
    void confirmCredentials(int index, IAccountManagerResponse accountManagerResponse, Account account, boolean z) throws RemoteException;
    boolean addAccount(int index, Account account, String tokenType, Bundle userData, Map visibility) throws RemoteException;
    void renameAccount(int i, IAccountManagerResponse accountManagerResponse, Account account, String newName) throws RemoteException;
}
