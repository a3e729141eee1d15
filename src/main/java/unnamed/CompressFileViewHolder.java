package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** A compressed file's row. */
public final class CompressFileViewHolder extends RecyclerView.ViewHolder {
    public final CompressFileViews views;

    public CompressFileViewHolder(CompressFileViews views) {
        super((View) views.root);
        this.views = views;
    }
}
