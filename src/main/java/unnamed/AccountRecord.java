package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account as the host hands it out: the account plus the virtual user that owns it. managed
 * marks an account of the real device's account manager, not one the engine stores.
 */
public class AccountRecord extends Account {
    public int userId;
    public boolean managed;

    public AccountRecord(int userId, String name, String type) {
        super(name, type);
        this.userId = userId;
    }

    public AccountRecord(Parcel in) {
        super(in);
        userId = in.readInt();
        managed = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(userId);
        dest.writeInt(managed ? 1 : 0);
    }

    public static final Parcelable.Creator<AccountRecord> CREATOR = new Parcelable.Creator<AccountRecord>() {
        @Override
        public AccountRecord createFromParcel(Parcel in) {
            return new AccountRecord(in);
        }

        @Override
        public AccountRecord[] newArray(int size) {
            return new AccountRecord[size];
        }
    };
}
