/*
 * Stores the nine views of the clone-picker screen as passed to the constructor. It then exposes
 * most of them again under descriptive names, so two fields can point at one view. The app list
 * inside the indexable layout is read once, at construction.
 */
package unnamed;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import me.yokeyword.indexablerv.IndexableLayout;
import androidx.viewbinding.ViewBinding;

/** The views of SelectBeClonedActivity, found by its inflateBinding. */
public final class SelectBeClonedBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText edittext;
    public final IndexableLayout indexablelayout;
    public final ImageView imageview1;
    public final ImageView imageview2;
    public final LinearLayout linearlayout1;
    public final LinearLayout linearlayout2;
    public final FrameLayout framelayout;
    public final RecyclerView recyclerview;
    public final EditText searchInput;
    public final IndexableLayout indexableLayout;
    public final ImageView searchButton;
    public final ImageView loadingIcon;
    public final LinearLayout loadingView;
    public final LinearLayout searchArea;
    public final FrameLayout adContainer;
    public final RecyclerView resultList;
    public final IndexableLayout contentView;
    public final RecyclerView appList;

    public SelectBeClonedBinding(LinearLayout rootView, EditText edittext, IndexableLayout indexablelayout, ImageView imageview1, ImageView imageview2, LinearLayout linearlayout1, LinearLayout linearlayout2, FrameLayout framelayout, RecyclerView recyclerview) {
        this.rootView = rootView;
        this.edittext = edittext;
        this.indexablelayout = indexablelayout;
        this.imageview1 = imageview1;
        this.imageview2 = imageview2;
        this.linearlayout1 = linearlayout1;
        this.linearlayout2 = linearlayout2;
        this.framelayout = framelayout;
        this.recyclerview = recyclerview;
        // Each descriptive field aliases a constructor argument: searchInput is edittext,
        // searchButton is imageview1, loadingIcon is imageview2, loadingView is linearlayout1,
        // searchArea is linearlayout2, adContainer is framelayout and resultList is recyclerview.
        this.searchInput = edittext;
        this.indexableLayout = indexablelayout;
        this.searchButton = imageview1;
        this.loadingIcon = imageview2;
        this.loadingView = linearlayout1;
        this.searchArea = linearlayout2;
        this.adContainer = framelayout;
        this.resultList = recyclerview;
        // indexableLayout and contentView both name the same IndexableLayout.
        this.contentView = indexablelayout;
        // appList is the RecyclerView held inside the IndexableLayout, not the recyclerview
        // argument. A null indexablelayout throws here.
        this.appList = indexablelayout.getRecyclerView();
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
