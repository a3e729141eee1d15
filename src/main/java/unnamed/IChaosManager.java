/*
 * Declares a binder-style remote interface, since it extends IInterface, for querying and steering
 * a cloning engine: per-user package checks, lookups and data clearing, intent and activity
 * resolution, package settings, install notice, global debug, enabled and silent switches, and
 * location updates. All but two of its methods declare RemoteException so callers must handle
 * remote failure.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IChaosManager extends IInterface {
   boolean checkOperation(byte operation, int userId, String first, String second) throws RemoteException;
 
   boolean checkPermission(int userId, int code, String name) throws RemoteException;
 
   boolean checkUidPackage(int userId, String packageName) throws RemoteException;
 
   void clearData(int userId, String packageName) throws RemoteException;

   /** A finished install as the main screen reports it (the engine records the clone's device config). */
   void onCloneInstalled(int userId, String packageName) throws RemoteException;
 
   PluginInfo getInstalledInfo(int userId, String packageName) throws RemoteException;
 
   StyleTableParcelable getPackageSettings(int userId) throws RemoteException;
 
   PluginDeviceInfo getServiceRecord(int userId, String packageName) throws RemoteException;
 
   InstalledPackage getUserInfo(String name) throws RemoteException;
 
   boolean hasPackage(int userId, String packageName) throws RemoteException;
 
   /**
    * Unlike most methods here, isAllowed declares no RemoteException, so an implementation cannot
    * report a remote failure as that checked exception.
    */
   boolean isAllowed(int userId, String packageName);
 
   boolean isReady() throws RemoteException;
 
   boolean isSupported() throws RemoteException;
 
   /**
    * Returns a raw ArrayList, so callers must cast its elements themselves.
    */
   ArrayList listPackages(String name) throws RemoteException;
 
   /**
    * Like isAllowed, reset declares no RemoteException.
    */
   void reset();
 
   CloneConfig resolveActivity(String first, String second, String third, int number, String fourth, boolean flag, String fifth, byte mode) throws RemoteException;
 
   CloneConfig resolveIntent(String first, String second, boolean firstFlag, String third, boolean secondFlag, byte firstMode, byte secondMode) throws RemoteException;
 
   /**
    * Takes the same arguments as resolveIntent, with a userId placed in front.
    */
   CloneConfig queryInfo(int userId, String first, String second, boolean firstFlag, String third, boolean secondFlag, byte firstMode, byte secondMode) throws RemoteException;
 
   void setDebugMode(boolean enabled) throws RemoteException;
 
   void setEnabled(boolean enabled) throws RemoteException;
 
   void setSilent(boolean enabled) throws RemoteException;
 
   void updateLocation(Location location) throws RemoteException;
}
