package unnamed;

/** A finished compression in the output folder: its file's path, name, size and modification time. */
public final class CompressFileItem {
    public String path;
    public String name;
    public long size;
    public long lastModified;
}
