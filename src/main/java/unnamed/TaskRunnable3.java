package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.welrovex.chaos.host.content.CSyncRecordKey;
import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One runnable class for several background jobs; `kind` picks the job and `target` is the
 * object it works on, cast to the type that job expects.
 */
public final class TaskRunnable3 implements Runnable {
    public final Object target;
    public final byte kind;

    public TaskRunnable3(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                loadSyncState((SyncContentService) target);
                return;
            case 18:
                // Touching the loader's parent chain once it is built makes sure lazily
                // protected (DexGuard) loaders finish their setup off the creating thread.
                ClassLoader loader = (ClassLoader) target;
                while (loader != null) {
                    loader = loader.getParent();
                }
                return;
            case 20:
                DownloadItem item = (DownloadItem) target;
                VideoDownloadManager.getInstance().removeTask(item.id);
                return;
            case 26:
                loadTransferApps((TransferAppFragment) target);
                return;
            default:
                return;
        }
    }

    /**
     * Runs on the sync thread when the content service starts: finds the sync adapters of the
     * clones, then reads back sync/config.ini (version, users; per user the records and the user's
     * sync flag). A file that fails to parse is deleted so the next start begins clean.
     */
    private static void loadSyncState(SyncContentService service) {
        try {
            Intent intent = new Intent("android.content.SyncAdapter");
            List list = CRuntime.appContext.getPackageManager().queryIntentServices(intent, 128);
            service.loadSyncAdapters(new HashMap(), list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(new File(StoragePaths.dataDir, "sync"), "config.ini");
        if (!file.exists()) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int length = (int) file.length();
            byte[] buf = new byte[length];
            if (in.read(buf) != length) {
                return;
            }
            parcel.unmarshall(buf, 0, length);
            parcel.setDataPosition(0);
            parcel.readInt();
            int users = parcel.readInt();
            synchronized (service.syncStatusByUser) {
                service.syncStatusByUser.clear();
                for (int u = 0; u < users; u++) {
                    int userId = parcel.readInt();
                    int count = parcel.readInt();
                    Map records = new HashMap();
                    for (int r = 0; r < count; r++) {
                        SyncStatus status = new SyncStatus(parcel);
                        Account account = new Account(status.key.account.name, status.key.account.type);
                        records.put(new CSyncRecordKey(account, status.key.authority), status);
                    }
                    service.syncStatusByUser.put(userId, records);
                    synchronized (service.userSyncEnabled) {
                        service.userSyncEnabled.put(userId, parcel.readInt() == 1);
                    }
                }
            }
        } catch (Throwable e) {
            file.delete();
        } finally {
            parcel.recycle();
            IoUtils.closeQuietly(in);
        }
    }

    /** Loads the clones off the main thread, then shows them (or the empty view) on the UI thread. */
    private static void loadTransferApps(final TransferAppFragment fragment) {
        final ArrayList apps = ConfigManager.getInstance().loadPackages(false);
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.items = apps;
                fragment.loadingLayout.setVisibility(View.GONE);
                if (apps.size() > 0) {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
