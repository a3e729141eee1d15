/*
 * Holds the views of ObbActivity's layout, all passed through the constructor. getRoot returns the
 * root LinearLayout.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of ObbActivity, found by its inflateBinding. */
public final class ObbBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView tvEmptyTip;
    public final TextView tvLoading;

    public ObbBinding(LinearLayout rootView, RecyclerView recyclerView, TextView tvEmptyTip, TextView tvLoading) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvEmptyTip = tvEmptyTip;
        this.tvLoading = tvLoading;
    }

    @Override
    public LinearLayout getRoot() {
        // The return type is narrowed to LinearLayout so callers get the root without a cast.
        return rootView;
    }
}
