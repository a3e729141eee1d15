package unnamed;

/** Told when a page has finished loading: success, status code, URL and description. */
public interface PageLoadListener {
    void onLoadFinished(boolean success, int statusCode, String url, String description);
}
