package com.welrovex.chaos.host.content;

import android.accounts.Account;
import android.text.TextUtils;

import java.util.Objects;

/** Account and authority: the key of a sync record. */
public class CSyncRecordKey {

    public final Account account;
    public final String authority;

    public CSyncRecordKey(Account account, String authority) {
        this.account = account;
        this.authority = authority;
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
        return Objects.hashCode(account) * 31 + Objects.hashCode(authority);
    }
}
