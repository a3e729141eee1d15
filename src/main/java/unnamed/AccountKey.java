package unnamed;

import android.accounts.Account;

public final class AccountKey {

    public int index;
    public String accountType;
    public String authority;
    public long lastSync;
    public String label;
    public Account account;

    public final boolean equals(final Object object) {
        if (this != object) {
            if (object != null) {
                Class objClass = object.getClass();
                Class thisClass = AccountKey.class;
                if (thisClass == objClass) {

                    int thisIndex = this.index;
                    AccountKey key = (AccountKey)object;


                    if (thisIndex != key.index) {
                        return false;
                    }

                    Account thisAccount = this.account;
                    Account keyAccount = key.account;
                    if (thisAccount.equals(keyAccount)) {

                        String thisAuthority = this.authority;
                        String keyAuthority = key.authority;
                        if (thisAuthority.equals(keyAuthority)) {

                            String thisAccountType = this.accountType;
                            String keyAccountType = key.accountType;
                            return thisAccountType.equals(keyAccountType);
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

        int typeHashCode = this.accountType.hashCode();
        int authorityHashCode = this.authority.hashCode();
        int accountHashCode = this.account.hashCode();

        return 961 * accountHashCode + authorityHashCode + typeHashCode;

    }


}
