/*
 * Hashes a string's UTF-8 bytes and returns the digest as uppercase hex. It uses one MessageDigest
 * that is created when the class loads and shared by every call under a class-wide lock.
 */
package unnamed;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class DigestUtil {
    /**
     * Indexed by a 4-bit nibble value from 0 to 15, so index 10 gives 'A'.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static final MessageDigest DIGEST;

    static {
        MessageDigest messageDigest = null;
        try {
            // If this lookup throws, DIGEST stays null and hexDigest returns an empty string for
            // every input.
            messageDigest = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            com.bytedance.sdk.openadsdk.fpz.rz.kgy(e, "", "", "", 17);
        }
        DIGEST = messageDigest;
    }

    public static String hexDigest(String data) {
        // Null or empty input returns an empty string before any bytes are hashed.
        if (DIGEST == null || TextUtils.isEmpty(data)) {
            return "";
        }
        byte[] digest = null;
        byte[] dataBytes = data.getBytes(Charset.forName("UTF-8"));
        // MessageDigest instances are not thread-safe, so the shared one is used only while
        // holding the class lock. digest() also resets it for the next caller.
        synchronized (DigestUtil.class) {
            digest = DIGEST.digest(dataBytes);
        }
        // An empty digest yields null, unlike the empty string returned for empty input.
        if (digest == null || digest.length == 0) {
            return null;
        }
        // Each byte becomes two characters, so a 20-byte digest gives a 40-character string.
        char[] hexChars = new char[digest.length << 1];
        int i = 0;
        for (byte b : digest) {
            // Masking with 0xF0 drops sign extension: byte -89 (0xA7) gives 0xA0 >> 4 = 10, which
            // is 'A', and the low nibble 7 gives '7'.
            hexChars[i++] = HEX_DIGITS[(b & 0xF0) >> 4];
            hexChars[i++] = HEX_DIGITS[b & 0x0F];
        }
        return new String(hexChars);
    }
}
