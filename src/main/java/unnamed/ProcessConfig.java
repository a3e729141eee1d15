package unnamed;

import java.io.File;

/**
 * Host process set-up run by ServiceProvider before any service is registered: makes sure the
 * engine's own directories exist, so the services that load from them find them. Runs once per
 * process.
 */
public final class ProcessConfig {
    private static ProcessConfig instance;
    private boolean initialized;

    public static synchronized ProcessConfig getInstance() {
        if (instance == null) {
            instance = new ProcessConfig();
        }
        return instance;
    }

    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        ensureDir(StoragePaths.chaosDir);
        ensureDir(StoragePaths.systemDir);
        ensureDir(StoragePaths.dataDir);
        ensureDir(StoragePaths.userDir);
        ensureDir(StoragePaths.getApkRootDir(false));
        initialized = true;
    }

    private static void ensureDir(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }
}
