/*
 * Caches row view references for a RecyclerView adapter; the constructor only passes the row view
 * up, so every field stays null until the adapter assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class BrowserHistoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ImageView badge;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    /** Views of the browser history row (MultiListAdapter kind 1). */
    public TextView tvTitle;
    public TextView tvUrl;
    public ImageView ivIco;
    public ImageView ivDel;
    public BrowserHistoryViewHolder(View view) {
        super(view);
    }
}
