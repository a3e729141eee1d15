package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Where the resource (asset pack / OBB) server is: the base address the main screen sets, and per
 * content type a folder address the server's config named ("dir"), which then replaces
 * baseUrl/api/&lt;type&gt; for that type.
 */
public final class AssetConfig {
    public static volatile String baseUrl = "";
    public static final ConcurrentHashMap<String, String> dirOverrides = new ConcurrentHashMap<>();

    public static void setDirOverride(String contentType, String dir) {
        dirOverrides.put(contentType, dir);
    }

    /** The address of file in version of contentType's resources. */
    public static String buildPath(String contentType, String version, String file) {
        String dir = dirOverrides.get(contentType);
        if (dir == null) {
            dir = baseUrl + "/api/" + contentType;
        }
        return (dir.endsWith("/") ? dir : dir + "/") + version + "/" + file;
    }
}
