package unnamed;

/**
 * One entry of the browser's search history: title, URL, and type 0 (a search) or 1 (a site). As
 * a HotKeyword its value is the URL, so a tapped history row opens like a suggestion.
 */
public class SearchRecord extends HotKeyword {
    public String url;
    public int type;

    public SearchRecord() {
    }

    public SearchRecord(String title, String url, int type) {
        super(title, url);
        this.url = url;
        this.type = type;
    }
}
