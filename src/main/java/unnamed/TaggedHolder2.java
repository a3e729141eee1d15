package unnamed;

import java.util.LinkedHashMap;

/**
 * A two-value holder whose kind says what it holds. kind 10: a rewarded-ad request (primary the
 * requesting task, secondary the reward type). kind 15: an SQL query (primary the statement).
 * kind 23: an ad signal source with its message descriptor (ad SDK stand-in: nothing is sent).
 * As an ad report builder it collects parameters (putParam) and is handed on by scheduleRun.
 */
public final class TaggedHolder2 {
    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final boolean flag;
    public final LinkedHashMap params = new LinkedHashMap();
    public boolean scheduled;

    public TaggedHolder2(Object primary, Object secondary, byte kind) {
        this(primary, secondary, false, kind);
    }

    public TaggedHolder2(Object primary, Object secondary, boolean flag, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }

    /** kind 15: the SQL statement. */
    public String getSql() {
        return (String) primary;
    }

    public TaggedHolder2 putParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** The report is queued for sending; the ad SDK stand-in has no server, so it stays here. */
    public void scheduleRun() {
        scheduled = true;
    }
}
