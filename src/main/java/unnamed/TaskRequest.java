package unnamed;

/**
 * A stored row of the compression queue, read back at start.
 */
public final class TaskRequest {
    public long id;
    public String srcPath;
    public String outputPath;
    public int preset;
    public int state;
}
