package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/** String joins that reuse a caller's builder, enum positions, and a view background by resource. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String a, String b, String c, StringBuilder sb) {
        sb.append(a).append(b).append(c);
        return sb.toString();
    }

    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(StringBuilder sb, String a, String b) {
        sb.append(a).append(b);
        return sb.toString();
    }

    /** prefix + value + suffix, e.g. "upFiles/42_" + 1700000000000 + ".mp4". */
    public static String appendWithSuffix(long value, String suffix, String prefix) {
        return prefix + value + suffix;
    }

    public static String appendAndBuild(StringBuilder sb, String separator, String message) {
        sb.append(separator).append(message);
        return sb.toString();
    }

    public static String concatTo(String a, String separator, String b, StringBuilder sb) {
        sb.append(a).append(separator).append(b);
        return sb.toString();
    }

    public static StringBuilder appendWithSeparators(StringBuilder sb, String before, long value, String after) {
        return sb.append(before).append(value).append(after);
    }

    public static StringBuilder builderOf(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** A new HashMap holding the one pair key -> value. */
    public static java.util.HashMap mapOf(Object key, Object value) {
        java.util.HashMap map = new java.util.HashMap();
        map.put(key, value);
        return map;
    }

    /** An unmodifiable copy of map. */
    public static java.util.Map copyOf(java.util.HashMap map) {
        return java.util.Collections.unmodifiableMap(new java.util.HashMap(map));
    }

    /** Whether an enum value kept as an int (ordinal + 1) is the expected one. */
    public static boolean isSame(int expected, int value) {
        return expected == value;
    }

    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }

    public static int ordinalOf(Enum<?> value) {
        return value.ordinal();
    }

    /** The ordinal of an enum value kept as an int (ordinal + 1). */
    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int stateOrdinal(Enum<?> value) {
        return value.ordinal();
    }

    /** One bit per constant of an n-valued enum: {1, 2, 4, ...}; indexing it checks an ordinal's range. */
    public static int[] bitsFor(int n) {
        int[] bits = new int[n];
        for (int i = 0; i < n; i++) {
            bits[i] = 1 << i;
        }
        return bits;
    }

    public static void setDrawable(Context context, int drawableRes, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
