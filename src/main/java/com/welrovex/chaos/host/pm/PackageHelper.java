/*
 * Converts and names package install and delete results. mapInstallCode turns an installer result
 * code into a PackageManager INSTALL_* code, toResultCode folds that into a session status, and
 * describeInstallCode names the code for messages. Chained, -16 maps to -5, which gives status 5
 * and the name INSTALL_FAILED_DUPLICATE_PACKAGE.
 */
package com.welrovex.chaos.host.pm;

public class PackageHelper {

    // Translates an installer result code into a PackageManager INSTALL_* code.
    public static final int mapInstallCode(int resultCode) {
        // Several inputs share an output: -18, -14, -8, -6, -4, -3 and -1 all become -110, and -11
        // and -10 both become -103. Zero becomes 1. Any other value, including every positive one,
        // is returned unchanged, so 1 stays 1.
        switch (resultCode) {
            case -18:
                return -110;
            case -17:
                return -115;
            case -16:
                return -5;
            case -15:
                return -25;
            case -14:
                return -110;
            case -13:
                return -1;
            case -12:
                return -11;
            case -11:
            case -10:
                return -103;
            case -9:
                return -2;
            case -8:
                return -110;
            case -7:
                return -1;
            case -6:
                return -110;
            case -5:
                return -3;
            case -4:
            case -3:
                return -110;
            case -2:
                return -1;
            case -1:
                return -110;
            case 0:
                return 1;
            default:
                return resultCode;
        }

    }

    // Maps a PackageManager INSTALL_* code to an install session status.
    public static int toResultCode(int primitive) {

        // Codes not listed fall through to 1. For example, -110 gives 1, while 1 gives 0 and -25
        // gives 4.
        switch (primitive) {
            case -115:
                return 3;
            case -103:
            case -25:
            case -11:
                return 4;
            case -5:
                return 5;
            case 1:
                return 0;
            case -3:
            case -2:
                return 4;
            case -1:
                return 5;
            default:
                return 1;
        }

    }

    public static int booleanToSign(boolean condition) {
        return condition ? 1 : -1;
    }

    /**
     * Only the ten listed codes get names. Any other value comes back as its decimal text, so -20
     * becomes "-20".
     */
    public static String describeInstallCode(int value) {
        switch (value) {
            case 1:
                return "INSTALL_SUCCEEDED";

            case -5:
                return "INSTALL_FAILED_DUPLICATE_PACKAGE";

            case -25:
                return "INSTALL_FAILED_VERSION_DOWNGRADE";

            case -1:
                return "INSTALL_FAILED_ALREADY_EXISTS";

            case -2:
                return "INSTALL_FAILED_INVALID_APK";

            case -3:
                return "INSTALL_FAILED_INVALID_URI";
            case -110:
                return "INSTALL_FAILED_INTERNAL_ERROR";

            case -11:
                return "INSTALL_FAILED_DEXOPT";

            case -115:
                return "INSTALL_FAILED_ABORTED";
            case -103:
                return "INSTALL_PARSE_FAILED_NO_CERTIFICATES";

            default:
                return Integer.toString(value);
        }

    }

    /**
     * For code -2 with message "bad manifest" this returns "INSTALL_FAILED_INVALID_APK: bad
     * manifest". A null message leaves only the name.
     */
    public static String describeInstallResult(int result, String message) {

        String base = describeInstallCode(result);

        if (message == null) {
            return base;
        }

        return String.format("%s: %s", base, message);

    }

    /**
     * Returns 0 for true and 1 for false, the reverse of the usual boolean-to-int mapping.
     */
    public static int booleanToInverseInt(boolean condition) {
        return condition ? 0 : 1;

    }

    /**
     * Any false result is reported as DELETE_FAILED_ABORTED; no other failure name is produced.
     */
    public static String describeDeleteResult(boolean value) {
        return value ? "DELETE_SUCCEEDED" : "DELETE_FAILED_ABORTED";
    }
}
