package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A photo or video cell of the privacy space album page.
 */
public final class PrivacyAlbumMediaViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivPhoto;
    public ImageView ivSelect;
    public ImageView ivPlayer;
    public FrameLayout llMain;
    public TextView tvDuration;

    public PrivacyAlbumMediaViewHolder(View itemView) {
        super(itemView);
    }
}
