/*
 * Holds the views of one photo or video cell; nothing is looked up here, so whoever creates the
 * holder must assign these fields before binding, or they stay null.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A photo or video cell of the transfer picker.
 */
public final class TransferMediaViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivPhoto;
    public ImageView ivSelect;
    public ImageView ivPlayer;
    public FrameLayout llMain;
    public TextView tvDuration;
    public ImageView ivDetail;

    public TransferMediaViewHolder(View itemView) {
        super(itemView);
    }
}
