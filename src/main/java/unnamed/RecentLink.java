package unnamed;

/** A link opened recently: its page title (may be empty) and address. */
public final class RecentLink {
    public String title;
    public String url;
    public long time;

    public RecentLink(String title, String url, long time) {
        this.title = title;
        this.url = url;
        this.time = time;
    }
}
