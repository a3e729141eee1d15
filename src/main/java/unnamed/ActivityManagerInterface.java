package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ParceledListSlice;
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

  BadgeTarget getProcessInfoByPid(int userId) throws RemoteException;
  IBinder getContentProvider(int userId, ProviderInfo info) throws RemoteException;
  void finishActivity(PendingResultState result) throws RemoteException;
  boolean hasRunningTask(int userId, String target) throws RemoteException;

  Intent startActivityFromClient(int uid, int callingUid, AppThread thread, IBinder token, String resolvedType, String resultWho, Intent intent, ActivityInfo info, Bundle options, int userId) throws RemoteException;


  void registerReceiver(int uid, AppThread thread, IBinder token, IntentFilter intentFilter) throws RemoteException;

  IntentFilter filterPluginActions(IntentFilter intentFilter) throws RemoteException;

  void startPluginService(Intent target, int userId) throws RemoteException;
  boolean hasReceiverFor(Intent target, int userId) throws RemoteException;
  Intent[] startActivities(int userId, AppThread thread, IBinder token, Intent[] intents, ActivityInfo[] infos, Bundle options) throws RemoteException;

  int getNeighborTaskId(int uid, IBinder token, int code, boolean force) throws RemoteException;
  int getTokenFlag(int uid, IBinder token) throws RemoteException;
  void registerPluginClient(int uid, AppThread thread, IBinder token, int requestCode, ComponentName component) throws RemoteException;

  ArrayList getPackageBadges() throws RemoteException;
  int checkPermission(String name, int pid, int uid, int userId, String packageName) throws RemoteException;
  void releaseBinder(IBinder binder) throws RemoteException;

  String getSetting(int pid, int uid, String packageName) throws RemoteException;

  int checkStartActivity(int uid, String target) throws RemoteException;
  String getPendingTargetPackage(int uid, IBinder token) throws RemoteException;
  void killProcessesFor(int userId, String packageName) throws RemoteException;
  String[] getPackagesForPid(int userId) throws RemoteException;
  int getUserIdByPid(int id) throws RemoteException;
  boolean hasTask(int userId) throws RemoteException;
  void unbindPluginClient(int uid, AppThread thread, IBinder token) throws RemoteException;
  void recordRemoval(int userId, String packageName) throws RemoteException;
  void releaseProcessBinder(int uid, AppThread thread, IBinder token) throws RemoteException;
  boolean isThrottled(int userId, String packageName) throws RemoteException;
  boolean queryComponentResult(int userId, String packageName, ComponentName component, int flags) throws RemoteException;
  void addRecord(int uid, AppThread thread, IBinder token, ComponentName component, int code, int flags, String action, String resolvedType, int requestCode, Intent intent, int pid, int callingUid, int userId) throws RemoteException;

  void stopPluginActivity(int userId, String packageName) throws RemoteException;
  ParceledListSlice getTaskList(int userId, int uid, String packageName) throws RemoteException;
  void putSetting(int userId, int uid, String packageName, String value) throws RemoteException;
  void removeSetting(int userId, int uid, String packageName) throws RemoteException;
  boolean startPluginIntent(Intent target, int userId) throws RemoteException ;
  ArrayList getProcessMemory(int userId) throws RemoteException;

  void sendRegisterMessage(int userId, String packageName) throws RemoteException;

  void releaseDeadBinder(IBinder binder) throws RemoteException;

  boolean hasVisibleTask(int userId, String packageName, boolean enabled) throws RemoteException;

  int getOrCreateProcess(String name, String value, boolean enabled, int userId, String packageName) throws RemoteException;

  void storeIntentRecord(int taskId, IBinder token, String name, int flags) throws RemoteException;

  void resetFocus() throws RemoteException;

  void updateBadge(int userId, int uid, String packageName, String operation) throws RemoteException;

  int[] getRunningUids() throws RemoteException;

  boolean consumeRestart(int userId, String packageName) throws RemoteException;

  boolean isSystemReady() throws RemoteException;

  long getLastStartTime(int userId, String packageName) throws RemoteException;

  ParceledListSlice getRunningProcesses(int userId, String packageName) throws RemoteException;

  PackageKey findPackageRecord(int userId, String packageName) throws RemoteException;

  ParceledListSlice getServices(int userId, int uid, String callingPackage) throws RemoteException;

  ParceledListSlice getRecentTasks2(int userId, int uid, int flags, String callingPackage) throws RemoteException;
  void recordStartTime(int userId, long time, String callingPackage) throws RemoteException;

}
