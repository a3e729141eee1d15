/*
 * Holds logging switches and string helpers. enabled and debug are public mutable flags, both
 * false by default, that other code can set and read back through isEnabled and isDebugEnabled.
 */
package com.welrovex.chaos.tools.utils;

import android.util.Log;

public class CLog {
    public static boolean enabled = false;
    public static boolean debug = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static String concat(Object... parts) {
        return StringUtils.concat(parts);
    }

    public static String format(String msg, Object... args) {
        // Arguments are appended after single spaces and no format specifiers are parsed. For
        // example, format("a", 1, null) gives "a 1 null".
        StringBuilder sb = new StringBuilder(msg);
        for (Object a : args) sb.append(' ').append(a);
        return sb.toString();
    }

    public static String formatThrowable(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
