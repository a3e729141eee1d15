package unnamed;

/** A row of a sectioned list: its view type, and the value or header data it shows. */
public final class ListItem {
    public final int viewType;
    public final Object value;
    public final Object data;

    public ListItem(int viewType, Object value, Object data) {
        this.viewType = viewType;
        this.value = value;
        this.data = data;
    }
}
