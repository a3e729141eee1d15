package unnamed;

/**
 * What VideoDownloadManager tells the download lists (the downloads screen, the browser's
 * downloading dialog) about a task.
 */
public interface DownloadListener {
    /** The task list changed as a whole. */
    void onDownloadAdded(DownloadItem item);

    /** Progress or state of one task changed. */
    void onStatusChanged(DownloadItem item);

    /** A task finished; it has left the list. */
    void onComplete(DownloadItem item, boolean removedByUser);

    void onError(DownloadItem item);

    void onThumbnailChanged(DownloadItem item);
}
