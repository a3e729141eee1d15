package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A video row in the compress picker. */
public final class CompressVideoViewHolder extends RecyclerView.ViewHolder {
    public final CompressVideoViews views;

    public CompressVideoViewHolder(CompressVideoViews views) {
        super(views.root);
        this.views = views;
    }
}
