package unnamed;

/** A web version of an app: its index (which names its package and start page) and its label. */
public final class WebEntry {
    public final int index;
    public final String name;

    public WebEntry(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
