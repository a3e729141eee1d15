package unnamed;

import java.util.Arrays;
import java.util.List;

public final class TimedEntries {

    public final PluginCallbacks[]               entries;
    public final long                            presentationTimeUs;
    public TimedEntries(long time, PluginCallbacks... entries) {
        this.presentationTimeUs = time;
        this.entries = entries;
    }
    public TimedEntries(List entries) {
        this((PluginCallbacks[]) entries.toArray(new PluginCallbacks[0]));
    }

    public TimedEntries(PluginCallbacks... entries) {
        this(PlayerUtil.TIME_UNSET, entries);
    }

    public final TimedEntries append(PluginCallbacks... plusEntries) {
        if (plusEntries.length == 0) {
            return this;
        }
        PluginCallbacks[] newEntries = Arrays.copyOf(entries, entries.length + plusEntries.length);
        System.arraycopy(plusEntries, 0, newEntries, entries.length, plusEntries.length);
        return new TimedEntries(this.presentationTimeUs, newEntries);
    }

    public final TimedEntries appendAll(TimedEntries entries) {
        if (entries == null) {
            return this;
        }
        return append(entries.entries);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj == null) || (getClass() != obj.getClass())) return false;
        TimedEntries metadata = (TimedEntries) obj;
        return Arrays.equals(entries, metadata.entries) && presentationTimeUs == metadata.presentationTimeUs;
    }

    @Override
    public final int hashCode() {
        return (Arrays.hashCode(entries) * 31) + AppUtils2.hashLong(presentationTimeUs);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("entries=");
        sb.append(Arrays.toString(entries));
        sb.append(presentationTimeUs == PlayerUtil.TIME_UNSET ? "" : ", presentationTimeUs=" + presentationTimeUs);
        return sb.toString();
    }
}
