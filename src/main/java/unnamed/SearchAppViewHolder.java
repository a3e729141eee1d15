package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An installed app found by search: icon, name, add button.
 */
public final class SearchAppViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivIcon;
    public TextView tvName;
    public ImageView ivBtn;

    public SearchAppViewHolder(View itemView) {
        super(itemView);
    }
}
