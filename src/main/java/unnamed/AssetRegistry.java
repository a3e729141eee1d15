package unnamed;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Where each package's asset packs come from (config URL without query) and are stored. */
public final class AssetRegistry {
    public static final String tag = "AssetRegistry";
    public static final Map urlMap = new java.util.concurrent.ConcurrentHashMap();
    private static final Map<String, File> directories = new java.util.concurrent.ConcurrentHashMap<>();

    private AssetRegistry() {
    }

    public static void setDirectory(String packageName, File directory) {
        directories.put(packageName, directory);
    }

    public static void setDirectory(String packageName, String directory) {
        setDirectory(packageName, new File(directory));
    }

    public static File getDirectory(String packageName) {
        return directories.get(packageName);
    }
}
