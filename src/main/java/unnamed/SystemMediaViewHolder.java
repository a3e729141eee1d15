/*
 * Holds the views of one media picker cell: the picture, a selection mark, the outer frame, a
 * duration label and a detail icon. The constructor sets none of them, so the adapter must assign
 * each before use.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A photo or video cell of the system media picker.
 */
public final class SystemMediaViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivPhoto;
    public ImageView ivSelect;
    public FrameLayout llMain;
    public TextView tvDuration;
    public ImageView ivDetail;

    public SystemMediaViewHolder(View itemView) {
        super(itemView);
    }
}
