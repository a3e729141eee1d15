package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderRecycler extends RecyclerView.ViewHolder {
    public final ListPageBinding binding;

    /**
     * Passes the page's root to the base constructor and keeps the page's views.
     */
    public HeaderRecycler(ListPageBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
