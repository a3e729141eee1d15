package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page of a tabbed screen's pager, holding the page's views.
 */
public final class CompressTaskViewHolder extends RecyclerView.ViewHolder {
    public final CompressTaskBinding binding;

    public CompressTaskViewHolder(CompressTaskBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
