package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page of a tabbed screen's pager, holding the page's views.
 */
public final class CompressDoneViewHolder extends RecyclerView.ViewHolder {
    public final ListPageBinding binding;

    public CompressDoneViewHolder(ListPageBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
