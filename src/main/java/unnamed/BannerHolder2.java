package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eightbitlab.com.blurview.BlurView;
import androidx.viewbinding.ViewBinding;

/** The views of MainActivity, found by its inflateBinding (and the names other code reads them by). */
public final class BannerHolder2 implements ViewBinding {
    public final FrameLayout rootView;
    public final BlurView blurView;
    public final ImageView btnMenu;
    public final EditText searchInput;
    public final FrameLayout flActionTip;
    public final FrameLayout flCreateTip;
    public final FrameLayout flMenu;
    public final ImageView btnActive;
    public final ImageView btnClean;
    public final ImageView btnCreate;
    public final ImageView btnGame;
    public final ImageView btnSearch;
    public final ImageView btnSearchBack;
    public final ImageView btnSearchDel;
    public final LinearLayout llNormalTop;
    public final LinearLayout llSearchArea;
    public final LinearLayout llNoResult;
    public final RecyclerView mainRecycler;
    public final FrameLayout rootLayout;
    public final RecyclerView searchRecycler;
    public final TextView tvLocationExit;
    public final TextView tvTipSearchAll;
    public final View vActiveDot;
    public final View vCleanDot;
    public final View vFbDot;
    public final ImageView ivBtnActive;
    public final ImageView ivBtnClean;
    public final ImageView ivBtnCreate;
    public final ImageView ivBtnGame;
    public final ImageView ivBtnSearch;
    public final ImageView ivBtnSearchBack;
    public final ImageView ivBtnSearchDel;
    public final EditText etSearchKeyword;
    public final LinearLayout llSearchNoResult;
    public final RecyclerView recyclerView;
    public final RecyclerView rvSearch;
    public final TextView tvLocationEditExit;
    public final TextView tvTipSerachAll;
    public final LinearLayout bannerView;
    public final RecyclerView emptyView;
    public final ImageView clearButton;
    public final FrameLayout overlayView;

    public BannerHolder2(FrameLayout rootView, BlurView blurView, ImageView btnMenu, EditText searchInput, FrameLayout flActionTip, FrameLayout flCreateTip, FrameLayout flMenu, ImageView btnActive, ImageView btnClean, ImageView btnCreate, ImageView btnGame, ImageView btnSearch, ImageView btnSearchBack, ImageView btnSearchDel, LinearLayout llNormalTop, LinearLayout llSearchArea, LinearLayout llNoResult, RecyclerView mainRecycler, FrameLayout rootLayout, RecyclerView searchRecycler, TextView tvLocationExit, TextView tvTipSearchAll, View vActiveDot, View vCleanDot, View vFbDot) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.btnMenu = btnMenu;
        this.searchInput = searchInput;
        this.flActionTip = flActionTip;
        this.flCreateTip = flCreateTip;
        this.flMenu = flMenu;
        this.btnActive = btnActive;
        this.btnClean = btnClean;
        this.btnCreate = btnCreate;
        this.btnGame = btnGame;
        this.btnSearch = btnSearch;
        this.btnSearchBack = btnSearchBack;
        this.btnSearchDel = btnSearchDel;
        this.llNormalTop = llNormalTop;
        this.llSearchArea = llSearchArea;
        this.llNoResult = llNoResult;
        this.mainRecycler = mainRecycler;
        this.rootLayout = rootLayout;
        this.searchRecycler = searchRecycler;
        this.tvLocationExit = tvLocationExit;
        this.tvTipSearchAll = tvTipSearchAll;
        this.vActiveDot = vActiveDot;
        this.vCleanDot = vCleanDot;
        this.vFbDot = vFbDot;
        this.ivBtnActive = btnActive;
        this.ivBtnClean = btnClean;
        this.ivBtnCreate = btnCreate;
        this.ivBtnGame = btnGame;
        this.ivBtnSearch = btnSearch;
        this.ivBtnSearchBack = btnSearchBack;
        this.ivBtnSearchDel = btnSearchDel;
        this.etSearchKeyword = searchInput;
        this.llSearchNoResult = llNoResult;
        this.recyclerView = mainRecycler;
        this.rvSearch = searchRecycler;
        this.tvLocationEditExit = tvLocationExit;
        this.tvTipSerachAll = tvTipSearchAll;
        this.bannerView = llSearchArea;
        this.emptyView = mainRecycler;
        this.clearButton = btnSearchDel;
        this.overlayView = blurView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
