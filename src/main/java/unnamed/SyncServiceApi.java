package unnamed;

import android.accounts.Account;
import android.content.ISyncStatusObserver;
import android.content.SyncRequest;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface SyncServiceApi extends IInterface {

    void cancelSync(int userId, Account account, String authority) throws RemoteException;

    ArrayList getPeriodicSyncs(int userId, Account account, String authority) throws RemoteException;

    void requestSync(int userId, Account account, String authority, Bundle extras) throws RemoteException;

    boolean isSyncPending(int userId, Account account, String authority) throws RemoteException;

    boolean isSyncActive(int userId, Account account, String authority) throws RemoteException;

    void setIsSyncable(int userId, Account account, String authority, boolean syncable) throws RemoteException;

    void addPeriodicSync(int userId, Account account, String authority, Bundle extras, long pollFrequency) throws RemoteException;

    void syncAsUser(int userId, SyncRequest request) throws RemoteException;

    void addStatusChangeListener(int mask, ISyncStatusObserver observer) throws RemoteException;

    int getIsSyncable(int userId, Account account, String authority) throws RemoteException;

    void removeStatusChangeListener(int mask, int userId, ISyncStatusObserver observer) throws RemoteException;

    String[] getSyncAdapterPackagesForAuthorityAsUser(int userId, String authority) throws RemoteException;

    void registerContentObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userId) throws RemoteException;

    void notifyChange(Uri uri, IContentObserver observer, boolean syncToNetwork, int flags, int userId) throws RemoteException;

    void setMasterSyncAutomatically(int userId, boolean enabled) throws RemoteException;

    void unregisterContentObserver(IContentObserver observer) throws RemoteException;

    void cancelRequest(int userId, Account account, String authority, Bundle extras) throws RemoteException;

    boolean isSyncAutomatically(int userId, Account account, String authority) throws RemoteException;

    void cancelSyncRequest(int userId, SyncRequest request) throws RemoteException;

    ArrayList getCurrentSyncs(int userId) throws RemoteException;

    void setSyncableState(int userId, Account account, String authority, int syncable) throws RemoteException;

    boolean isMasterSyncAutomatically(int userId) throws RemoteException;
}
