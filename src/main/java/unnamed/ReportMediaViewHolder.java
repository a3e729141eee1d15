/*
 * A RecyclerView holder whose view fields start null; the constructor only hands itemView to the
 * superclass and sets none of them, so each stays null until assigned.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A picked media cell of the bug report screen.
 */
public final class ReportMediaViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout flItem;
    public ImageView ivThumb;
    public View vSelectedOverlay;
    public ImageView ivCheck;
    public View llVideoBad;
    public TextView tvDuration;

    public ReportMediaViewHolder(View itemView) {
        super(itemView);
    }
}
