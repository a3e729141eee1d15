package unnamed;

/** A package whose resources need downloading: type, server version, total size, and full or incremental. */
public final class PackageUpdate {
    public final int type;
    public final int version;
    public final long totalSize;
    public final String packageName;
    public final boolean full;

    public PackageUpdate(int type, int version, long totalSize, String packageName, boolean full) {
        this.type = type;
        this.version = version;
        this.totalSize = totalSize;
        this.packageName = packageName;
        this.full = full;
    }
}
