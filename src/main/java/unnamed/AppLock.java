package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * The host's app-lock service ("chaos.service.thridapp_lock", descriptor
 * com.welrovex.chaos.host.IAppLock), served by {@link AppLockManager}. Transaction codes as in
 * AppLockManager.onTransact: 1 getLockedPackages, 2 addLockedPackage, 3 removeLockedPackage,
 * 4 (is a device app locked), 5 getLockPassword, 6 setLockPassword, 7 loadAllLocks,
 * 8 insertLock, 9 deleteLock, 10 checkLock.
 * <p>
 * Device apps ("system" tab) are kept by package name; clones by (user id, package), listed by
 * loadAllLocks as "pkg#userId". The password is stored as given (the screens encode it).
 */
public interface AppLock extends IInterface {
    ArrayList getLockedPackages() throws RemoteException;

    boolean addLockedPackage(String packageName) throws RemoteException;

    boolean removeLockedPackage(String packageName) throws RemoteException;

    String getLockPassword() throws RemoteException;

    boolean setLockPassword(String password) throws RemoteException;

    ArrayList loadAllLocks() throws RemoteException;

    boolean insertLock(int userId, String packageName) throws RemoteException;

    boolean deleteLock(int userId, String packageName) throws RemoteException;

    boolean checkLock(int userId, String packageName) throws RemoteException;
}
