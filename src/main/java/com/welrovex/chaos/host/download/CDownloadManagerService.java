/*
 * Keeps one process-wide list of download requests, stores it as a marshalled Parcel in the
 * download config file, and maps system download-complete broadcasts back to the request that owns
 * the download id. The constructor loads the file first, then drops entries whose id the system
 * downloads provider no longer lists. Every change goes through scheduleSave, which posts a write
 * to a main-looper handler, and enqueueDownload raises a revision counter that queryDownloads
 * compares with the caller's last value. All access to the list locks on the list itself.
 */
package com.welrovex.chaos.host.download;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.welrovex.chaos.host.ICDownloadManager;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CDownloadRequest;
import com.welrovex.chaos.tools.utils.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CDownloadManagerService extends ICDownloadManager.Stub {

    /**
     * Holds CDownloadRequest objects and also serves as the lock for every read or write of them,
     * including the file save.
     */
    private final List requests;
    /**
     * Starts at 1 and changes only in enqueueDownload. It is volatile because queryDownloads
     * returns it after leaving the lock.
     */
    private volatile int revision;
    /**
     * Filled lazily by getInstance under the class lock.
     */
    static CDownloadManagerService instance;
    private Handler handler;
    private List listeners;
    private final int version;

    public CDownloadManagerService() {
        requests = new ArrayList();
        listeners = new ArrayList();
        revision = 1;
        version = 1;
        // Saves run on the main thread, whichever thread scheduled them.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // message 1 persists the request list
                switch (message.what) {
                    case 1:
                        saveRequests();
                        break;
                }
            }


        };
        // Loading must come first: syncWithDownloads prunes the entries that loadRequests has just
        // read.
        loadRequests();
        syncWithDownloads();
    }

    private void loadRequests() {
        requests.clear();
        File file = CEnvironment.getDownloadConfigFile();
        if (file.exists()) {
            Parcel parcel = Parcel.obtain();
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                // The whole file is read in one read call. If fewer bytes arrive than the file
                // length, nothing is parsed and the list stays empty.
                int fileLen = (int) file.length();
                byte[] data = new byte[fileLen];
                int read = inputStream.read(data);
                inputStream.close();
                if (read == fileLen) {
                    int update = 0;
                    parcel.unmarshall(data, 0, fileLen);
                    parcel.setDataPosition(0);
                    // files written before format version 1 are rewritten in the current format
                    if (parcel.readInt() < 1) {
                        update = 1;
                    }
                    synchronized (requests) {
                        // The layout is a version int, then a count, then that many requests, each
                        // read by the CDownloadRequest parcel constructor in order.
                        int size = parcel.readInt();
                        for (int i = 0; i < size; i++) {
                            requests.add(new CDownloadRequest(parcel));
                        }
                        // saveRequests locks the same list. Java monitors are reentrant, so
                        // calling it here while already holding the lock does not block.
                        if (update != 0) {
                            saveRequests();
                        }
                    }
                } else {
                    // Nulling the parcel after recycling keeps the finally block from recycling it
                    // a second time.
                    parcel.recycle();
                    parcel = null;
                }
            } catch (Exception e) {
                // A parse failure part-way leaves whatever requests were added before it in the
                // list.
                e.printStackTrace();
            } finally {
                if (parcel != null) {
                    parcel.recycle();
                }
                IOUtil.closeQuietly(inputStream);
            }
        }
    }


    /**
     * Queries only the _id column of the app's own downloads and keeps just the stored requests
     * whose downloadId still appears there.
     */
    private void syncWithDownloads() {
        try {
            Cursor cursor = CRuntime.context.getContentResolver().query(Uri.parse("content://downloads/my_downloads"), new String[]{"_id"}, null, null, null);
            if (cursor != null) {
                // An empty result means the provider knows none of the downloads, so every stored
                // request is dropped.
                if (cursor.getCount() > 0) {
                    HashSet ids = new HashSet();
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getLong(0));
                    }
                    boolean changed = false;
                    synchronized (this.requests) {
                        Iterator iterator = this.requests.iterator();
                        while (iterator.hasNext()) {
                            // Each long id is boxed to Long, matching the Longs in the set. For
                            // example, with stored ids 5 and 9 and a provider listing only 5,
                            // entry 9 is removed.
                            if (!ids.contains(((CDownloadRequest) iterator.next()).downloadId)) {
                                iterator.remove();
                                changed = true;
                            }
                        }
                    }
                    if (changed) {
                        scheduleSave(false);
                    }
                } else {
                    int size = requests.size();
                    synchronized (requests) {
                        requests.clear();
                    }
                    if (size > 0) {
                        scheduleSave(false);
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any pending save is removed before a new one is posted, so at most one is queued. Each
     * unforced call pushes the write five seconds out again, and a forced call replaces a pending
     * delayed save with an immediate one.
     */
    private void scheduleSave(boolean force) {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, force ? 0 : 5000L);
    }

    /**
     * The first call builds the service, which reads the config file and queries the downloads
     * provider on the calling thread.
     */
    public static CDownloadManagerService getInstance() {
        synchronized (CDownloadManagerService.class) {
            if (instance == null) {
                instance = new CDownloadManagerService();
            }
        }
        return instance;
    }


    /**
     * Listeners run while the listeners lock is held. An onComplete that adds or removes a
     * listener on the same thread would break the ArrayList iterator.
     */
    public void notifyDownloadComplete(long downloadId) {
        synchronized (listeners) {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ((DownloadListener) iterator.next()).onComplete(downloadId);
            }
        }
    }

    @Override
    public void cancelTask(String s) {

    }

    @Override
    public void enqueueDownload(CDownloadRequest request) {
        // The revision bump and the add share one lock, so queryDownloads never sees the new
        // revision without the new request.
        synchronized (requests) {
            revision++;
            requests.add(request);
        }

        scheduleSave(false);
    }

    /**
     * Writes a version int of 1, the count, and each request, matching what loadRequests reads.
     * The lock keeps the list from changing mid-write.
     */
    public void saveRequests() {
        File file = null;
        synchronized (requests) {
            FileOutputStream fileOutputStream = null;
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeInt(1);
                parcel.writeInt(requests.size());
                for (int i = 0; i < requests.size(); i++) {
                    ((CDownloadRequest) requests.get(i)).writeToParcel(parcel, 0);
                }
                byte[] data = parcel.marshall();
                parcel.recycle();
                file = CEnvironment.getDownloadConfigFile();
                // FileOutputStream truncates the existing file before the new bytes are written.
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable th2) {
                parcel.recycle();
                throw th2;
            } finally {
                IOUtil.closeQuietly(fileOutputStream);
            }

        }

    }


    /**
     * Rewrites a broadcast for a receiver component. Non-matching actions, missing ids and
     * requests with no package pass through unchanged. Unknown ids and mismatched package or class
     * give null. An exact match gives a new DOWNLOAD_COMPLETED intent. For example, a request for
     * package a with class R, delivered to a/R, yields a new intent. Delivered to a/S or b/X, it
     * yields null.
     */
    @Override
    public Intent createDownloadIntent(Intent intent, ComponentName component) {
        if (!TextUtils.equals("android.intent.action.DOWNLOAD_COMPLETE", intent.getAction())) {
            return intent;
        }
        // Without the extra the value defaults to -1, and any id of -1 or below counts as absent.
        // An id of 0 goes through.
        long downloadId = intent.getLongExtra("extra_download_id", -1L);
        if (downloadId <= -1L) {
            return intent;
        }
        CDownloadRequest downloadRequest = null;
        synchronized (requests) {
            for (int i = 0; i < requests.size(); i++) {
                CDownloadRequest candidate = (CDownloadRequest) requests.get(i);
                if (candidate.downloadId == downloadId) {
                    downloadRequest = candidate;
                    break;
                }
            }
        }

        if (downloadRequest != null) {
            // Listeners are told on every call that finds the request, before the component is
            // checked, so one broadcast checked against several components notifies them several
            // times.
            notifyDownloadComplete(downloadId);

            // A request with no package puts no limit on receivers, so the original intent goes to
            // everyone.
            if (TextUtils.isEmpty(downloadRequest.packageName)) {
                return intent;
            }
            if (TextUtils.equals(downloadRequest.packageName, component.getPackageName())) {
                if (TextUtils.isEmpty(downloadRequest.className)) {
                    return intent;
                }
                if (TextUtils.equals(downloadRequest.className, component.getClassName())) {
                    Intent completedIntent = new Intent("android.intent.action.DOWNLOAD_COMPLETED");
                    completedIntent.setClassName(downloadRequest.packageName, downloadRequest.className);
                    if (downloadRequest.notificationExtras != null) {
                        completedIntent.putExtra("notificationextras", downloadRequest.notificationExtras);
                    }
                    completedIntent.setData(ContentUris.withAppendedId(Uri.parse("content://downloads/my_downloads"), downloadRequest.downloadId));
                    component.getClassName();
                    return completedIntent;
                } else {
                    component.getClassName();
                    return null;
                }


            } else {
                component.getClassName();
            }

        } else {
            component.getClassName();
        }
        return null;
    }


    @Override
    public IBinder getProxyBinder(IBinder iBinder) {
        // Each call wraps the given binder in a new forwarding proxy.
        return new IDownloadManagerProxy(iBinder);
    }

    /**
     * The int is the caller's last-seen revision. If it is older, the whole list, not a
     * difference, is appended to the caller's list, and the current revision is returned. For
     * example, passing 0 while the revision is 3 copies everything and returns 3. Passing 3 next
     * time copies nothing.
     */
    @Override
    public int queryDownloads(int i, List downloadRequests) {
        synchronized (requests) {
            if (revision > i && downloadRequests != null) {
                downloadRequests.addAll(requests);
            }
        }
        return revision;
    }

    public interface DownloadListener {
        void onComplete(long downloadId);
    }


    /**
     * Passes each binder call on to the wrapped remote with the calling identity cleared. The
     * remote side therefore sees this process as the caller, not the original client.
     */
    private static class IDownloadManagerProxy extends Binder {

        private IBinder remote;

        public IDownloadManagerProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public String getInterfaceDescriptor() {
            // The identity is restored on every exit path. A RemoteException gives null instead of
            // being thrown.
            long token = Binder.clearCallingIdentity();
            try {
                String ret = this.remote.getInterfaceDescriptor();
                Binder.restoreCallingIdentity(token);
                return ret;
            } catch (RemoteException e) {
                Binder.restoreCallingIdentity(token);
                return null;
            } catch (Throwable th) {
                Binder.restoreCallingIdentity(token);
                throw th;
            }
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            long token = Binder.clearCallingIdentity();
            try {
                // Returns the remote transact result as is. The finally block restores identity
                // even when transact throws.
                return this.remote.transact(code, data, reply, flags);
            } finally {
                Binder.restoreCallingIdentity(token);
            }

        }

    }
}
