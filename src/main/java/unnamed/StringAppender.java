/*
 * Stateless static helpers that build strings and builders, log or report exception messages
 * through SDK loggers, pull JSON values with empty defaults, and map small integer codes to names,
 * sizes, durations and brackets. No method keeps state between calls. Several helpers append
 * getMessage, which for a message-less Throwable appends the text null.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class StringAppender {
    /** A builder that starts with first followed by second, for the caller to go on appending. */
    public static StringBuilder of(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    /**
     * The message is appended to the caller's builder, so the builder keeps it afterwards. The
     * full text is logged with q0.a, unlike the report helpers further down, which use q0.b.
     */
    public static void appendMessageAndLog(Throwable th, StringBuilder sb, String tag) {
        sb.append(th.getMessage());
        com.mbridge.msdk.foundation.tools.q0.a(tag, sb.toString());
    }

    public static void addPair(ArrayList list, String first, String second) {
        list.add(new Pair(first, second));
    }

    public static boolean matchesValue(com.bytedance.sdk.component.adexpress.dynamic.uq.fi element, String value) {
        return TextUtils.equals(element.ra().ahm(), value);
    }

    /**
     * Codes 1 to 6 map to ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED and CANCELLED. Any other
     * code, for example 0 or 7, yields the four-letter string null rather than a null reference.
     */
    public static String workStateName(int state) {
        if (state == 1) {
            return "ENQUEUED";
        }
        if (state == 2) {
            return "RUNNING";
        }
        if (state == 3) {
            return "SUCCEEDED";
        }
        if (state == 4) {
            return "FAILED";
        }
        if (state != 5) {
            return state != 6 ? "null" : "CANCELLED";
        }
        return "BLOCKED";
    }

    public static final boolean isFinishedState(int state) {
        // True for codes 3, 4 and 6, the states workStateName calls SUCCEEDED, FAILED and
        // CANCELLED.
        return state == 3 || state == 4 || state == 6;
    }

    /**
     * Maps 1, 2 and 3 to 64, 96 and 128. Any other type reaches throw null, which raises a
     * NullPointerException.
     */
    public static short sizeForType(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    return (short) 128;
                }
                throw null;
            }
            return (short) 96;
        }
        return (short) 64;
    }

    /**
     * Types 1 and 3 give a brace and types 2 and 4 a square bracket; closingBracket mirrors this
     * so the two always pair. Other types throw a NullPointerException.
     */
    public static char openingBracket(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type == 4) {
                        return '[';
                    }
                    throw null;
                }
                return '{';
            }
            return '[';
        }
        return '{';
    }

    public static char closingBracket(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type == 4) {
                        return ']';
                    }
                    throw null;
                }
                return '}';
            }
            return ']';
        }
        return '}';
    }

    /**
     * Maps 1, 2 and 3 to 1200, 2500 and 6000. The largest still fits in a short. Other types throw
     * a NullPointerException.
     */
    public static short durationForType(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    return (short) 6000;
                }
                throw null;
            }
            return (short) 2500;
        }
        return (short) 1200;
    }

    public static com.mbridge.msdk.foundation.same.image.b imageHelper() {
        return com.mbridge.msdk.foundation.same.image.b.a(com.mbridge.msdk.foundation.controller.c.n().d());
    }

    public static com.mbridge.msdk.setting.g settingsFor(com.mbridge.msdk.setting.i settingsSource) {
        return settingsSource.f(com.mbridge.msdk.foundation.controller.c.n().b());
    }

    public static String appendMessage(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }

    /**
     * Uses the runtime class. For example, an Integer with suffix x gives java.lang.Integerx.
     */
    public static String classNameWithSuffix(Number number, String suffix) {
        return number.getClass().getName().concat(suffix);
    }

    public static String appendStringAndInt(String text, int value, StringBuilder sb) {
        sb.append(text);
        sb.append(value);
        return sb.toString();
    }

    public static String concatenate(String first, String second, String third) {
        return first + second + third;
    }

    public static String lookupValue(String key, Map map) {
        // The key is first transformed by c.c. String.valueOf turns a missing entry into the text
        // null instead of returning a null reference.
        return String.valueOf(map.get(com.mbridge.msdk.config.component.common.util.c.c(key)));
    }

    public static String appendBooleanAndChar(StringBuilder sb, boolean value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    /**
     * An empty array gives an empty string. The strings a, b and c give a,b,c. A null element is
     * appended as the text null.
     */
    public static String joinWithCommas(CharSequence[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts.length > 0) {
            sb.append(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                sb.append((CharSequence) ",");
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Reports the throwable's message for the target first, then returns a new builder seeded with
     * the prefix for the caller to extend.
     */
    public static StringBuilder reportAndCreateBuilder(Throwable th, com.mbridge.msdk.video.bt.component.a component, Object target, String prefix) {
        component.a(target, th.getMessage());
        return new StringBuilder(prefix);
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static JSONArray getJsonArray(String key, JSONObject json) {
        // A fresh empty JSONArray is passed as the default argument on every call.
        return JsonUtils.getJSONArray(json, key, new JSONArray());
    }

    public static JSONObject getJsonObject(com.applovin.impl.m5 source, String key) {
        return source.a(key, new JSONObject());
    }

    public static void putColor(int red, int green, int blue, HashMap map, String key) {
        // Color.rgb packs the parts into an opaque ARGB int; for example, 255, 0, 0 stores
        // 0xFFFF0000, boxed as an Integer.
        map.put(key, Color.rgb(red, green, blue));
    }

    public static void logJoined(String prefix, String suffix, com.applovin.impl.sdk.p logger, String tag) {
        logger.a(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void logJoinedMbridge(String prefix, String suffix, String tag) {
        com.mbridge.msdk.foundation.tools.q0.a(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    /**
     * Returns quietly for null and throws ClassCastException for any non-null value.
     */
    public static void onNonNull(Object value) {
        if (value == null) {
            return;
        }
        throw new ClassCastException();
    }

    public static void appendMessageAndReport(Exception exc, StringBuilder sb, String tag) {
        sb.append(exc.getMessage());
        com.mbridge.msdk.foundation.tools.q0.b(tag, sb.toString());
    }

    public static void appendMessageAndReportWithCause(Exception exc, StringBuilder sb, String tag, Exception cause) {
        sb.append(exc.getMessage());
        // Same as appendMessageAndReport, but also hands the separate cause to q0.b.
        com.mbridge.msdk.foundation.tools.q0.b(tag, sb.toString(), cause);
    }

    public static void appendAndLog(StringBuilder sb, String text, com.applovin.impl.sdk.p logger, String tag) {
        sb.append(text);
        logger.a(tag, sb.toString());
    }
}
