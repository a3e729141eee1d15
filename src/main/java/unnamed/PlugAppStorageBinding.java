/*
 * Holds the views of a storage screen for one app: an icon and a name, the total size, and a size
 * text plus an action text for both cache and data. getRoot returns the outer LinearLayout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of PlugAppStorageActivity, found by its inflateBinding. */
public final class PlugAppStorageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvCacheAction;
    public final TextView tvCacheSize;
    public final TextView tvDataAction;
    public final TextView tvDataSize;
    public final TextView tvName;
    public final TextView tvTotalSize;

    /**
     * Only stores the given views, with no lookup and no null check, so whoever builds the binding
     * must pass every view.
     */
    public PlugAppStorageBinding(LinearLayout rootView, ImageView ivIcon, TextView tvCacheAction, TextView tvCacheSize, TextView tvDataAction, TextView tvDataSize, TextView tvName, TextView tvTotalSize) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvCacheAction = tvCacheAction;
        this.tvCacheSize = tvCacheSize;
        this.tvDataAction = tvDataAction;
        this.tvDataSize = tvDataSize;
        this.tvName = tvName;
        this.tvTotalSize = tvTotalSize;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
