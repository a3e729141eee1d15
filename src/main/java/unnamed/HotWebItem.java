package unnamed;

/** A popular site shown on the browser's home page. */
public class HotWebItem {
    public String title;
    public String url;
    public String icon;

    public HotWebItem() {
    }

    public HotWebItem(String title, String url, String icon) {
        this.title = title;
        this.url = url;
        this.icon = icon;
    }
}
