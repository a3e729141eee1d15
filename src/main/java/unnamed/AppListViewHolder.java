/*
 * Holds the views of one list row. Each child is looked up by id once, in the constructor, so
 * binding code can reuse the stored references instead of searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.R;

public final class AppListViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter passed in by whoever creates the holder, stored as given.
     */
    public final CompressFileViews adapter;
    public final TextView deleteView;
    public final ImageView icon;
    public final TextView nameView;
    public final TextView actionView;
    public final TextView statusView;
    public final View progressView;

    public AppListViewHolder(CompressFileViews adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.icon = (ImageView) view.findViewById(R.id.iv_app_icon);
        this.nameView = (TextView) view.findViewById(R.id.tv_app_name);
        this.statusView = (TextView) view.findViewById(R.id.tv_status);
        this.actionView = (TextView) view.findViewById(R.id.tv_action);
        this.deleteView = (TextView) view.findViewById(R.id.tv_delete);
        // findViewById returns null when the inflated layout lacks that id, so any of these fields
        // can be null for such a layout.
        this.progressView = view.findViewById(R.id.progress_bar);
    }
}
