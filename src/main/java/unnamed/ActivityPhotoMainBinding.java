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

    public ActivityPhotoMainBinding(FrameLayout rootView0, ImageView ivBack1, ImageView ivBtnAdd2, ImageView ivBtnDel3, ImageView ivBtnRevert4, ImageView ivDetailBack5, ImageView ivLoading6, LinearLayout llBottom7, LinearLayout llBtnDel8, LinearLayout llBtnDetailDel9, LinearLayout llBtnDetailMenu10, LinearLayout llBtnDetailRevert11, LinearLayout llBtnRevert12, LinearLayout llEmpty13, LinearLayout llLoading14, LinearLayout llViewDetail15, LinearLayout llViewDetailBottom16, LinearLayout llViewDetailTop17, FrameLayout nativeAdContainer18, PhotoView photoView19, RecyclerView recyclerView20, FrameLayout rootLayout21, TextView tvBtnDel22, TextView tvBtnRevert23, TextView tvBtnSelectAll24) {
        this.rootView = rootView0;
        this.ivBack = ivBack1;
        this.ivBtnAdd = ivBtnAdd2;
        this.ivBtnDel = ivBtnDel3;
        this.ivBtnRevert = ivBtnRevert4;
        this.ivDetailBack = ivDetailBack5;
        this.ivLoading = ivLoading6;
        this.llBottom = llBottom7;
        this.llBtnDel = llBtnDel8;
        this.llBtnDetailDel = llBtnDetailDel9;
        this.llBtnDetailMenu = llBtnDetailMenu10;
        this.llBtnDetailRevert = llBtnDetailRevert11;
        this.llBtnRevert = llBtnRevert12;
        this.llEmpty = llEmpty13;
        this.llLoading = llLoading14;
        this.llViewDetail = llViewDetail15;
        this.llViewDetailBottom = llViewDetailBottom16;
        this.llViewDetailTop = llViewDetailTop17;
        this.nativeAdContainer = nativeAdContainer18;
        this.photoView = photoView19;
        this.recyclerView = recyclerView20;
        this.rootLayout = rootLayout21;
        this.tvBtnDel = tvBtnDel22;
        this.tvBtnRevert = tvBtnRevert23;
        this.tvBtnSelectAll = tvBtnSelectAll24;
        this.previewImage = photoView19;
        this.previewLayout = llViewDetail15;
        this.previewTopBar = llViewDetailTop17;
        this.previewBottomBar = llViewDetailBottom16;
        this.previewToolbar = llBtnDetailMenu10;
        this.previewMark = (ImageView) rootView0.findViewById(com.daldato.cloneapp.R.id.iv_detail_revert_need_vip);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
