package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * An account the engine stores for a virtual user (account-list_v2.ini): password, user data,
 * auth tokens by type and visibility by package. ParcelCreatorImpl type 8 reads what
 * writeToParcel writes, in the same order.
 */
public final class StoredAccount implements Parcelable {
    public static final Parcelable.Creator<StoredAccount> CREATOR = (Parcelable.Creator) new ParcelCreatorImpl((byte) 8);

    public int userId;
    public String name;
    public String previousName;
    public String type;
    public String password;
    public long lastAuthenticatedTime;
    public Map authTokens;
    public Map userData;
    public Map visibility;

    public StoredAccount() {
    }

    public StoredAccount(int userId, Account account) {
        this.userId = userId;
        this.name = account.name;
        this.type = account.type;
        authTokens = new HashMap();
        userData = new HashMap();
        visibility = new HashMap();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(previousName);
        dest.writeString(type);
        dest.writeString(password);
        dest.writeLong(lastAuthenticatedTime);
        writeStrings(dest, authTokens);
        writeStrings(dest, userData);
        if (visibility == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(visibility.size());
            for (Map.Entry entry : (Iterable<Map.Entry>) visibility.entrySet()) {
                dest.writeString((String) entry.getKey());
                dest.writeInt((Integer) entry.getValue());
            }
        }
    }

    private static void writeStrings(Parcel dest, Map map) {
        if (map == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(map.size());
        for (Map.Entry entry : (Iterable<Map.Entry>) map.entrySet()) {
            dest.writeString((String) entry.getKey());
            dest.writeString((String) entry.getValue());
        }
    }
}
