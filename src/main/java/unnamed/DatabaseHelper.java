package unnamed;

import android.app.Notification;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A store by kind. Kind 0 (one shared instance) keeps the notifications the host posted for
 * plugins: entries maps "package|id|tag" to its NotificationEntry, entryList keeps them in post
 * order, and every change is written to system/notification/entries.dat. The app's other stores
 * use the remaining members: a SQLite database wrapper (execSql, insert), the disk-cache key
 * hasher (safeKey) and a held Wi-Fi lock.
 */
public final class DatabaseHelper {
    public static DatabaseHelper instance;

    public final byte kind;
    public Object entries;
    public Object entryList;
    public SQLiteDatabase database;
    public Object wifiLock;

    public DatabaseHelper(byte kind, boolean unused) {
        this.kind = kind;
    }

    public DatabaseHelper(SQLiteDatabase database) {
        this.kind = 1;
        this.database = database;
    }

    public static File getEntriesFile() {
        return new File(new File(StoragePaths.systemDir, "notification"), "entries.dat");
    }

    public void addEntry(NotificationEntry entry) {
        HashMap map = (HashMap) entries;
        synchronized (map) {
            NotificationEntry old = (NotificationEntry) map.put(entry.key, entry);
            ArrayList list = (ArrayList) entryList;
            if (old != null) {
                list.remove(old);
            }
            list.add(entry);
        }
        persist();
    }

    /** Drops the entry of (package, id, tag); writes the store when one was dropped. */
    public void removeEntry(String packageName, int id, String tag) {
        String key = String.format("%s|%d|%s", packageName, id, tag);
        HashMap map = (HashMap) entries;
        NotificationEntry removed;
        synchronized (map) {
            removed = (NotificationEntry) map.remove(key);
            if (removed != null) {
                ((ArrayList) entryList).remove(removed);
            }
        }
        if (removed != null) {
            persist();
        }
    }

    /** Layout: int 1, count, then each entry as NotificationEntry writes it. */
    public void persist() {
        HashMap map = (HashMap) entries;
        Parcel parcel = Parcel.obtain();
        try {
            synchronized (map) {
                parcel.writeInt(1);
                parcel.writeInt(map.size());
                for (Object value : map.values()) {
                    ((NotificationEntry) value).writeToParcel(parcel, 0);
                }
            }
            File file = getEntriesFile();
            FileUtils2.ensureDirectory(file.getParentFile());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(parcel.marshall());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }

    /** Reads the stored entries back (after a restart of the host). */
    public void load() {
        File file = getEntriesFile();
        if (!file.exists()) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            if (in.read(data) != data.length) {
                return;
            }
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            parcel.readInt();
            int count = parcel.readInt();
            HashMap map = (HashMap) entries;
            synchronized (map) {
                for (int i = 0; i < count; i++) {
                    NotificationEntry entry = new NotificationEntry();
                    entry.packageName = parcel.readString();
                    entry.id = parcel.readInt();
                    entry.tag = parcel.readString();
                    entry.notification = parcel.readParcelable(Notification.class.getClassLoader());
                    entry.key = parcel.readString();
                    entry.postTime = parcel.readLong();
                    map.put(entry.key, entry);
                    ((ArrayList) entryList).add(entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }

    /** The stored entries of one package. */
    public ArrayList getEntries(String packageName) {
        ArrayList result = new ArrayList();
        HashMap map = (HashMap) entries;
        synchronized (map) {
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                NotificationEntry entry = (NotificationEntry) ((Map.Entry) iterator.next()).getValue();
                if (packageName == null || packageName.equals(entry.packageName)) {
                    result.add(entry);
                }
            }
        }
        return result;
    }

    public void execSql(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    public long insert(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    /** A file-safe cache key: the SHA-256 of the key's text, in hex. */
    public String safeKey(Object key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
