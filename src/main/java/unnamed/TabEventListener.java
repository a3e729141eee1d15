package unnamed;

/**
 * Download events as the browser home page receives them.
 */
public interface TabEventListener {
    void onDownloadAdded(DownloadItem item);

    void onTaskProgress(DownloadItem item);

    void onTaskFinished(DownloadItem item, boolean finished);

    void onTaskFailed(DownloadItem item);

    void onTaskPaused(DownloadItem item);

    void onDownloadsRefresh();

    void onTasksReset();
}
