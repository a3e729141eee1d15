package unnamed;

/** One entry of the browser's search history: title, URL, and type 0 (a search) or 1 (a site). */
public class SearchRecord {
    public String title;
    public String url;
    public int type;

    public SearchRecord() {
    }

    public SearchRecord(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }
}
