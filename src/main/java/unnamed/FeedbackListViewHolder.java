package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FeedbackListViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView sizeView;
    public TextView dateView;
    public ImageView iconView;
    /** Views of the feedback list row (MultiListAdapter kind 5). */
    public TextView tvDate;
    public TextView tvTitle;
    public TextView tvPreview;
    public TextView tvGift;
    public ImageView ivStatus;

    public FeedbackListViewHolder(View itemView) {
        super(itemView);
    }
}
