package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TokenValidator {
    /**
     * Matches "A" followed by exactly 38 word characters or hyphens, 39 characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static TokenValidator instance;

    public TokenValidator(MediaPlatformAdapter adapter){
    }

    // a token counts as invalid when missing or expiring within the next hour
    public final boolean isTokenInvalid(TokenRecord tokenEntry) {
        String token = tokenEntry.value;
        if (TextUtils.isEmpty(token)) {
            return true;
        } else if (tokenEntry.issuedAt + tokenEntry.lifetime >= (System.currentTimeMillis() / 1000) + 3600L) {
            return false;
        }
        return true;


    }
} // end of class
