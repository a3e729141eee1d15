package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A recently visited site: icon, title, address.
 */
public final class RecentDownloadSiteViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivIco;
    public TextView tvTitle;
    public TextView tvUrl;

    public RecentDownloadSiteViewHolder(View itemView) {
        super(itemView);
    }
}
