package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoListPageViewHolder extends RecyclerView.ViewHolder {
    public final ListPageBinding binding;

    /**
     * Passes the page's root to the base constructor and keeps the page's views.
     */
    public VideoListPageViewHolder(ListPageBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
