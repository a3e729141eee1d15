package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page of a tabbed screen's pager, holding the page's views.
 */
public final class GifDoneViewHolder extends RecyclerView.ViewHolder {
    public final GifDoneBinding binding;

    public GifDoneViewHolder(GifDoneBinding binding) {
        super((android.view.View) binding.root);
        this.binding = binding;
    }
}
