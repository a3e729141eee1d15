/*
 * Holds one account and authority's sync settings, its periodic syncs keyed by CSyncExtras and its
 * pending requests, and serializes them to a Parcel. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so a change to one must be matched in the other.
 * extrasEquals compares bundles and can skip the sync-setting keys.
 */
package com.welrovex.chaos.host.content;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The sync state of one account/authority: syncable flag, automatic sync, periodic syncs by
 * extras and pending requests. Written to and read from the sync file in the same order.
 */
public class CSyncRecord {

    /**
     * A periodic sync's interval and its next due time in epoch milliseconds.
     */
    public static class PeriodicSync {
        /** Seconds between runs. */
        public long period;
        public long nextRunTime;

        public PeriodicSync(long period) {
            this.period = period;
            updateNextRunTime();
        }

        public void updateNextRunTime() {
            // A period of 3600 seconds sets nextRunTime to the current time plus 3600000 ms.
            nextRunTime = System.currentTimeMillis() + period * 1000L;
        }
    }

    /** The ContentResolver.SYNC_EXTRAS_* keys that steer how a sync runs, not what it syncs. */
    private static final List<String> SYNC_SETTINGS = Arrays.asList("expedited", "ignore_settings",
            "ignore_backoff", "do_not_retry", "force", "upload", "deletions_override", "discard_deletions",
            "expected_upload", "expected_download", "sync_priority", "allow_metered", "initialize");

    /** Equal when both hold the same keys and values; the sync settings keys count only if asked. */
    public static boolean extrasEquals(Bundle a, Bundle b, boolean includeSyncSettings) {
        // The same instance is equal at once; past this point both bundles must be non-null.
        if (a == b) {
            return true;
        }
        // Each key of a outside the skipped set must be in b with an equal value, and the second
        // loop catches keys found only in b. Example: a {folder=x, expedited=true} and b
        // {folder=x} are equal when settings are skipped and unequal when they are included.
        for (String k : a.keySet()) {
            if (!includeSyncSettings && SYNC_SETTINGS.contains(k)) {
                continue;
            }
            if (!b.containsKey(k) || !Objects.equals(a.get(k), b.get(k))) {
                return false;
            }
        }
        for (String k : b.keySet()) {
            if ((includeSyncSettings || !SYNC_SETTINGS.contains(k)) && !a.containsKey(k)) {
                return false;
            }
        }
        return true;
    }

    public final CSyncRecordKey key;
    public int syncable = -1;
    public boolean syncAutomatically;
    public long lastSyncTime;
    /**
     * Keyed by user and extras, so putting equal extras replaces the existing periodic sync
     * instead of adding one.
     */
    public final Map<CSyncExtras, PeriodicSync> periodicSyncs = new HashMap<>();
    public final List<CSyncExtras> pendingSyncs = new ArrayList<>();

    public CSyncRecord(Account account, String authority) {
        this.key = new CSyncRecordKey(account, authority);
    }

    public CSyncRecord(Parcel in) {
        this.key = new CSyncRecordKey(in);
        syncable = in.readInt();
        syncAutomatically = in.readInt() != 0;
        lastSyncTime = in.readLong();
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            CSyncExtras extras = new CSyncExtras(in.readInt(), in.readBundle(getClass().getClassLoader()));
            // The constructor sets a fresh nextRunTime, which the next line replaces with the
            // saved one.
            PeriodicSync sync = new PeriodicSync(in.readLong());
            sync.nextRunTime = in.readLong();
            periodicSyncs.put(extras, sync);
        }
        n = in.readInt();
        for (int i = 0; i < n; i++) {
            pendingSyncs.add(new CSyncExtras(in.readInt(), in.readBundle(getClass().getClassLoader())));
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        key.writeToParcel(dest, flags);
        dest.writeInt(syncable);
        dest.writeInt(syncAutomatically ? 1 : 0);
        dest.writeLong(lastSyncTime);
        // Each count comes before its entries so the reader knows how many follow.
        dest.writeInt(periodicSyncs.size());
        for (Map.Entry<CSyncExtras, PeriodicSync> e : periodicSyncs.entrySet()) {
            dest.writeInt(e.getKey().userId);
            dest.writeBundle(e.getKey().extras);
            dest.writeLong(e.getValue().period);
            dest.writeLong(e.getValue().nextRunTime);
        }
        dest.writeInt(pendingSyncs.size());
        for (CSyncExtras extras : pendingSyncs) {
            dest.writeInt(extras.userId);
            dest.writeBundle(extras.extras);
        }
    }
}
