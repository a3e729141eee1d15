package unnamed;

/**
 * Download events as the browser home page receives them: the download manager's, plus the
 * page's own refresh and reset of its task list.
 */
public interface TabEventListener extends DownloadListener {
    void onDownloadsRefresh();

    void onTasksReset();
}
