/*
 * Holds direct references to each view of one inflated browser home layout, so callers reach a
 * view through a field instead of searching the tree by id. The constructor only stores what it is
 * given, in declaration order, and getRoot hands back the LinearLayout passed first. Nothing here
 * inflates, finds or checks the views, so whoever builds the binding must pass them in the
 * matching order.
 */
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
    /**
     * Returned by getRoot; under the ViewBinding contract this is the view a fragment or activity
     * attaches.
     */
    public final LinearLayout rootView;
    /**
     * The only editable text field in this binding.
     */
    public final EditText etInput;
    /**
     * flBrowser, llBtnDetected and nativeAdContainer are the FrameLayout fields; the other
     * containers are LinearLayouts.
     */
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
    /**
     * Typed as a FrameLayout although its name has the same ll prefix as the LinearLayout fields,
     * so code that casts it to LinearLayout would fail at run time.
     */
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
    /**
     * The only progress bar held here.
     */
    public final ProgressBar pbWebview;
    /**
     * The three RecyclerView fields each need an adapter and a layout manager set by the caller
     * before they show any rows.
     */
    public final RecyclerView recyclerDownloadSites;
    public final RecyclerView recyclerFavourites;
    public final RecyclerView recyclerViewSearch;
    public final ScrollView svHome;
    /**
     * The five TextView fields close the list, ordered by name like the groups before them.
     */
    public final TextView tvDetectCount;
    public final TextView tvNoFinishCount;
    public final TextView tvTabBookmarks;
    public final TextView tvTabCount;
    public final TextView tvTabDownloaded;

    /**
     * Takes 43 views, whose parameter suffixes 0 to 42 give their positions. Many of them share a
     * type, so passing two ImageViews or two LinearLayouts in swapped order still compiles but
     * wires the wrong view to a field.
     */
    public BrowserHomeBinding(LinearLayout rootView0, EditText etInput1, FrameLayout flBrowser2, ImageView idBtnGoHome3, ImageView ivAdClose4, ImageView ivBtnAddTab5, ImageView ivBtnDel6, ImageView ivBtnFav7, ImageView ivBtnFavShow8, ImageView ivBtnSearchEngine9, ImageView ivDetectImg10, ImageView ivEnter11, ImageView ivExit12, ImageView ivRefresh13, ImageView ivVdIcon14, FrameLayout llBtnDetected15, LinearLayout llBtnDownloading16, LinearLayout llBtnGoSearch17, LinearLayout llChangeSearchEngine18, LinearLayout llHistory19, LinearLayout llHistoryData20, LinearLayout llHomeMain21, LinearLayout llHot22, LinearLayout llHotData23, LinearLayout llPopularSitesArea24, LinearLayout llRecent25, LinearLayout llRecentData26, LinearLayout llSearchHis27, LinearLayout llTabCount28, LinearLayout llTop29, LinearLayout llVdAd30, LinearLayout llWebviewParent31, FrameLayout nativeAdContainer32, ProgressBar pbWebview33, RecyclerView recyclerDownloadSites34, RecyclerView recyclerFavourites35, RecyclerView recyclerViewSearch36, ScrollView svHome37, TextView tvDetectCount38, TextView tvNoFinishCount39, TextView tvTabBookmarks40, TextView tvTabCount41, TextView tvTabDownloaded42) {
        this.rootView = rootView0;
        this.etInput = etInput1;
        this.flBrowser = flBrowser2;
        this.idBtnGoHome = idBtnGoHome3;
        this.ivAdClose = ivAdClose4;
        this.ivBtnAddTab = ivBtnAddTab5;
        this.ivBtnDel = ivBtnDel6;
        this.ivBtnFav = ivBtnFav7;
        this.ivBtnFavShow = ivBtnFavShow8;
        this.ivBtnSearchEngine = ivBtnSearchEngine9;
        this.ivDetectImg = ivDetectImg10;
        this.ivEnter = ivEnter11;
        this.ivExit = ivExit12;
        this.ivRefresh = ivRefresh13;
        this.ivVdIcon = ivVdIcon14;
        this.llBtnDetected = llBtnDetected15;
        this.llBtnDownloading = llBtnDownloading16;
        this.llBtnGoSearch = llBtnGoSearch17;
        this.llChangeSearchEngine = llChangeSearchEngine18;
        this.llHistory = llHistory19;
        this.llHistoryData = llHistoryData20;
        this.llHomeMain = llHomeMain21;
        this.llHot = llHot22;
        this.llHotData = llHotData23;
        this.llPopularSitesArea = llPopularSitesArea24;
        this.llRecent = llRecent25;
        this.llRecentData = llRecentData26;
        this.llSearchHis = llSearchHis27;
        this.llTabCount = llTabCount28;
        this.llTop = llTop29;
        this.llVdAd = llVdAd30;
        this.llWebviewParent = llWebviewParent31;
        this.nativeAdContainer = nativeAdContainer32;
        this.pbWebview = pbWebview33;
        this.recyclerDownloadSites = recyclerDownloadSites34;
        this.recyclerFavourites = recyclerFavourites35;
        this.recyclerViewSearch = recyclerViewSearch36;
        this.svHome = svHome37;
        this.tvDetectCount = tvDetectCount38;
        this.tvNoFinishCount = tvNoFinishCount39;
        this.tvTabBookmarks = tvTabBookmarks40;
        this.tvTabCount = tvTabCount41;
        this.tvTabDownloaded = tvTabDownloaded42;
    }

    /**
     * Returns the stored rootView unchanged; no view is created per call.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
