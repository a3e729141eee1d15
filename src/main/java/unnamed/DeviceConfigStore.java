package unnamed;

import android.database.Cursor;
import android.os.ConditionVariable;

/**
 * Per-device settings kept by the engine. Kind 6: the clones' device configs, rows of table
 * DeviceCfg (pkg, uId) in independ.db through dbHelper (a DbHelper). The shared instance also
 * guards the push token's upload: tokenGate is closed while an upload runs.
 */
public final class DeviceConfigStore {
    public static DeviceConfigStore instance;

    public final byte kind;
    public final boolean flag;
    public Object dbHelper;
    public ConditionVariable tokenGate;

    public DeviceConfigStore(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public static synchronized DeviceConfigStore getInstance() {
        if (instance == null) {
            instance = new DeviceConfigStore((byte) 0, false);
        }
        return instance;
    }

    /** Whether a device config row exists for the clone; false when there is no database or the query fails. */
    public boolean hasConfig(int userId, String pkg) {
        DbHelper helper = (DbHelper) dbHelper;
        if (helper == null) {
            return false;
        }
        Cursor cursor = helper.rawQuery("select 1 from DeviceCfg where pkg=? and uId=?",
                new String[]{pkg, String.valueOf(userId)});
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
