package unnamed;

/** A game being downloaded: the game, and how far (0..100) with its state and start time. */
public class DownloadRecord {
    public DownloadInfo info;
    public int progress;
    public int status;
    public long startTime;
}
