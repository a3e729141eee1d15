package unnamed;

/** A row of the link opener list: a section header (title) or an app entry (info). */
public final class LinkOpenerRow {
    public final String header;
    public final LinkAppInfo info;

    public LinkOpenerRow(String header, LinkAppInfo info) {
        this.header = header;
        this.info = info;
    }
}
