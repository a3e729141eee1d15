package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the browser home page (fragment_resource_lib): address bar, home lists, web view frame and detect button.
 */
public final class BrowserHomeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etInput;
    public final FrameLayout flBrowser;
    public final ImageView idBtnGoHome;
    public final ImageView ivAdClose;
    public final ImageView ivBtnAddTab;
    public final ImageView ivBtnDel;
    public final ImageView ivBtnFav;
    public final ImageView ivBtnFavShow;
    public final ImageView ivBtnSearchEngine;
    public final ImageView ivDetectImg;
    public final ImageView ivEnter;
    public final ImageView ivExit;
    public final ImageView ivRefresh;
    public final ImageView ivVdIcon;
    public final FrameLayout llBtnDetected;
    public final LinearLayout llBtnDownloading;
    public final LinearLayout llBtnGoSearch;
    public final LinearLayout llChangeSearchEngine;
    public final LinearLayout llHistory;
    public final LinearLayout llHistoryData;
    public final LinearLayout llHomeMain;
    public final LinearLayout llHot;
    public final LinearLayout llHotData;
    public final LinearLayout llPopularSitesArea;
    public final LinearLayout llRecent;
    public final LinearLayout llRecentData;
    public final LinearLayout llSearchHis;
    public final LinearLayout llTabCount;
    public final LinearLayout llTop;
    public final LinearLayout llVdAd;
    public final LinearLayout llWebviewParent;
    public final FrameLayout nativeAdContainer;
    public final ProgressBar pbWebview;
    public final RecyclerView recyclerDownloadSites;
    public final RecyclerView recyclerFavourites;
    public final RecyclerView recyclerViewSearch;
    public final ScrollView svHome;
    public final TextView tvDetectCount;
    public final TextView tvNoFinishCount;
    public final TextView tvTabBookmarks;
    public final TextView tvTabCount;
    public final TextView tvTabDownloaded;

    public BrowserHomeBinding(LinearLayout rootView, EditText etInput, FrameLayout flBrowser, ImageView idBtnGoHome, ImageView ivAdClose, ImageView ivBtnAddTab, ImageView ivBtnDel, ImageView ivBtnFav, ImageView ivBtnFavShow, ImageView ivBtnSearchEngine, ImageView ivDetectImg, ImageView ivEnter, ImageView ivExit, ImageView ivRefresh, ImageView ivVdIcon, FrameLayout llBtnDetected, LinearLayout llBtnDownloading, LinearLayout llBtnGoSearch, LinearLayout llChangeSearchEngine, LinearLayout llHistory, LinearLayout llHistoryData, LinearLayout llHomeMain, LinearLayout llHot, LinearLayout llHotData, LinearLayout llPopularSitesArea, LinearLayout llRecent, LinearLayout llRecentData, LinearLayout llSearchHis, LinearLayout llTabCount, LinearLayout llTop, LinearLayout llVdAd, LinearLayout llWebviewParent, FrameLayout nativeAdContainer, ProgressBar pbWebview, RecyclerView recyclerDownloadSites, RecyclerView recyclerFavourites, RecyclerView recyclerViewSearch, ScrollView svHome, TextView tvDetectCount, TextView tvNoFinishCount, TextView tvTabBookmarks, TextView tvTabCount, TextView tvTabDownloaded) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.flBrowser = flBrowser;
        this.idBtnGoHome = idBtnGoHome;
        this.ivAdClose = ivAdClose;
        this.ivBtnAddTab = ivBtnAddTab;
        this.ivBtnDel = ivBtnDel;
        this.ivBtnFav = ivBtnFav;
        this.ivBtnFavShow = ivBtnFavShow;
        this.ivBtnSearchEngine = ivBtnSearchEngine;
        this.ivDetectImg = ivDetectImg;
        this.ivEnter = ivEnter;
        this.ivExit = ivExit;
        this.ivRefresh = ivRefresh;
        this.ivVdIcon = ivVdIcon;
        this.llBtnDetected = llBtnDetected;
        this.llBtnDownloading = llBtnDownloading;
        this.llBtnGoSearch = llBtnGoSearch;
        this.llChangeSearchEngine = llChangeSearchEngine;
        this.llHistory = llHistory;
        this.llHistoryData = llHistoryData;
        this.llHomeMain = llHomeMain;
        this.llHot = llHot;
        this.llHotData = llHotData;
        this.llPopularSitesArea = llPopularSitesArea;
        this.llRecent = llRecent;
        this.llRecentData = llRecentData;
        this.llSearchHis = llSearchHis;
        this.llTabCount = llTabCount;
        this.llTop = llTop;
        this.llVdAd = llVdAd;
        this.llWebviewParent = llWebviewParent;
        this.nativeAdContainer = nativeAdContainer;
        this.pbWebview = pbWebview;
        this.recyclerDownloadSites = recyclerDownloadSites;
        this.recyclerFavourites = recyclerFavourites;
        this.recyclerViewSearch = recyclerViewSearch;
        this.svHome = svHome;
        this.tvDetectCount = tvDetectCount;
        this.tvNoFinishCount = tvNoFinishCount;
        this.tvTabBookmarks = tvTabBookmarks;
        this.tvTabCount = tvTabCount;
        this.tvTabDownloaded = tvTabDownloaded;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
