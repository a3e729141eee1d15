package unnamed;

/** A row of the clone history: a package and when a clone of it was made. */
public final class AppEntry {
    public String packageName;
    public long createTime;
    /** The app's label, for showing the row. */
    public String appName;
}
