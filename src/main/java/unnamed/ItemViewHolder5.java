package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** A section row of the clone picker; its views are found when it is bound. */
public final class ItemViewHolder5 extends RecyclerView.ViewHolder {
    public ItemViewHolder5(View itemView) {
        super(itemView);
    }
}
