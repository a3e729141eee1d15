package unnamed;

import java.util.List;

public final class ListWindow {
    public final FrozenList items;
    public final long start;
    public final long end;

    public ListWindow(List<?> list, long start, long end) {
        this.items = FrozenList.copyOf(list);
        this.start = start;
        this.end = end;
    }
}
