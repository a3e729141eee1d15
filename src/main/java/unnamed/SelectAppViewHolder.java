package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** An app whose icon can be picked for a clone. */
public final class SelectAppViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public ImageView icon;
    public LinearLayout container;

    public SelectAppViewHolder(View itemView) {
        super(itemView);
    }
}
