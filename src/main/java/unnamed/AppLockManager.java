/*
 * Keeps an in-memory set of locked package names and a per-user lock table in a database, and
 * serves both to other processes through Binder transactions. On first use, the singleton reads a
 * saved package list from a parcel file, keeps only names still installed, and starts the lock
 * monitor if any remain. Adding or removing names keeps the monitor running exactly while the set
 * is non-empty, and reschedules one delayed message on the main-looper handler. The database calls
 * go through the store object, whose table holds one row per package and user pair. onTransact
 * maps call codes 1 to 10 onto these methods and writes a no-exception header before each result.
 */
package unnamed;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;

public final class AppLockManager extends Binder implements AppLock {
    public static final int DEFAULT_MODE = 0;
    /**
     * Created lazily by getInstance; nothing else in this class assigns it.
     */
    public static AppLockManager sInstance;
    public final BadgeHandler handler;
    public final PurchaseConfig lockStore;
    public final LockMonitor monitor;
    /**
     * Held only in memory here; add and remove change it but do not rewrite config.cfg themselves.
     */
    public HashSet lockedPackages;

    public AppLockManager() {
        // Registers this object under the descriptor, so a same-process queryLocalInterface can
        // return it without marshalling.
        attachInterface(this, "com.welrovex.chaos.host.IAppLock");
        this.lockedPackages = new HashSet();
        PurchaseConfig store = new PurchaseConfig();
        store.db = LockDatabase.open(CRuntime.appContext);
        this.lockStore = store;
        this.handler = new BadgeHandler(this, Looper.getMainLooper(), (byte) 2);
        this.lockedPackages = new HashSet();
        // The lock directory is ensured before config.cfg is looked up inside it.
        File lockDir = new File(StoragePaths.chaosDir, "lock");
        FileHelper.ensureDir(lockDir);
        String str = "config.cfg";
        File file = new File(lockDir, str);
        if (file.exists()) {
            Parcel obtain = Parcel.obtain();
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                // The whole file is read in one read call into a buffer of its exact length, cast
                // to int.
                int length = (int) file.length();
                byte[] bArr = new byte[length];
                int read = fileInputStream.read(bArr);
                fileInputStream.close();
                // a short read leaves the saved list unloaded
                if (read == length) {
                    obtain.unmarshall(bArr, 0, length);
                    obtain.setDataPosition(0);
                    // The first int of the saved parcel is skipped; the second is the number of
                    // package names that follow.
                    obtain.readInt();
                    int readInt = obtain.readInt();
                    for (int i = 0; i < readInt; i++) {
                        String readString = obtain.readString();
                        PackageInfo packageInfo = null;
                        try {
                            // getPackageInfo throws NameNotFoundException for an uninstalled
                            // package, leaving packageInfo null.
                            packageInfo = CRuntime.appContext.getPackageManager().getPackageInfo(readString, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        // only packages that are still installed stay locked
                        if (packageInfo != null) {
                            this.lockedPackages.add(readString);
                        }
                    }
                    this.lockedPackages.size();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                obtain.recycle();
                IoUtils.closeQuietly(fileInputStream);
            }
        } else {
            file.getAbsolutePath();
        }
        this.monitor = new LockMonitor(CRuntime.appContext);
        // The running flag guards against posting the monitor task twice.
        if (this.lockedPackages.size() > 0 && !this.monitor.running) {
            this.monitor.handler.post(this.monitor.task);
            this.monitor.running = true;
        }
    }

    /**
     * Synchronized on the class, so concurrent first callers build only one instance; that first
     * call does file and database work.
     */
    public static AppLockManager getInstance() {
        AppLockManager appLockManager;
        synchronized (AppLockManager.class) {
            if (sInstance == null) {
                sInstance = new AppLockManager();
            }
            appLockManager = sInstance;
        }
        return appLockManager;
    }

    @Override
    public final ArrayList getLockedPackages() {
        // Returns a copy, so callers cannot change the live set.
        return new ArrayList(this.lockedPackages);
    }

    @Override
    public final boolean addLockedPackage(String packageName) {
        // HashSet.add returns false for a name already present, and then neither the monitor nor
        // the handler is touched.
        boolean add = this.lockedPackages.add(packageName);
        if (add) {
            LockMonitor lockMonitor = this.monitor;
            if (!lockMonitor.running) {
                lockMonitor.handler.post(lockMonitor.task);
                lockMonitor.running = true;
            }
            // Dropping any pending message 1 before sending a new one collapses a burst of changes
            // into one message, sent 2000 ms after the last change.
            this.handler.removeMessages(1);
            BadgeHandler badgeHandler = this.handler;
            badgeHandler.sendEmptyMessageDelayed(1, 2000);
        }
        return add;
    }

    @Override
    public final boolean removeLockedPackage(String packageName) {
        boolean remove = this.lockedPackages.remove(packageName);
        if (remove) {
            // The monitor is stopped only when the last locked name is removed.
            if (this.lockedPackages.size() == 0) {
                LockMonitor lockMonitor = this.monitor;
                lockMonitor.running = false;
                lockMonitor.handler.removeCallbacks(lockMonitor.task);
            }
            this.handler.removeMessages(1);
            BadgeHandler badgeHandler = this.handler;
            badgeHandler.sendEmptyMessageDelayed(1, 2000);
        }
        return remove;
    }

    @Override
    public final ArrayList loadAllLocks() {
        PurchaseConfig store = this.lockStore;
        HashSet set = new HashSet();
        Cursor cursor = null;
        try {
            // Each row becomes "pkg#uId"; for example, pkg "com.example.app" with uId 0 gives
            // "com.example.app#0", and the set removes duplicate rows.
            cursor = store.db.rawQuery("select pkg,uId from AppLock", new String[0]);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    set.add(cursor.getString(0) + "#" + cursor.getInt(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ArrayList list = new ArrayList();
        list.addAll(set);
        return list;
    }

    @Override
    public final boolean insertLock(int userId, String packageName) {
        PurchaseConfig store = this.lockStore;
        try {
            // Checking first means an existing pair is not inserted again and the call returns
            // false.
            if (!store.hasLock(userId, packageName)) {
                ContentValues values = new ContentValues();
                values.put("pkg", packageName);
                values.put("uId", Integer.valueOf(userId));
                ((SQLiteDatabase) store.db.database).insert("AppLock", null, values);
                return true;
            }
        } catch (Exception e) {
            // a failed insert is reported as false
        }
        return false;
    }

    @Override
    public final boolean deleteLock(int userId, String packageName) {
        PurchaseConfig store = this.lockStore;
        try {
            // The user id is bound as a string argument; true is returned even when no row
            // matched.
            store.db.execSQL("delete from AppLock where pkg=? and uId=?", new String[]{packageName, "" + userId});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean checkLock(int userId, String packageName) {
        // Reads the database table, unlike transaction code 4, which tests the in-memory set.
        return this.lockStore.hasLock(userId, packageName);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // For call codes, the caller must have written the interface token first; enforceInterface
        // throws otherwise.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.welrovex.chaos.host.IAppLock");
        }
        // INTERFACE_TRANSACTION answers with the descriptor instead of dispatching.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString("com.welrovex.chaos.host.IAppLock");
            return true;
        }
        int result;
        String readString;
        ArrayList loadAllLocks;
        switch (code) {
            case 1:
                ArrayList lockedPackages = getLockedPackages();
                reply.writeNoException();
                reply.writeStringList(lockedPackages);
                return true;
            case 2:
                // Booleans cross the Binder as ints, 1 for true and 0 for false.
                result = addLockedPackage(data.readString()) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            case 3:
                result = removeLockedPackage(data.readString()) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            case 4:
                readString = data.readString();
                // Code 4 tests membership directly rather than through a method.
                boolean locked = this.lockedPackages.contains(readString);
                reply.writeNoException();
                reply.writeInt(locked ? 1 : 0);
                return true;
            case 5:
                readString = getLockPassword();
                reply.writeNoException();
                reply.writeString(readString);
                return true;
            case 6:
                setLockPassword(data.readString());
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            case 7:
                loadAllLocks = loadAllLocks();
                reply.writeNoException();
                reply.writeStringList(loadAllLocks);
                return true;
            case 8:
                // The caller must write the user id as an int before the package name string.
                boolean insertLock = insertLock(data.readInt(), data.readString());
                reply.writeNoException();
                reply.writeInt(insertLock ? 1 : 0);
                return true;
            case 9:
                result = deleteLock(data.readInt(), data.readString()) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            case 10:
                int userId = data.readInt();
                readString = data.readString();
                int checkLock = checkLock(userId, readString) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(checkLock);
                return true;
            default:
                // Codes outside 1 to 10 fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }

    @Override
    public final IBinder asBinder() {
        // The local object is its own binder, so callers get this instance back.
        return this;
    }

    @Override
    public final String getLockPassword() {
        // Read back under the same preference key that setLockPassword writes.
        return Prefs.getString("LOCK_PWD");
    }

    @Override
    public final boolean setLockPassword(String password) {
        Prefs.putString("LOCK_PWD", password);
        // Always reports success, so transaction code 6 always replies 1.
        return true;
    }
}
