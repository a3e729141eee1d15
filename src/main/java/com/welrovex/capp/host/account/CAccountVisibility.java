/*
 * Records, for one virtual user and one account (name and type), a map from string keys to integer
 * visibility values, and carries it as a Parcel. The wire order is accountName, accountType,
 * userId, the map size, then each key followed by its int value. The Parcel constructor reads
 * fields back in that same order.
 */
package com.welrovex.capp.host.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import lib.common.text.builder.StringFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * chaos 虚拟 账号可见性 管理
 */
public class CAccountVisibility implements Parcelable {

    public int userId;
    public String accountName;
    public String accountType;
    public Map<String, Integer> visibility;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Renders as {name,type,userId,map}, using the map's own toString for the last part.
        StringBuilder sb = StringFormatUtil.newBuilder("{");
        sb.append(accountName).append(",")
                .append(accountType).append(",")
                .append(userId).append(",")
                .append(visibility).append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeString(accountType);
        dest.writeInt(userId);
        dest.writeInt(visibility.size());
        for (Map.Entry<String, Integer> item : visibility.entrySet()) {
            dest.writeString(item.getKey());
            dest.writeInt(item.getValue());
        }
    }

    /**
     * Leaves every field unset, including visibility. Callers must assign visibility before
     * writeToParcel, which reads its size.
     */
    public CAccountVisibility() {
    }

    public CAccountVisibility(int userId, Account account, Map<String, Integer> visibility) {
        this.userId = userId;
        this.accountName = account.name;
        this.accountType = account.type;
        // Copies the entries into a new HashMap, so later changes to the caller's map don't reach
        // this record. A null map gives an empty one.
        this.visibility = new HashMap<>();
        if (visibility != null) {
            this.visibility.putAll(visibility);
        }
    }

    public CAccountVisibility(Parcel in) {
        accountName = in.readString();
        accountType = in.readString();
        userId = in.readInt();
        int n = in.readInt();
        visibility = new HashMap<>(n);
        for (int i = 0; i < n; i++) {
            String key = in.readString();
            // Each value is read as a primitive int and boxed on put, matching writeInt on the
            // writing side.
            int value = in.readInt();
            visibility.put(key, value);
        }
    }

    public static final Creator<CAccountVisibility> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new CAccountVisibility(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new CAccountVisibility[size];
        }
    };
}
