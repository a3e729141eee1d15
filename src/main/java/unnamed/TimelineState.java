/*
 * Keeps per-id state for one scope: which ids are enabled, which were touched, the latest time
 * seen per id, and a history of event times per id, all in seconds. applyUpdate merges one update
 * into these structures, and toProto takes a snapshot of them as a stats message, together with
 * the reset flag and an optional stored config. A state built fresh has reset true. The restoring
 * constructor sets reset false and takes a history of single values, wrapping each one in a
 * one-element list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public final class TimelineState {

    public final TimelineHost host;
    public final String scope;
    public final boolean reset;
    public final BitSet enabled;
    public final BitSet touched;
    /**
     * Maps each id to the largest time seen for it, in seconds.
     */
    public final LongMap lastTimes;
    /**
     * Maps each id to a list of event times in seconds. Repeated values can occur unless the scope
     * flag is on when they are added.
     */
    public final LongMap history;

    public ConfigProto config;

    /**
     * Starts empty with reset true, which toProto reports.
     */
    public TimelineState(TimelineHost host, String scope) {
        this.host = host;
        this.scope = scope;
        this.reset = true;
        this.enabled = new BitSet();
        this.touched = new BitSet();
        this.lastTimes = new LongMap();
        this.history = new LongMap();
    }

    /**
     * Restores saved state. The given bit sets and time map are kept by reference, while each
     * saved history value becomes a one-element list; for example id 5 with 42 becomes id 5 with
     * [42].
     */
    public TimelineState(
            TimelineHost host,
            String scope,
            ConfigProto config,
            BitSet enabled,
            BitSet touched,
            LongMap lastTimes,
            LongMap history) {
        this.host = host;
        this.scope = scope;
        this.enabled = enabled;
        this.touched = touched;
        this.lastTimes = lastTimes;
        this.history = new LongMap();

        for (Integer id : (Iterable<Integer>) history.keySet()) {
            Long v = (Long) history.getOrDefault(id, null);
            List<Long> values = new ArrayList<>();
            values.add(v);
            this.history.put(id, values);
        }
        this.reset = false;
        this.config = config;
    }

    public final void applyUpdate(TimelineUpdate update) {
        // Kind 0 carries a scope filter and every other kind a count filter; the id from either
        // one indexes all four structures.
        int id = update.kind == 0
                ? ((ScopeFilter) update.payload).getId()
                : ((CountFilter) update.payload).getId();

        if (update.touched != null) {
            // Only presence matters here: the id is marked touched whatever the value is.
            touched.set(id, true);
        }

        if (update.enabled != null) {
            enabled.set(id, update.enabled);
        }

        if (update.lastTime != null) {
            // Times arrive in milliseconds and are stored as whole seconds, and the stored value
            // only moves forward. Example: with 10 stored, an update of 9500 ms gives 9, so 10
            // stays; an update of 12000 ms gives 12, which replaces it.
            long nowTimestamp = update.lastTime;
            Long lastTimestamp = (Long) this.lastTimes.getOrDefault(id, null);
            long now = nowTimestamp / 1000;

            if (lastTimestamp == null || now > lastTimestamp) {
                this.lastTimes.put(id, now);
            }
        }

        if (update.eventTime != null) {
            List<Long> values = (List<Long>) history.getOrDefault(id, null);
            if (values == null) {
                values = new ArrayList<>();
                history.put(id, values);
            }

            // For kinds other than 0 the list is cleared before each add, so it holds only the
            // newest time.
            byte kind = update.kind;
            boolean isInsights = kind != 0;
            if (isInsights) {
                values.clear();
            }

            FlagState.ensure();
            AppState appState = (AppState) host.appState;
            SettingsStore settings = appState.settings;
            // When the scope flag is on, a scope filter marked reset also wipes the history before
            // the new time is added.
            boolean scopeEnabled =
                    settings.getBoolean(scope, FlagRegistry.SCOPE_ENABLED);

            boolean shouldReset = false;
            if (scopeEnabled) {
                if (update.kind == 0) {
                    shouldReset = ((ScopeFilter) update.payload).isReset();
                }
                if (shouldReset) {
                    values.clear();
                }
            }

            // The flag is read again. When it is on, a time already in the list is not added
            // twice; when it is off, duplicates are kept. Example: with [3], an event at 3400 ms
            // gives 3, which is skipped when the flag is on and gives [3, 3] when it is off.
            FlagState.ensure();
            boolean scopeEnabledNow =
                    appState.settings.getBoolean(scope, FlagRegistry.SCOPE_ENABLED);
            Long eventTime = update.eventTime;
            if (scopeEnabledNow) {
                long seconds = eventTime / 1000;
                if (!values.contains(seconds)) {
                    values.add(seconds);
                }
                return;
            }
            values.add(eventTime / 1000);
        }
    }

    /**
     * Builds the snapshot for the given id: the reset flag, the stored config if present, and a
     * new config holding the enabled and touched ids, the latest time per id and the sorted
     * history per id.
     */
    public final StatsProto toProto(int id) {
        MessageBuilder stats = StatsProto.newBuilder();

        // Every field write in this method is preceded by copyOnWrite on its builder, and new
        // writes should keep that order.
        stats.copyOnWrite();
        ((StatsProto) stats.instance).setId(id);
        stats.copyOnWrite();
        ((StatsProto) stats.instance).setReset(reset);

        ConfigProto config = this.config;
        if (config != null) {
            stats.copyOnWrite();
            ((StatsProto) stats.instance).setConfig(config);
        }

        MessageBuilder configProto = ConfigProto.newBuilder();

        ArrayList enabledIds = BitSetUtil.toList(enabled);
        configProto.copyOnWrite();
        ((ConfigProto) configProto.instance).setEnabledIds(enabledIds);
        ArrayList touchedIds = BitSetUtil.toList(touched);
        configProto.copyOnWrite();
        ((ConfigProto) configProto.instance).setTouchedIds(touchedIds);

        // Ids whose time lookup returns null are left out of the list.
        List<TimeEntryProto> times = new ArrayList<>(lastTimes.size);
        for (Integer key : (Iterable<Integer>) lastTimes.keySet()) {
            int keyValue = key;
            Long value = (Long) lastTimes.getOrDefault(key, null);
            if (value != null) {
                MessageBuilder entry = TimeEntryProto.newBuilder();
                entry.copyOnWrite();
                ((TimeEntryProto) entry.instance).setId(keyValue);
                long time = value;
                entry.copyOnWrite();
                ((TimeEntryProto) entry.instance).setTime(time);
                times.add((TimeEntryProto) entry.build());
            }
        }
        configProto.copyOnWrite();
        ((ConfigProto) configProto.instance).setLastTimes(times);

        List<CountEntryProto> counts;
        if (history == null) {
            counts = Collections.emptyList();
        } else {
            List<CountEntryProto> entries = new ArrayList<>(history.size);
            for (Integer key : (Iterable<Integer>) history.keySet()) {
                MessageBuilder cb = CountEntryProto.newBuilder();
                int keyValue = key;
                cb.copyOnWrite();
                ((CountEntryProto) cb.instance).setId(keyValue);

                List<Long> values = (List<Long>) history.getOrDefault(key, null);
                if (values != null) {
                    // Sorts the stored list in place, so the kept history stays ordered after a
                    // snapshot; applyUpdate only appends.
                    Collections.sort(values);
                    cb.copyOnWrite();
                    ((CountEntryProto) cb.instance).setValues(values);
                }
                entries.add((CountEntryProto) cb.build());
            }
            counts = entries;
        }

        configProto.copyOnWrite();
        ((ConfigProto) configProto.instance).setHistories(counts);

        // The new config is nested as the stats config, separate from the stored config set
        // earlier.
        stats.copyOnWrite();
        ((StatsProto) stats.instance).setStatsConfig((ConfigProto) configProto.build());

        return (StatsProto) stats.build();
    }
}
