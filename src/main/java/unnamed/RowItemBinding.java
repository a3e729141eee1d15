/*
 * Holds two views that were already found and returns the LinearLayout as the root; neither view
 * is looked up or checked here, so null arguments are kept as given.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_how_to_download_new: the guide page and its got-it button (titleView).
 */
public final class RowItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleView;

    public RowItemBinding(LinearLayout rootView0, TextView titleView1) {
        this.rootView = rootView0;
        this.titleView = titleView1;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
