package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A video of the browser home list: cover, name, size, length and resolutions.
 */
public final class DetectedVideoViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivSelect;
    public ImageView ivCover;
    public TextView tvDuration;
    public TextView tvName;
    public TextView tvSize;
    public HorizontalScrollView hsResolution;
    public LinearLayout llResolution;

    public DetectedVideoViewHolder(View itemView) {
        super(itemView);
    }
}
