/*
 * Holds the views of the feedback list screen: a nav bar with back and edit buttons, the
 * RecyclerView of entries, an empty-state text, and a loading layout with its icon. All are final
 * and set once in the constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of FeedbackListActivity, found by its inflateBinding. */
public final class FeedbackListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final ImageView editButton;
    public final ImageView loadingIcon;
    public final LinearLayout loadingLayout;
    public final LinearLayout navLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    /**
     * Several parameters share the ImageView or LinearLayout type, so a swapped order compiles but
     * binds the wrong view.
     */
    public FeedbackListBinding(LinearLayout rootView, ImageView backButton, ImageView editButton, ImageView loadingIcon, LinearLayout loadingLayout, LinearLayout navLayout, RecyclerView recyclerView, TextView emptyText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.editButton = editButton;
        this.loadingIcon = loadingIcon;
        this.loadingLayout = loadingLayout;
        this.navLayout = navLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
