/*
 * Keeps the set of locked package names in memory and saves it to a config file as a marshalled
 * Parcel. It also drives a ForegroundAppMonitor that polls only while the set is non-empty. The
 * constructor loads the file, dropping packages that are no longer installed, and starts the
 * monitor if any remain. lockPackage and unlockPackage change the set, start or stop the monitor,
 * and request a save that is debounced on the main looper. The password and the lock records go to
 * preferences and to AppLockDao, and never touch the in-memory set.
 */
package com.welrovex.chaos.host.thirdapplock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.welrovex.chaos.host.IAppLock;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.tools.utils.IOUtil;
import com.welrovex.dkplat.SPUtils;
import com.daldato.cloneapp.sqlite.AppLockDao;
import com.daldato.cloneapp.utils.AppInfoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class CAppLockManager extends IAppLock.Stub {
    static CAppLockManager instance;

    /**
     * Lazily creates the single instance under the class lock. The monitor's poll task also calls
     * this, from the main looper. A poll posted during construction runs later, so it sees the
     * stored instance or waits on this lock.
     */
    public static CAppLockManager getInstance() {
        synchronized (CAppLockManager.class) {
            if (instance == null) {
                instance = new CAppLockManager();
            }
            return instance;
        }
    }

    private final int version = 1;
    Set lockedPackages = new HashSet();
    AppLockDao appLockDao = new AppLockDao(CRuntime.context);
    /**
     * Message 1 runs saveLockedPackages on the main looper, away from the binder thread that
     * changed the set.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                saveLockedPackages();
            }
        }
    };

    ForegroundAppMonitor monitor;

    public CAppLockManager() {
        loadLockedPackages();
        monitor = new ForegroundAppMonitor(CRuntime.context);
        if (lockedPackages.size() > 0) {
            monitor.startMonitoring();
        }
    }

    /**
     * Each call drops any pending save and re-posts it 2000 ms later. A lock, then an unlock 1 s
     * later, therefore writes the file once, 2 s after the unlock.
     */
    private void scheduleSave() {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    private void loadLockedPackages() {
        // A CopyOnWriteArraySet lets readers such as isPackageLocked and saveLockedPackages
        // iterate while lock or unlock change the set, without ConcurrentModificationException.
        lockedPackages = new CopyOnWriteArraySet();

        File lockConfigFile = CEnvironment.getLockConfigFile();
        if (lockConfigFile.exists()) {
            Parcel data = android.os.Parcel.obtain();
            byte[] bytes = null;
            FileInputStream in = null;
            try {
                in = new FileInputStream(lockConfigFile);
                bytes = new byte[(int) lockConfigFile.length()];
                int length = in.read(bytes);
                in.close();

                // A short single read leaves the set empty rather than parsing a partial Parcel;
                // the finally block still recycles and closes.
                if (length != bytes.length) {
                    return;
                }

                data.unmarshall(bytes, 0, bytes.length);
                data.setDataPosition(0);
                // The layout is an int header (saveLockedPackages writes 1), an int count, then
                // that many strings. The header is skipped and not checked.
                data.readInt();
                int size = data.readInt();
                for (int i = 0; i < size; i++) {
                    String pkg = data.readString();
                    // Uninstalled packages are dropped only in memory; the file keeps them until
                    // the next save rewrites it.
                    if (AppInfoUtils.isAppInstalled(CRuntime.context, pkg)) {
                        lockedPackages.add(pkg);
                    }
                }
                lockedPackages.size();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                IOUtil.closeQuietly(in);
            }
        } else {
            lockConfigFile.getAbsolutePath();
        }
    }

    private void saveLockedPackages() {
        // Copies the set so that the written count and the written strings come from the same
        // contents.
        Set packagesSnapshot = new HashSet(lockedPackages);

        Parcel data = android.os.Parcel.obtain();
        byte[] bytes;
        FileOutputStream out = null;
        try {
            data.writeInt(1);
            data.writeInt(packagesSnapshot.size());
            for (Iterator it = packagesSnapshot.iterator(); it.hasNext(); ) {
                data.writeString((String) it.next());
            }
            bytes = data.marshall();
            data.recycle();

            File file = CEnvironment.getLockConfigFile();
            // The new bytes go to a .tmp file first, so a failure while writing leaves the
            // existing file in place; the old file is deleted only just before the rename.
            File tmpFile = new File(file.getAbsolutePath() + ".tmp");

            out = new FileOutputStream(tmpFile);
            out.write(bytes);
            out.flush();
            if (file.exists()) {
                file.delete();
            }
            tmpFile.renameTo(file);
        } catch (Exception e) {
        } finally {
            IOUtil.closeQuietly(out);
        }
    }

    @Override
    public boolean setPassword(String password) {
        SPUtils.putString("LOCK_PWD", password);
        return true;
    }

    @Override
    public boolean addLockRecord(int lockType, String data) {
        return appLockDao.insert(data, lockType);
    }

    @Override
    public boolean updateLockRecord(int lockType, String data) {
        return appLockDao.update(data, lockType);
    }

    @Override
    public boolean removeLockRecord(int lockType, String data) {
        return appLockDao.delete(data, lockType);
    }

    @Override
    public List getLockedPackages() {
        // Returns a copy, so callers cannot change the locked set through it.
        return new ArrayList(lockedPackages);
    }

    @Override
    public List getStoredLockedPackages() {
        // Reads the DAO records, which are separate from the in-memory set; a null result becomes
        // an empty list.
        Set storedPackages = this.appLockDao.queryAll();
        ArrayList arrayList = new ArrayList();
        if (storedPackages != null) {
            arrayList.addAll(storedPackages);
        }
        return arrayList;
    }

    @Override
    public boolean isPackageLocked(String pkg) {
        return lockedPackages.contains(pkg);
    }

    @Override
    public String getPassword() {
        return SPUtils.getString("LOCK_PWD");
    }

    @Override
    public synchronized boolean lockPackage(String pkg) {
        // A duplicate add returns false and changes nothing. startMonitoring is a no-op while
        // already polling, so repeated locks post one poll task.
        boolean added = lockedPackages.add(pkg);
        if (added) {
            monitor.startMonitoring();
            scheduleSave();
        }
        return added;
    }

    @Override
    public synchronized boolean unlockPackage(String packageName) {
        boolean removed = lockedPackages.remove(packageName);
        if (removed) {
            // Polling stops only when the last package is unlocked; removing one of several keeps
            // it running.
            if (lockedPackages.size() == 0) {
                monitor.stopMonitoring();
            }
            scheduleSave();
        }
        return removed;
    }
}
