/*
 * Holds one account record of a host user (name, type, password, auth token, last authentication
 * time and three keyed maps) and copies it across processes as a Parcel. A record is built either
 * from a platform Account plus a user id, which starts with empty maps, or from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor must use the same field order, because Parcel
 * data carries no field names.
 */
package com.welrovex.chaos.host.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CAccount implements Parcelable {
    public String password;
    /**
     * Keys and values must be Strings, since writeToParcel casts each key and each value to
     * String.
     */
    public Map userData;
    public String authToken;
    public long lastAuthenticatedTime;
    public Map authTokens;
    /**
     * String keys map to Integer values, which are written and read as ints rather than as
     * strings.
     */
    public Map visibility;
    public String name;
    public String type;
    public int userId;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each map is rebuilt as a new
     * HashMap from a count followed by that many entries, so a map that was null when written
     * comes back empty, not null.
     */
    protected CAccount(Parcel in) {
        userId = in.readInt();
        name = in.readString();
        type = in.readString();
        password = in.readString();
        authToken = in.readString();
        lastAuthenticatedTime = in.readLong();

        userData = new HashMap();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            userData.put(key, value);
        }
        authTokens = new HashMap();
        size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            authTokens.put(key, value);
        }
        visibility = new HashMap();
        size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            int value = in.readInt();
            visibility.put(key, value);
        }
    }

    @Override
    public String toString() {
        // Leaves out the password and tokens, so only the user id, name and type show in logs.
        return "CAccount{" +
                "userId='" + userId + "'" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each map is written as its size followed by its entries. For example, userData {"k"="v"}
        // becomes 1, "k", "v", and a null map writes a count of 0.
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(password);
        dest.writeString(authToken);
        dest.writeLong(lastAuthenticatedTime);

        if (userData != null) {
            dest.writeInt(userData.size());
            Iterator iterator = userData.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                dest.writeString((String) entry.getKey());
                dest.writeString((String) entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        if (authTokens != null) {
            dest.writeInt(authTokens.size());
            Iterator iterator = authTokens.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                dest.writeString((String) entry.getKey());
                dest.writeString((String) entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        if (visibility != null) {
            dest.writeInt(visibility.size());
            Iterator iterator = visibility.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                dest.writeString((String) entry.getKey());
                // Values must be non-null Integers for this unboxing cast to succeed.
                dest.writeInt((int) entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
    }

    public static final Parcelable.Creator<CAccount> CREATOR = new Parcelable.Creator<CAccount>() {
        @Override
        public CAccount createFromParcel(Parcel in) {
            return new CAccount(in);
        }

        @Override
        public CAccount[] newArray(int size) {
            return new CAccount[size];
        }
    };

    /**
     * Copies only the name and type from the Account. password and authToken stay null and
     * lastAuthenticatedTime stays 0 until they are set.
     */
    public CAccount(int userId, Account account) {
        this.userId = userId;
        this.name = account.name;
        this.type = account.type;
        userData = new HashMap();
        authTokens = new HashMap();
        visibility = new HashMap();
    }
}
