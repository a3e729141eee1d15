/*
 * Holds a task list screen's views: a LinearLayout root, one RecyclerView and one empty-tip
 * TextView, each reachable under two field names.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of PluginTaskManagerActivity, found by its inflateBinding. */
public final class PluginTaskManagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView tvEmptyTip;
    public final RecyclerView taskList;
    public final TextView emptyView;

    public PluginTaskManagerBinding(LinearLayout rootView, RecyclerView recyclerView, TextView tvEmptyTip) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvEmptyTip = tvEmptyTip;
        // taskList and emptyView point at the same objects as recyclerView and tvEmptyTip, so
        // showing, hiding or filling a view through either name changes the other.
        this.taskList = recyclerView;
        this.emptyView = tvEmptyTip;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
