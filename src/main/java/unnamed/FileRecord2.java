package unnamed;

/** A video file on the device: its path, duration (createdAt, ms) and size (updatedAt, bytes). */
public final class FileRecord2 {
    public String name;
    public long createdAt;
    public long updatedAt;

    public FileRecord2(String name, long createdAt, long updatedAt) {
        this.name = name;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
