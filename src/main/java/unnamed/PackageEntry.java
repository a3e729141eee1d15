package unnamed;

/** One package of the resource-update list: package name, resource type, config URL (or null); label when known. */
public final class PackageEntry {
    public final String name;
    public final int type;
    public final String url;
    public String label;

    public PackageEntry(String name, int type, String url) {
        this.name = name;
        this.type = type;
        this.url = url;
    }
}
