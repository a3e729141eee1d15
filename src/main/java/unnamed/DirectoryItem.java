package unnamed;

/** One item of a motion photo's container directory: its MIME type, length and padding. */
public final class DirectoryItem {
    public final String mime;
    public final long length;
    public final long padding;

    public DirectoryItem(String mime, long length, long padding) {
        this.mime = mime;
        this.length = length;
        this.padding = padding;
    }
}
