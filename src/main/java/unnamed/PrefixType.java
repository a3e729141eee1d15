/*
 * Named tag object used in several roles. The four constants have kind 0 and print as their tag.
 * appendJoined and joinToString use the tag as a separator, logWarning uses it as a PlayCore log
 * prefix, and onResult passes it to a SignalCallback as the error.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public class PrefixType implements ResultCallback2 {
    public static final PrefixType TINK = new PrefixType("TINK", (byte) 0);
    public static final PrefixType CRUNCHY = new PrefixType("CRUNCHY", (byte) 0);
    public static final PrefixType LEGACY = new PrefixType("LEGACY", (byte) 0);
    public static final PrefixType NO_PREFIX = new PrefixType("NO_PREFIX", (byte) 0);

    public final byte kind;
    public final String tag;

    /**
     * CharSequence values are used as they are and anything else goes through toString; null
     * throws NullPointerException.
     */
    public static CharSequence asCharSequence(Object o) {
        Objects.requireNonNull(o);
        return o instanceof CharSequence ? (CharSequence) o : o.toString();
    }

    /**
     * With tag ", " and items a, b, c the builder receives "a, b, c"; an empty iterator appends
     * nothing.
     */
    public void appendJoined(StringBuilder builder, Iterator iterator) {
        try {
            if (iterator.hasNext()) {
                ((Appendable) builder).append(asCharSequence(iterator.next()));
                while (iterator.hasNext()) {
                    ((Appendable) builder).append(this.tag);
                    ((Appendable) builder).append(asCharSequence(iterator.next()));
                }
            }
        } catch (IOException e) {
            MultiPurposeHandler.throwAssertion(e);
        }
    }

    public String joinToString(Iterable collection) {
        Iterator it = collection.iterator();
        StringBuilder sb = new StringBuilder();
        appendJoined(sb, it);
        return sb.toString();
    }

    public void logWarning(String str) {
        // Level 5 is Log.WARN, so the message is only built when warnings for PlayCore are
        // enabled.
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", new StringBuilder(this.tag).append(" : ").append(str).toString());
        }
    }

    @Override
    public String toString() {
        // Kinds 1 and 2, set by the other constructors, fall back to Object.toString.
        switch (this.kind) {
            case 0:
                return this.tag;
            default:
                return super.toString();
        }
    }

    @Override
    public void onResult(Object obj) {
        ((SignalCallback) obj).onError(this.tag);
    }

    public PrefixType() {
        this.kind = (byte) 2;
        // For example, uid 10123 and pid 4567 give "UID: [10123]  PID: [4567]
        // PhoneskyVerificationUtils".
        this.tag = ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ").concat("PhoneskyVerificationUtils");
    }

    public PrefixType(String str) {
        this.kind = (byte) 1;
        Objects.requireNonNull(str);
        this.tag = str;
    }

    public PrefixType(String str, byte b) {
        this.kind = b;
        this.tag = str;
    }
}
