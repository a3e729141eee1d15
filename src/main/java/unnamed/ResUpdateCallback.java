package unnamed;

import android.app.AlertDialog;

import com.daldato.cloneapp.MainActivity;

/**
 * "Update now" of the resource-update dialog: shows the progress dialog, reads the package's
 * resource catalog from the server off the main thread, then starts the download. If the catalog
 * can't be read (or there is nothing to download) the dialog closes and the clone opens as it is.
 */
public final class ResUpdateCallback implements Runnable {
    public final MainActivity activity;
    public final String pkg;
    public final boolean withSize;
    public final Runnable openTask;

    public ResUpdateCallback(MainActivity activity, String pkg, boolean withSize, Runnable openTask) {
        this.activity = activity;
        this.pkg = pkg;
        this.withSize = withSize;
        this.openTask = openTask;
    }

    @Override
    public void run() {
        final AlertDialog dialog = ResUpdateUtil.showProgressDialog(activity, pkg, null);
        ResUpdateUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                AssetPackSpec spec = null;
                try {
                    spec = CacheManager.getInstance(activity).loadCatalog(pkg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final AssetPackSpec found = spec;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            ResUpdateUtil.dismissSafely(dialog);
                            return;
                        }
                        if (found == null || !found.available) {
                            ResUpdateUtil.dismissSafely(dialog);
                            openTask.run();
                            return;
                        }
                        ResUpdateUtil.startDownload(activity, pkg, found, dialog, null);
                    }
                });
            }
        });
    }
}
