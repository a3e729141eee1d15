package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Views of activity_select_system_media: the picker grid, its buttons and the preview. topBar is the preview's top bar; bottomBar is the hide button at the bottom.
 */
public final class SelectSystemMediaBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout rootLayout;
    public final ImageView ivDetailBack;
    public final ImageView ivLoading;
    public final LinearLayout llEmpty;
    public final LinearLayout llLoading;
    public final LinearLayout llRecycler;
    public final LinearLayout llViewDetail;
    public final LinearLayout topBar;
    public final FrameLayout nativeAdContainer;
    public final PhotoView photoView;
    public final RecyclerView recyclerView;
    public final TextView tvBtnHide;
    public final TextView tvBtnSelectAll;
    public final TextView bottomBar;

    public SelectSystemMediaBinding(FrameLayout rootView0, FrameLayout rootLayout1, ImageView ivDetailBack2, ImageView ivLoading3, LinearLayout llEmpty4, LinearLayout llLoading5, LinearLayout llRecycler6, LinearLayout llViewDetail7, LinearLayout topBar8, FrameLayout nativeAdContainer9, PhotoView photoView10, RecyclerView recyclerView11, TextView tvBtnHide12, TextView tvBtnSelectAll13) {
        this.rootView = rootView0;
        this.rootLayout = rootLayout1;
        this.ivDetailBack = ivDetailBack2;
        this.ivLoading = ivLoading3;
        this.llEmpty = llEmpty4;
        this.llLoading = llLoading5;
        this.llRecycler = llRecycler6;
        this.llViewDetail = llViewDetail7;
        this.topBar = topBar8;
        this.nativeAdContainer = nativeAdContainer9;
        this.photoView = photoView10;
        this.recyclerView = recyclerView11;
        this.tvBtnHide = tvBtnHide12;
        this.tvBtnSelectAll = tvBtnSelectAll13;
        this.bottomBar = tvBtnHide12;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
