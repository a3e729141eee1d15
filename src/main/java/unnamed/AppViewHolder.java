/*
 * Caches the icon, name and package text views of an app list row, looking each up once by id when
 * the holder is built. A second set of views starts null and is filled in by the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView name;
    public final TextView packageName;
    /** Views of the transfer app row (MultiListAdapter kind 6), set by the adapter. */
    public ImageView ivIcon;
    public TextView tvName;
    public ImageView ivSelect;
    public ImageView ivHidden;

    public AppViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.iv_app_icon);
        this.name = (TextView) view.findViewById(R.id.tv_app_name);
        this.packageName = (TextView) view.findViewById(R.id.tv_app_pkg);
    }
}
