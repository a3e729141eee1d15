package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** A section row of the clone picker; its views are found when it is bound. */
public final class CloneSectionViewHolder extends RecyclerView.ViewHolder {
    public CloneSectionViewHolder(View itemView) {
        super(itemView);
    }
}
