package unnamed;

import android.accounts.Account;

import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CRuntime;

import java.util.ArrayList;

public final class AccountManagerServiceClient extends ServiceHolder {
    public static AccountManagerServiceClient backupInstance = null;
    public static AccountManagerServiceClient instance = null;

    public AccountManagerServiceClient(String serviceName) {
        super(serviceName);
    }

    public static AccountManagerServiceClient getInstance() {
        AccountManagerServiceClient findOrRegister;
        synchronized (AccountManagerServiceClient.class) {
            if (instance == null) {
                int i = ServiceProvider.state;
                instance = new AccountManagerServiceClient("chaos.service.account");
            }
            findOrRegister = instance;
        }
        return findOrRegister;
    }

    public Account[] getAccounts(int i, String str) {
        try {
            Account[] accountsByType = ((IAccountManager) getService()).getAccountsByType(i, str);
            if (accountsByType == null || accountsByType.length == 0) {
                return accountsByType;
            }
            ArrayList arrayList = new ArrayList();
            for (Account account : accountsByType) {
                if (!FilterUtils.shouldHide(account.type, true)) {
                    arrayList.add(account);
                }
            }
            return (Account[]) arrayList.toArray(new Account[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return new Account[0];
        }
    }

    public AccountTypeInfo[] getAccountInfos(int userId, String packageName) {
        try {
            AccountTypeInfo[] accountsForType = ((IAccountManager) getService()).getAccountsForType(userId, packageName);
            if (accountsForType == null || accountsForType.length == 0) {
                return accountsForType;
            }
            ArrayList arrayList = new ArrayList();
            for (AccountTypeInfo accountTypeInfo : accountsForType) {
                if (!FilterUtils.shouldHide(accountTypeInfo.type, accountTypeInfo.strict)) {
                    arrayList.add(accountTypeInfo);
                }
            }
            return (AccountTypeInfo[]) arrayList.toArray(new AccountTypeInfo[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return new AccountTypeInfo[0];
        }
    }

    public boolean hasAccount(Account account) {
        if (account != null) {
            return hasAccountType(account.type);
        }
        return false;
    }

    public boolean hasAccountType(String str) {
        try {
            return ((IAccountManager) getService()).accountTypeExists(CRuntime.userId, str);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
