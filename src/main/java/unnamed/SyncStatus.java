package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The sync state of one account/authority pair: syncable flag, automatic sync, last sync time,
 * periodic syncs by extras and queued requests. Written to and read from sync/config.ini in the
 * same order.
 */
public final class SyncStatus implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 28);

    /** The account and authority of a record. */
    public static final class Key {
        public final SyncAccount account;
        public final String authority;

        public Key(SyncAccount account, String authority) {
            this.account = account;
            this.authority = authority;
        }
    }

    public final Key key;
    public int syncable = -1;
    public boolean enabled;
    public long lastSyncTime;
    public final HashMap periodicSyncs = new HashMap();
    public final ArrayList pendingRequests = new ArrayList();

    public SyncStatus(Account account, String authority) {
        this.key = new Key(new SyncAccount(account), authority);
    }

    public SyncStatus(Parcel in) {
        this.key = new Key(new SyncAccount(in), in.readString());
        syncable = in.readInt();
        enabled = in.readInt() != 0;
        lastSyncTime = in.readLong();
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            SyncExtrasKey extras = new SyncExtrasKey(in.readInt(), in.readBundle(getClass().getClassLoader()));
            PeriodicSyncInfo info = new PeriodicSyncInfo();
            info.period = in.readLong();
            info.nextRunTime = in.readLong();
            periodicSyncs.put(extras, info);
        }
        n = in.readInt();
        for (int i = 0; i < n; i++) {
            pendingRequests.add(new SyncExtrasKey(in.readInt(), in.readBundle(getClass().getClassLoader())));
        }
    }

    /** Equal when both hold the same keys with equal values; a null bundle equals only null. */
    public static boolean extrasEquals(Bundle a, Bundle b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || !a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String k : a.keySet()) {
            if (!Objects.equals(a.get(k), b.get(k))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        key.account.writeToParcel(dest, flags);
        dest.writeString(key.authority);
        dest.writeInt(syncable);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeLong(lastSyncTime);
        dest.writeInt(periodicSyncs.size());
        for (Map.Entry e : (Iterable<Map.Entry>) periodicSyncs.entrySet()) {
            SyncExtrasKey k = (SyncExtrasKey) e.getKey();
            PeriodicSyncInfo v = (PeriodicSyncInfo) e.getValue();
            dest.writeInt(k.userId);
            dest.writeBundle(k.extras);
            dest.writeLong(v.period);
            dest.writeLong(v.nextRunTime);
        }
        dest.writeInt(pendingRequests.size());
        for (Object o : pendingRequests) {
            SyncExtrasKey k = (SyncExtrasKey) o;
            dest.writeInt(k.userId);
            dest.writeBundle(k.extras);
        }
    }
}
