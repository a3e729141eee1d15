package unnamed;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The plugins' own Settings values (System 0, Secure 1, Global 2), kept per virtual user:
 * settingsByUser maps user id to table to key/value. A key not kept here is read from the real
 * settings through contentResolver. Changes are written to system/settings.ini three seconds after
 * the last one (startSaveThread).
 */
public final class SettingsStore {
    public static SettingsStore instance;

    public final Object settingsByUser;
    public final Object contentResolver;
    public HandlerThread saveThread;
    public Handler saveHandler;

    public SettingsStore() {
        settingsByUser = new HashMap();
        contentResolver = CRuntime.hostContext != null ? CRuntime.hostContext.getContentResolver()
                : CRuntime.context.getContentResolver();
        load();
    }

    public static SettingsStore get() {
        synchronized (SettingsStore.class) {
            if (instance == null) {
                instance = new SettingsStore();
            }
            return instance;
        }
    }

    public static File getFile() {
        return new File(StoragePaths.systemDir, "settings.ini");
    }

    /** Schedules one write 3000 ms from now; a later change moves it again. */
    public void startSaveThread() {
        synchronized (SettingsStore.class) {
            if (saveThread == null) {
                saveThread = new HandlerThread("SettingsProvider_Save");
                saveThread.start();
                saveHandler = new SaveHandler(this, saveThread.getLooper());
            }
            saveHandler.removeMessages(1);
            saveHandler.sendEmptyMessageDelayed(1, 3000L);
        }
    }

    /** Layout: int 1, user count, then per user its id and table count, per table its id and the pairs. */
    public void flush() {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInt(1);
            synchronized (SettingsStore.class) {
                HashMap users = (HashMap) settingsByUser;
                parcel.writeInt(users.size());
                for (Map.Entry userEntry : (Iterable<Map.Entry>) users.entrySet()) {
                    parcel.writeInt((Integer) userEntry.getKey());
                    Map tables = (Map) userEntry.getValue();
                    parcel.writeInt(tables.size());
                    for (Map.Entry tableEntry : (Iterable<Map.Entry>) tables.entrySet()) {
                        parcel.writeInt((Integer) tableEntry.getKey());
                        Map values = (Map) tableEntry.getValue();
                        parcel.writeInt(values.size());
                        for (Map.Entry value : (Iterable<Map.Entry>) values.entrySet()) {
                            parcel.writeString((String) value.getKey());
                            parcel.writeString((String) value.getValue());
                        }
                    }
                }
            }
            File file = getFile();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(parcel.marshall());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }

    public void load() {
        File file = getFile();
        if (!file.exists()) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            if (in.read(bytes) != bytes.length) {
                return;
            }
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            if (parcel.readInt() != 1) {
                return;
            }
            HashMap users = (HashMap) settingsByUser;
            int userCount = parcel.readInt();
            for (int u = 0; u < userCount; u++) {
                int userId = parcel.readInt();
                HashMap tables = new HashMap();
                int tableCount = parcel.readInt();
                for (int t = 0; t < tableCount; t++) {
                    int table = parcel.readInt();
                    HashMap values = new HashMap();
                    int count = parcel.readInt();
                    for (int i = 0; i < count; i++) {
                        values.put(parcel.readString(), parcel.readString());
                    }
                    tables.put(table, values);
                }
                users.put(userId, tables);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }

    /** Writes on what 1; once no write is pending it stops its thread 30 s later (what 2). */
    public static final class SaveHandler extends Handler {
        public final SettingsStore store;

        public SaveHandler(SettingsStore store, Looper looper) {
            super(looper);
            this.store = store;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                store.flush();
                if (!hasMessages(1)) {
                    sendEmptyMessageDelayed(2, 30000L);
                }
            } else if (msg.what == 2) {
                synchronized (SettingsStore.class) {
                    if (!hasMessages(1) && store.saveThread != null) {
                        store.saveThread.quit();
                        store.saveThread = null;
                        store.saveHandler = null;
                    }
                }
            }
        }
    }
}
