package unnamed;

/**
 * A page of the browser screen that handles the back key itself; true means it was handled.
 */
public interface DownloadEventListener {
    boolean onBackPressed();
}
