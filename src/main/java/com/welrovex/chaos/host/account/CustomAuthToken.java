package com.welrovex.chaos.host.account;

import android.accounts.Account;
import android.text.TextUtils;

import java.util.Objects;

/**
 * An auth token an authenticator issued with a custom expiry (KEY_CUSTOM_TOKEN_EXPIRY), cached
 * for one engine user, account, token type and calling package. Two entries are equal when those
 * four match, whatever their token and expiry, so a new token replaces the cached one.
 */
public class CustomAuthToken {

    public int userId;
    public Account account;
    public String authTokenType;
    public String callerPkg;
    public String authToken;
    public long expiryTime;

    public CustomAuthToken(int userId, Account account, String authTokenType, String callerPkg) {
        this(userId, account, authTokenType, callerPkg, null, 0L);
    }

    public CustomAuthToken(int userId, Account account, String authTokenType, String callerPkg,
                           String authToken, long expiryTime) {
        this.userId = userId;
        this.account = account;
        this.authTokenType = authTokenType;
        this.callerPkg = callerPkg;
        this.authToken = authToken;
        this.expiryTime = expiryTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomAuthToken)) {
            return false;
        }
        CustomAuthToken other = (CustomAuthToken) o;
        return userId == other.userId && Objects.equals(account, other.account)
                && TextUtils.equals(authTokenType, other.authTokenType)
                && TextUtils.equals(callerPkg, other.callerPkg);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, account, authTokenType, callerPkg);
    }
}
