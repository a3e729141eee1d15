package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A bookmarked site: title, address, icon, menu and the divider.
 */
public final class FavouriteViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public TextView tvUrl;
    public ImageView ivIco;
    public ImageView ivMenu;
    public View vSplit;

    public FavouriteViewHolder(View itemView) {
        super(itemView);
    }
}
