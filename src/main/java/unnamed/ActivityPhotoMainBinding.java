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
 * Views of activity_photo_main: the album grid with its edit bar and the picture preview.
 */
public final class ActivityPhotoMainBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivBtnAdd;
    public final ImageView ivBtnDel;
    public final ImageView ivBtnRevert;
    public final ImageView ivDetailBack;
    public final ImageView ivLoading;
    public final LinearLayout llBottom;
    public final LinearLayout llBtnDel;
    public final LinearLayout llBtnDetailDel;
    public final LinearLayout llBtnDetailMenu;
    public final LinearLayout llBtnDetailRevert;
    public final LinearLayout llBtnRevert;
    public final LinearLayout llEmpty;
    public final LinearLayout llLoading;
    public final LinearLayout llViewDetail;
    public final LinearLayout llViewDetailBottom;
    public final LinearLayout llViewDetailTop;
    public final FrameLayout nativeAdContainer;
    public final PhotoView photoView;
    public final RecyclerView recyclerView;
    public final FrameLayout rootLayout;
    public final TextView tvBtnDel;
    public final TextView tvBtnRevert;
    public final TextView tvBtnSelectAll;
    // The preview's views under the names the list's click handler uses.
    public final PhotoView previewImage;
    public final LinearLayout previewLayout;
    public final LinearLayout previewTopBar;
    public final LinearLayout previewBottomBar;
    /** The preview's menu button, and the VIP mark of its revert button (iv_detail_revert_need_vip). */
    public final LinearLayout previewToolbar;
    public final ImageView previewMark;

    public ActivityPhotoMainBinding(FrameLayout rootView, ImageView ivBack, ImageView ivBtnAdd, ImageView ivBtnDel, ImageView ivBtnRevert, ImageView ivDetailBack, ImageView ivLoading, LinearLayout llBottom, LinearLayout llBtnDel, LinearLayout llBtnDetailDel, LinearLayout llBtnDetailMenu10, LinearLayout llBtnDetailRevert, LinearLayout llBtnRevert, LinearLayout llEmpty, LinearLayout llLoading, LinearLayout llViewDetail15, LinearLayout llViewDetailBottom16, LinearLayout llViewDetailTop17, FrameLayout nativeAdContainer, PhotoView photoView19, RecyclerView recyclerView, FrameLayout rootLayout, TextView tvBtnDel, TextView tvBtnRevert, TextView tvBtnSelectAll) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBtnAdd = ivBtnAdd;
        this.ivBtnDel = ivBtnDel;
        this.ivBtnRevert = ivBtnRevert;
        this.ivDetailBack = ivDetailBack;
        this.ivLoading = ivLoading;
        this.llBottom = llBottom;
        this.llBtnDel = llBtnDel;
        this.llBtnDetailDel = llBtnDetailDel;
        this.llBtnDetailMenu = llBtnDetailMenu10;
        this.llBtnDetailRevert = llBtnDetailRevert;
        this.llBtnRevert = llBtnRevert;
        this.llEmpty = llEmpty;
        this.llLoading = llLoading;
        this.llViewDetail = llViewDetail15;
        this.llViewDetailBottom = llViewDetailBottom16;
        this.llViewDetailTop = llViewDetailTop17;
        this.nativeAdContainer = nativeAdContainer;
        this.photoView = photoView19;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.tvBtnDel = tvBtnDel;
        this.tvBtnRevert = tvBtnRevert;
        this.tvBtnSelectAll = tvBtnSelectAll;
        this.previewImage = photoView19;
        this.previewLayout = llViewDetail15;
        this.previewTopBar = llViewDetailTop17;
        this.previewBottomBar = llViewDetailBottom16;
        this.previewToolbar = llBtnDetailMenu10;
        this.previewMark = (ImageView) rootView.findViewById(com.daldato.cloneapp.R.id.iv_detail_revert_need_vip);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
