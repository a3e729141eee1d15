package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** A search suggestion row; its views are set by the adapter. */
public final class SearchKeywordHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public View divider;

    public SearchKeywordHolder(View itemView) {
        super(itemView);
    }
}
