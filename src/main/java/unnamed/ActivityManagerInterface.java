package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Interface for activity manager.
 */
public interface ActivityManagerInterface extends IInterface {

  BadgeTarget getBadgeTarget(int userId) throws RemoteException;
  IBinder acquireProvider(int userId, ProviderInfo info) throws RemoteException;
  void registerResultState(PendingResultState result) throws RemoteException;
  boolean isPackageActive(int userId, String target) throws RemoteException;

  Intent startActivity(int uid, int callingUid, AppThread thread, IBinder token, String resolvedType, String resultWho, Intent intent, ActivityInfo info, Bundle options, int userId) throws RemoteException;


  void registerReceiver(int uid, AppThread thread, IBinder token, IntentFilter intentFilter) throws RemoteException;

  IntentFilter wrapIntentFilter(IntentFilter intentFilter) throws RemoteException;

  void sendIntent(Intent target, int userId) throws RemoteException;
  boolean checkIntent(Intent target, int userId) throws RemoteException;
  Intent[] startActivities(int userId, AppThread thread, IBinder token, Intent[] intents, ActivityInfo[] infos, Bundle options) throws RemoteException;

  int finishActivity(int uid, IBinder token, int code, boolean force) throws RemoteException;
  int getTaskId(int uid, IBinder token) throws RemoteException;
  void onActivityCreated(int uid, AppThread thread, IBinder token, int requestCode, ComponentName component) throws RemoteException;

  ArrayList getProcessList() throws RemoteException;
  int checkAccess(String name, int pid, int uid, int userId, String packageName) throws RemoteException;
  void attachBinder(IBinder binder) throws RemoteException;

  String getProcessName(int pid, int uid, String packageName) throws RemoteException;

  int lookupTarget(int uid, String target) throws RemoteException;
  String getCallingPackage(int uid, IBinder token) throws RemoteException;
  void killPackage(int userId, String packageName) throws RemoteException;
  String[] getPackages(int userId) throws RemoteException;
  int getUid(int id) throws RemoteException;
  boolean isUserRunning(int userId) throws RemoteException;
  void onActivityResumed(int uid, AppThread thread, IBinder token) throws RemoteException;
  void clearPackage(int userId, String packageName) throws RemoteException;
  void onActivityDestroyed(int uid, AppThread thread, IBinder token) throws RemoteException;
  boolean isPackageRunning(int userId, String packageName) throws RemoteException;
  boolean checkComponent(int userId, String packageName, ComponentName component, int flags) throws RemoteException;
  void reportServiceState(int uid, AppThread thread, IBinder token, ComponentName component, int code, int flags, String action, String resolvedType, int requestCode, Intent intent, int pid, int callingUid, int userId) throws RemoteException;

  void forceStop(int userId, String packageName) throws RemoteException;
  RecordSlice getRunningServices(int userId, int uid, String packageName) throws RemoteException;
  void updatePackageEntry(int userId, int uid, String packageName, String value) throws RemoteException;
  void removeEntry(int userId, int uid, String packageName) throws RemoteException;
  boolean handleIntent(Intent target, int userId) throws RemoteException ;
  ArrayList getTasks(int userId) throws RemoteException;

  void launchPackage(int userId, String packageName) throws RemoteException;

  void detachBinder(IBinder binder) throws RemoteException;

  boolean setPackageFlag(int userId, String packageName, boolean enabled) throws RemoteException;

  int checkOperation(String name, String value, boolean enabled, int userId, String packageName) throws RemoteException;

  void reportTask(int taskId, IBinder token, String name, int flags) throws RemoteException;

  void reset() throws RemoteException;

  void noteOperation(int userId, int uid, String packageName, String operation) throws RemoteException;

  int[] getRunningUserIds() throws RemoteException;

  boolean hasPackage(int userId, String packageName) throws RemoteException;

  boolean isReady() throws RemoteException;

  long getPackageTime(int userId, String packageName) throws RemoteException;

  RecordSlice queryPackage(int userId, String packageName) throws RemoteException;

  PackageKey getPackageKey(int userId, String packageName) throws RemoteException;

  RecordSlice getServices(int userId, int uid, String callingPackage) throws RemoteException;

  RecordSlice queryRecords(int userId, int uid, int flags, String callingPackage) throws RemoteException;
  void setPackageTime(int userId, long time, String callingPackage) throws RemoteException;

}
