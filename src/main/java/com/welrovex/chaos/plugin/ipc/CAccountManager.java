package com.welrovex.chaos.plugin.ipc;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;

import com.welrovex.chaos.host.ICAccountManager;
import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.StubAccount;

import java.util.Map;

/**
 * Client of the host account service (ICAccountManager) for IAccountManagerProxy. Account types
 * with an authenticator inside the clone space are served here; remote failures are printed and
 * answered with an empty result.
 */
public class CAccountManager extends CManagerBase<ICAccountManager> {

	static CAccountManager instance;

	public CAccountManager() {
		super(ServiceProvider.accountService);
	}

	public static CAccountManager getInstance() {
		synchronized (CAccountManager.class) {
			if (instance == null) {
				instance = new CAccountManager();
			}
			return instance;
		}
	}

	/** Whether the type has an authenticator inside the clone space. */
	public boolean isAccountAvailable(String type) {
		if (type == null) {
			return false;
		}
		try {
			return getService().hasAccountsOfType(CRuntime.userId, type);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Whether the account's type is served inside the clone space. */
	public boolean isAccountAllowed(Account account) {
		return account != null && isAccountAvailable(account.type);
	}

	public Account[] getAccountsByType(int userId, String type) {
		try {
			return getService().getAccountsByType(userId, type);
		} catch (Exception e) {
			e.printStackTrace();
			return new Account[0];
		}
	}

	public StubAccount[] getStubAccounts(int userId, String type) {
		try {
			return getService().getStubAccounts(userId, type);
		} catch (Exception e) {
			e.printStackTrace();
			return new StubAccount[0];
		}
	}

	public void hasFeaturesByType(int userId, IAccountManagerResponse response, String type, String[] features) {
		try {
			getService().getAccountsByFeatures(userId, response, type, features);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addAccount(int userId, IAccountManagerResponse response, String type, String authTokenType,
						   String[] requiredFeatures, boolean isActivity, Bundle options) {
		try {
			getService().addAccount(userId, response, type, authTokenType, requiredFeatures, isActivity, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean addAccountExplicitly(int userId, Account account, String password, Bundle extras) {
		try {
			return getService().addAccountExplicitly(userId, account, password, extras);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** addAccountExplicitlyWithVisibility. */
	public boolean setAccountExtras(int userId, Account account, String password, Bundle extras, Map visibility) {
		try {
			return getService().addAccountExplicitlyWithVisibility(userId, account, password, extras, visibility);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** removeAccount(AsUser) through the authenticator. */
	public void confirmCredentials(int userId, IAccountManagerResponse response, Account account, boolean isActivity) {
		try {
			getService().removeAccountAsUser(userId, response, account, isActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** removeAccountExplicitly. */
	public boolean removeAccount(int userId, Account account) {
		try {
			return getService().removeAccountExplicitly(userId, account);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** renameAccount. */
	public void setPasswordAsync(int userId, IAccountManagerResponse response, Account account, String newName) {
		try {
			getService().confirmPassword(userId, response, account, newName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** getPreviousName. */
	public String getUserData(int userId, Account account) {
		try {
			return getService().getAccountLabel(userId, account);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getPassword(int userId, Account account) {
		try {
			return getService().getPassword(userId, account);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** setPassword. */
	public void setAuthToken(int userId, Account account, String password) {
		try {
			getService().setPassword(userId, account, password);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** clearPassword. */
	public void removeAccountCache(int userId, Account account) {
		try {
			getService().clearPassword(userId, account);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** getUserData for one key. */
	public String peekAuthToken(int userId, Account account, String key) {
		try {
			return getService().getUserDataValue(userId, account, key);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** setUserData. */
	public void setAuthTokenValue(int userId, Account account, String key, String value) {
		try {
			getService().setUserData(userId, account, key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** invalidateAuthToken. */
	public void setPassword(int userId, String accountType, String authToken) {
		try {
			getService().invalidateAuthToken(userId, accountType, authToken);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** peekAuthToken. */
	public String getAuthToken(int userId, Account account, String authTokenType) {
		try {
			return getService().peekAuthToken(userId, account, authTokenType);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** setAuthToken. */
	public void setUserData(int userId, Account account, String authTokenType, String authToken) {
		try {
			getService().setAuthToken(userId, account, authTokenType, authToken);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** getAuthToken, sent with this process's pid. */
	public void addAccountWithRetry(int userId, IAccountManagerResponse response, Account account, String authTokenType,
									boolean notifyOnAuthFailure, boolean isActivity, Bundle options) {
		try {
			getService().getAuthToken(userId, CRuntime.pid, response, account, authTokenType, notifyOnAuthFailure, isActivity, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** getAuthTokenLabel. */
	public void getAuthTokenByType(int userId, IAccountManagerResponse response, String accountType, String authTokenType) {
		try {
			getService().getAuthTokenLabel(userId, response, accountType, authTokenType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hasFeatures(int userId, IAccountManagerResponse response, Account account, String[] features) {
		try {
			getService().hasFeatures(userId, response, account, features);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** editProperties. */
	public void getAccountsByFeatures(int userId, IAccountManagerResponse response, String accountType, boolean isActivity) {
		try {
			getService().editProperties(userId, response, accountType, isActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** updateCredentials. */
	public void getAuthTokenAsync(int userId, IAccountManagerResponse response, Account account, String authTokenType,
								  boolean isActivity, Bundle options) {
		try {
			getService().updateCredentials(userId, response, account, authTokenType, isActivity, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** confirmCredentials(AsUser). */
	public void checkAccountFeatures(int userId, IAccountManagerResponse response, Account account, Bundle options,
									 boolean isActivity) {
		try {
			getService().confirmCredentialsAsUser(userId, response, account, options, isActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** accountAuthenticated. */
	public boolean isAccountRegistered(int userId, Account account) {
		try {
			return getService().accountAuthenticated(userId, account);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Authenticator types known inside the clone space. */
	public AuthenticatorDescription[] getAuthenticatorTypes() {
		try {
			return getService().getAuthenticatorTypes(CRuntime.userId);
		} catch (Exception e) {
			e.printStackTrace();
			return new AuthenticatorDescription[0];
		}
	}

	public int getAccountVisibility(int userId, Account account, String packageName) {
		try {
			return getService().getAccountVersion(userId, account, packageName);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public boolean setAccountVisibility(int userId, Account account, String packageName, int visibility) {
		try {
			return getService().setAccountVisibility(userId, account, packageName, visibility);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** getAccountsAndVisibilityForPackage. */
	public Map getAccountExtras(int userId, String packageName, String accountType) {
		try {
			return getService().getAccountsProcessed(userId, packageName, accountType);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** getPackagesAndVisibilityForAccount. */
	public Map getAccountProperties(int userId, Account account) {
		try {
			return getService().getUserData(userId, account);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
