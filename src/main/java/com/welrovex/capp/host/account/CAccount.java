/*
 * Holds one account's state inside a virtual user and carries it across processes as a Parcel. The
 * state is the account's name and type, a display name, a session token, the last sync time, and
 * two string maps: user data and auth tokens. writeToParcel and the Parcel constructor must keep
 * the same field order. That order is userId, name, displayName, type, sessionToken and
 * lastSyncTime, then each map as a count followed by its key/value string pairs.
 */
package com.welrovex.capp.host.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CAccount implements Parcelable {

    public int userId;
    public String name;
    public String type;
    public String displayName;
    public Map<String, String> authTokens;
    public Map<String, String> userData;
    public String sessionToken;
    public long lastSyncTime;

    /**
     * Copies name and type from the platform account and starts with empty maps, so writeToParcel
     * can read their sizes. displayName and sessionToken stay null and lastSyncTime stays 0 until
     * they are set.
     */
    public CAccount(int userId, Account account) {
        this.userId = userId;
        this.name = account.name;
        this.type = account.type;
        this.userData = new HashMap<>();
        this.authTokens = new HashMap<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(type);
        dest.writeString(sessionToken);
        dest.writeLong(lastSyncTime);
        // Each map is written as its size followed by that many key/value pairs, so an empty map
        // writes just 0. userData must come before authTokens, because the reader expects that
        // order.
        dest.writeInt(userData.size());
        for (Map.Entry<String, String> entry : userData.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(authTokens.size());
        for (Map.Entry<String, String> entry : authTokens.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public CAccount(Parcel in) {
        userId = in.readInt();
        name = in.readString();
        displayName = in.readString();
        type = in.readString();
        sessionToken = in.readString();
        lastSyncTime = in.readLong();
        // Sizes the map to the count just read and then reads that many key/value pairs. With a
        // count of 0 the map stays empty.
        int userDataN = in.readInt();
        this.userData = new HashMap<>(userDataN);
        for (int i = 0; i < userDataN; i++) {
            String key = in.readString();
            String value = in.readString();
            this.userData.put(key, value);
        }
        int tokenN = in.readInt();
        this.authTokens = new HashMap<>(tokenN);
        for (int i = 0; i < tokenN; i++) {
            String key = in.readString();
            String value = in.readString();
            this.authTokens.put(key, value);
        }
    }

    public static final Creator<CAccount> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new CAccount(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new CAccount[size];
        }
    };
}
