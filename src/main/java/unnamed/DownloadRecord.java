package unnamed;

/**
 * A game being downloaded (the values of SharedState's id -> state table): the game, its state
 * and progress (0..100), whether it waits, is paused or done, and when it last changed.
 */
public class DownloadRecord {
    public DownloadInfo info;
    public int progress;
    public int status;
    public boolean waiting;
    public boolean paused;
    public boolean autoStart;
    public boolean done;
    public long updateTime;
}
