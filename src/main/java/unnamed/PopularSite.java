package unnamed;

/** A site the browser's home page offers: its address, picture (img) or icon, name and order. */
public final class PopularSite {
    public int id;
    public String url;
    public String img;
    public String domain;
    public int sort;
    public int type;
}
