package unnamed;

import android.accounts.Account;

public final class AccountKey {

    public int userId;
    public String callerPackage;
    public String authTokenType;
    public long expiryTime;
    public String authToken;
    public Account account;

    public final boolean equals(final Object object) {
        if (this != object) {
            if (object != null) {
                Class objClass = object.getClass();
                Class thisClass = AccountKey.class;
                if (thisClass == objClass) {

                    int thisUserId = this.userId;
                    AccountKey key = (AccountKey)object;


                    if (thisUserId != key.userId) {
                        return false;
                    }

                    Account thisAccount = this.account;
                    Account keyAccount = key.account;
                    if (thisAccount.equals(keyAccount)) {

                        String thisAuthTokenType = this.authTokenType;
                        String keyAuthTokenType = key.authTokenType;
                        if (thisAuthTokenType.equals(keyAuthTokenType)) {

                            String thisCallerPackage = this.callerPackage;
                            String keyCallerPackage = key.callerPackage;
                            return thisCallerPackage.equals(keyCallerPackage);
                        }
                    }
                }
            }
            return false;
        }
        else {
            return true;
        }
    }

    public final int hashCode() {

        int callerHashCode = this.callerPackage.hashCode();
        int tokenTypeHashCode = this.authTokenType.hashCode();
        int accountHashCode = this.account.hashCode();

        return 961 * accountHashCode + tokenTypeHashCode + callerHashCode;

    }


}
