package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_favourites: the list (listView is the same view as recyclerView), its empty notice and the add button.
 */
public final class FavouritesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAdd;
    public final LinearLayout emptyView;
    public final RecyclerView recyclerView;
    public final RecyclerView listView;

    public FavouritesBinding(LinearLayout rootView0, ImageView ivAdd1, LinearLayout emptyView2, RecyclerView recyclerView3) {
        this.rootView = rootView0;
        this.ivAdd = ivAdd1;
        this.emptyView = emptyView2;
        this.recyclerView = recyclerView3;
        this.listView = recyclerView3;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
