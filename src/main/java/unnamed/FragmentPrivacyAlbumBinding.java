package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of fragment_privacy_album (the private album page), found by PrivacyAlbumFragment. */
public final class FragmentPrivacyAlbumBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivBtnAdd;
    public final ImageView ivBtnDel;
    public final ImageView ivBtnExitEdit;
    public final ImageView ivBtnRevert;
    public final ImageView ivLoading;
    public final LinearLayout llBottom;
    public final LinearLayout llBtnDel;
    public final LinearLayout llBtnRevert;
    public final LinearLayout llEmpty;
    public final LinearLayout llLoading;
    public final FrameLayout nativeAdContainer;
    public final RecyclerView recyclerView;
    public final FrameLayout rlRoot;
    public final TextView tvBtnDel;
    public final TextView tvBtnRevert;
    public final TextView tvBtnSelectAll;
    public final TextView tvNoFilesTip1;
    public final TextView tvTitle;

    public FragmentPrivacyAlbumBinding(FrameLayout rootView, ImageView ivBtnAdd, ImageView ivBtnDel, ImageView ivBtnExitEdit,
            ImageView ivBtnRevert, ImageView ivLoading, LinearLayout llBottom, LinearLayout llBtnDel, LinearLayout llBtnRevert,
            LinearLayout llEmpty, LinearLayout llLoading, FrameLayout nativeAdContainer, RecyclerView recyclerView,
            FrameLayout rlRoot, TextView tvBtnDel, TextView tvBtnRevert, TextView tvBtnSelectAll, TextView tvNoFilesTip1,
            TextView tvTitle) {
        this.rootView = rootView;
        this.ivBtnAdd = ivBtnAdd;
        this.ivBtnDel = ivBtnDel;
        this.ivBtnExitEdit = ivBtnExitEdit;
        this.ivBtnRevert = ivBtnRevert;
        this.ivLoading = ivLoading;
        this.llBottom = llBottom;
        this.llBtnDel = llBtnDel;
        this.llBtnRevert = llBtnRevert;
        this.llEmpty = llEmpty;
        this.llLoading = llLoading;
        this.nativeAdContainer = nativeAdContainer;
        this.recyclerView = recyclerView;
        this.rlRoot = rlRoot;
        this.tvBtnDel = tvBtnDel;
        this.tvBtnRevert = tvBtnRevert;
        this.tvBtnSelectAll = tvBtnSelectAll;
        this.tvNoFilesTip1 = tvNoFilesTip1;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
