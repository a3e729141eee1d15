package unnamed;

import android.accounts.Account;
import android.os.Parcel;

import java.util.Objects;

/** Name and type of the account a sync record belongs to, stored with the record. */
public final class SyncAccount {
    public final String name;
    public final String type;

    public SyncAccount(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public SyncAccount(Account account) {
        this(account.name, account.type);
    }

    public SyncAccount(Parcel in) {
        this(in.readString(), in.readString());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SyncAccount)) {
            return false;
        }
        SyncAccount other = (SyncAccount) o;
        return Objects.equals(name, other.name) && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name) * 31 + Objects.hashCode(type);
    }
}
