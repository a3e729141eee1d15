/*
 * Holds the three views of the icon-picker screen and returns the root as the binding's view.
 */
package unnamed;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of SelectAppIconActivity, found by its inflateBinding. */
public final class SelectAppIconBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llLoading;
    public final RecyclerView recyclerView;
    public final LinearLayout loadingView;

    public SelectAppIconBinding(LinearLayout rootView, LinearLayout llLoading, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.llLoading = llLoading;
        this.recyclerView = recyclerView;
        // loadingView is another name for the same llLoading view, so toggling either one changes
        // the same layout.
        this.loadingView = llLoading;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
