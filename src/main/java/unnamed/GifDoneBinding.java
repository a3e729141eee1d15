package unnamed;

/**
 * Three views (or values) kept together: for the GIF maker's done page (kind 15) the page, the
 * view shown while there is no GIF and the list of GIFs.
 */
public final class GifDoneBinding {
    public final byte kind;
    public final Object root;
    public final Object emptyView;
    public final Object gifList;
    public final boolean flag;

    public GifDoneBinding(byte kind, Object root, Object emptyView, Object gifList, boolean flag) {
        this.kind = kind;
        this.root = root;
        this.emptyView = emptyView;
        this.gifList = gifList;
        this.flag = flag;
    }
}
