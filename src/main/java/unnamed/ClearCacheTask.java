/*
 * Reads the clone's user id and package from the activity's plugin info, then empties the cache
 * and code_cache folders under its data dir and the cache folder under its user dir.
 */
package unnamed;

import java.io.File;

import com.daldato.cloneapp.PlugAppStorageActivity;

/** Worker of the storage screen: empties the clone's cache folders, then measures again. */
public final class ClearCacheTask implements Runnable {
    public final PlugAppStorageActivity activity;
    public final byte kind;

    public ClearCacheTask(PlugAppStorageActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        int userId = activity.pluginInfo.userId;
        String pkg = activity.pluginInfo.packageName;
        File data = StoragePaths.getDataDir(userId, pkg);
        FileUtils2.deleteContents(new File(data, "cache"));
        FileUtils2.deleteContents(new File(data, "code_cache"));
        FileUtils2.deleteContents(new File(StoragePaths.getUserDir(userId, pkg), "cache"));
        // Runs after the deletions, so the sizes the screen measures again reflect the emptied
        // folders.
        activity.loadSizes();
    }
}
