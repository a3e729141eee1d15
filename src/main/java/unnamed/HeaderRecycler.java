package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderRecycler extends RecyclerView.ViewHolder {
    public final HeaderHolder binding;

    /**
     * Passes the page's root to the base constructor and keeps the page's views.
     */
    public HeaderRecycler(HeaderHolder binding) {
        super(binding.root);
        this.binding = binding;
    }
}
