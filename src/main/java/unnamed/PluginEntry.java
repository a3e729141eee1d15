package unnamed;

/** A clone: the user (space) it lives in and its package. */
public final class PluginEntry {
    public final int userId;
    public final String packageName;

    public PluginEntry(int userId, String packageName) {
        this.userId = userId;
        this.packageName = packageName;
    }
}
