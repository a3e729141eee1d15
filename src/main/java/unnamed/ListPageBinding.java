package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list page of a tabbed screen: its list and the view shown while the list is empty.
 */
public final class ListPageBinding {
    public final FrameLayout root;
    public final View emptyView;
    public final RecyclerView recyclerView;
    public final byte kind;

    public ListPageBinding(FrameLayout root, View emptyView, RecyclerView recyclerView, byte kind) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }
}
