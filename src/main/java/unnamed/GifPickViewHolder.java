package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page of a tabbed screen's pager, holding the page's views.
 */
public final class GifPickViewHolder extends RecyclerView.ViewHolder {
    public final GifTaskPageBinding binding;

    public GifPickViewHolder(GifTaskPageBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
