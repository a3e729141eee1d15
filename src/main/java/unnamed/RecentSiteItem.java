package unnamed;

/**
 * A recently visited site of the private browser.
 */
public final class RecentSiteItem {
    public String title;
    public String url;
}
