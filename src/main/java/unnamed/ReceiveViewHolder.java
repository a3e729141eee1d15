package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a transfer list (item_transfer_one): icon, name, video length, the hidden-app marker,
 * and the percent or status icon.
 */
public final class ReceiveViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivIcon;
    public TextView tvName;
    public TextView tvPercent;
    public ImageView ivStatus;
    public TextView tvDuration;
    public ImageView ivHide;

    public ReceiveViewHolder(View itemView) {
        super(itemView);
    }
}
