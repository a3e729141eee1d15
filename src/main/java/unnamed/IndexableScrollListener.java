/*
 * Forwards every RecyclerView scroll event to the held layout by calling its d method after the
 * base handler has run.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import me.yokeyword.indexablerv.IndexableLayout;

public final class IndexableScrollListener extends RecyclerView.OnScrollListener {
    public final IndexableLayout indexableLayout;

    public IndexableScrollListener(IndexableLayout indexableLayout) {
        super();
        this.indexableLayout = indexableLayout;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        indexableLayout.d();
    }
}
