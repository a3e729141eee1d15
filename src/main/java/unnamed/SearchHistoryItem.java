package unnamed;

/**
 * A row of the browser's search suggestions: keyword holds the search type (the engine index the
 * search runs with), title the text searched for and url the page to open (may be null).
 */
public final class SearchHistoryItem {
    public int keyword;
    public String title;
    public String url;

    public SearchHistoryItem(int keyword, String title, String url) {
        this.keyword = keyword;
        this.title = title;
        this.url = url;
    }
}
