/*
 * Pairs an account with an authority string as a key that can be sent in a Parcel. The Parcel
 * constructor reads the fields in the order writeToParcel writes them: the account through
 * Account's creator first, then the authority. equals and hashCode use both fields and tolerate
 * nulls, so instances work as hash map keys.
 */
package com.welrovex.chaos.host.content;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/** Account and authority: the key of a sync record. */
public class CSyncRecordKey implements Parcelable {

    public static final Creator<CSyncRecordKey> CREATOR = new Creator<CSyncRecordKey>() {
        @Override
        public CSyncRecordKey createFromParcel(Parcel source) {
            return new CSyncRecordKey(source);
        }

        @Override
        public CSyncRecordKey[] newArray(int size) {
            return new CSyncRecordKey[size];
        }
    };

    public final Account account;
    public final String authority;

    public CSyncRecordKey(Account account, String authority) {
        this.account = account;
        this.authority = authority;
    }

    public CSyncRecordKey(Parcel in) {
        this.account = Account.CREATOR.createFromParcel(in);
        this.authority = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        account.writeToParcel(dest, flags);
        dest.writeString(authority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CSyncRecordKey)) {
            return false;
        }
        CSyncRecordKey other = (CSyncRecordKey) o;
        return Objects.equals(account, other.account) && TextUtils.equals(authority, other.authority);
    }

    @Override
    public int hashCode() {
        // Multiplies the account's hash by 31 and adds the authority's hash. A null field
        // contributes 0, which matches equals treating two nulls as equal.
        return Objects.hashCode(account) * 31 + Objects.hashCode(authority);
    }
}
