/*
 * Holds the views of the plugin app info screen, set once by the constructor, with getRoot
 * returning the root layout. Four fields are extra names for views already held: three size labels
 * and the notification thumb. Writing through either name affects the same widget, so code using
 * the alias names and code using the tv/iv names stay consistent.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of PlugAppInfoActivity, found by its inflateBinding. */
public final class PlugAppInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout flNotificationSwitch;
    public final ImageView ivIcon;
    public final ImageView ivNotificationThumb;
    public final TextView tvCacheSize;
    public final TextView tvDataSize;
    public final TextView tvForceStop;
    public final TextView tvName;
    public final TextView tvOpenApp;
    public final TextView tvOpenStorage;
    public final TextView tvPackageName;
    public final TextView tvTotalSize;
    public final TextView tvVersion;
    /**
     * cacheSizeText, dataSizeText and totalSizeText refer to the same TextViews as tvCacheSize,
     * tvDataSize and tvTotalSize.
     */
    public final TextView cacheSizeText;
    public final TextView dataSizeText;
    public final TextView totalSizeText;
    /**
     * The same ImageView as ivNotificationThumb, under the name used for the notification switch
     * toggle.
     */
    public final ImageView toggleView;

    /**
     * Takes thirteen views; the four alias fields get no parameters and are filled from
     * tvCacheSize, tvDataSize, tvTotalSize and ivNotificationThumb.
     */
    public PlugAppInfoBinding(LinearLayout rootView, FrameLayout flNotificationSwitch, ImageView ivIcon, ImageView ivNotificationThumb, TextView tvCacheSize, TextView tvDataSize, TextView tvForceStop, TextView tvName, TextView tvOpenApp, TextView tvOpenStorage, TextView tvPackageName, TextView tvTotalSize, TextView tvVersion) {
        this.rootView = rootView;
        this.flNotificationSwitch = flNotificationSwitch;
        this.ivIcon = ivIcon;
        this.ivNotificationThumb = ivNotificationThumb;
        this.tvCacheSize = tvCacheSize;
        this.tvDataSize = tvDataSize;
        this.tvForceStop = tvForceStop;
        this.tvName = tvName;
        this.tvOpenApp = tvOpenApp;
        this.tvOpenStorage = tvOpenStorage;
        this.tvPackageName = tvPackageName;
        this.tvTotalSize = tvTotalSize;
        this.tvVersion = tvVersion;
        // The aliases are read from the parameters rather than from the fields, so their place in
        // the assignment order does not matter.
        this.cacheSizeText = tvCacheSize;
        this.dataSizeText = tvDataSize;
        this.totalSizeText = tvTotalSize;
        this.toggleView = ivNotificationThumb;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
