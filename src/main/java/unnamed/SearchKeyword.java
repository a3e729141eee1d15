package unnamed;

/** A search suggestion: a history keyword (type 0) or a site (type 1, with its url). */
public final class SearchKeyword {
    public int type;
    public String text;
    public String url;

    public SearchKeyword(int type, String text, String url) {
        this.type = type;
        this.text = text;
        this.url = url;
    }
}
