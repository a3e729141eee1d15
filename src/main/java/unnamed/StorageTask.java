package unnamed;

import com.daldato.cloneapp.PlugAppStorageActivity;

/**
 * Worker of the storage screen (kind 1, after the user confirmed): stops the clone, clears all of
 * its data through the engine, then measures again.
 */
public final class StorageTask implements Runnable {
    public final PlugAppStorageActivity activity;
    public final byte kind;

    public StorageTask(PlugAppStorageActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        int userId = activity.pluginInfo.userId;
        String pkg = activity.pluginInfo.packageName;
        IoUtils.stopApp(userId, pkg);
        try {
            PluginManagerClient.getInstance().getService().clearData(userId, pkg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.loadSizes();
    }
}
