/*
 * Runs the in-app browser's home screen: a URL and search bar, a home page of popular sites and
 * recent bookmarks or download sites, a search-history overlay, and the area that shows the
 * current tab's web view from TabManager. onCreateView binds every required child view into a
 * BrowserHomeBinding. onViewCreated then loads the site lists from the local cache or built-in
 * JSON (refreshing them over the network when stale), wires the listeners, and registers the
 * fragment with TabManager and VideoDownloadManager; onDestroy undoes those registrations. Typed
 * input flows through submitInput, then searchAndRecord, then loadSearchUrl, which records
 * history, resets the video-detect button, shows the browser area and loads the page. Download
 * callbacks are forwarded to the downloads dialog's DialogHolder only while that dialog exists.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.daldato.cloneapp.privacyspace.browser.db.CBrowserDBManager;
import com.daldato.cloneapp.privacyspace.browser.detect.CDetectorUtil;
import com.daldato.cloneapp.privacyspace.browser.db.FavouriteDao;
import com.daldato.cloneapp.privacyspace.browser.db.LocalCacheDao;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalCache;
import com.daldato.cloneapp.privacyspace.browser.db.SearchHistoryDao;
import com.daldato.cloneapp.privacyspace.browser.db.SearchKeywordDao;
import com.daldato.cloneapp.privacyspace.browser.db.SearchUrlDao;
import com.daldato.cloneapp.privacyspace.browser.entity.Favourite;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchHistory;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.HowToDownloadNewActivity;
import com.daldato.cloneapp.privacyspace.browser.SearchActivity;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

import java.net.URLEncoder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import android.view.Gravity;

/**
 * Serves as the click listener for every home-screen button, so onClick dispatches on view id. It
 * also receives download events and tab changes, and answers onBackPressed for its host activity.
 * Several methods cast getActivity() to DownloadVideoActivity, so the fragment must be hosted by
 * that activity.
 */
public class BrowserHomeFragment extends Fragment implements View.OnClickListener, DownloadEventListener, TabEventListener, DownloadHost, DownloadFragment {
    public static final int DEFAULT_MODE = 0;
    public StyledDialog helpDialog;
    /**
     * Assigned in onCreateView and never cleared here. Only updateList checks it for null; every
     * other method uses it directly, so they must run after the view has been created.
     */
    public BrowserHomeBinding binding;
    /**
     * Built in onViewCreated with this fragment as owner; populatePopularSites draws from a copy
     * of its sites list.
     */
    public RecommendSitesManager popularSites;
    /**
     * Created only when the package lookup in onViewCreated succeeds and
     * AppConfig.INSTANCE.isOtherAdDue() is true; otherwise it stays null.
     */
    public BannerAdLoader nativeAdLoader;
    /**
     * Created by the downloads button in onClick. The download callbacks forward events only while
     * it is non-null (most also require it to be showing). loadSearchUrl dismisses it and sets it
     * back to null, which stops that forwarding.
     */
    public Dialog downloadingDialog;
    /**
     * Recycler view inside the downloads dialog, handed to downloadPresenter when the dialog is
     * built.
     */
    public RecyclerView downloadingList;
    /**
     * Presenter for the downloads dialog, created together with it. onDownloadsRefresh and
     * onTasksReset act only when this, downloadingDialog and downloadingView are all non-null.
     */
    public DialogHolder downloadPresenter;
    /**
     * Root view of the downloads dialog; refresh and reset tasks are posted to it so they run on
     * the UI thread.
     */
    public View downloadingView;
    /**
     * The tab switcher from showTabsDialog; addNewTab dismisses it when it is showing.
     */
    public Dialog tabsDialog;
    public RecyclerView tabsList;
    /**
     * Adapter of the tab grid; updateList notifies it once showTabsDialog has created it, so an
     * open switcher reflects added or closed tabs.
     */
    public MultiViewTypeAdapter tabsAdapter;
    public StyledDialog sniffDialog;
    /**
     * Notice shown instead of any detection when the current page's domain is listed by
     * CDetectorUtil; replaced on each detect click.
     */
    public StyledDialog lawDialog;
    /**
     * Bottom sheet shown while detection runs or found nothing. setParsingState reads its window,
     * so that method expects this dialog to have been created by onDetectClicked;
     * setWebMode(false) dismisses it.
     */
    public StyledDialog videoHelpDialog;
    /**
     * Its domain decides, in updateDetectButton, whether the detect button shows the no-video icon
     * or the loading animation.
     */
    public String pendingUrl;
    public VideoDetectTask pendingTask;
    public String detectState;
    public String currentKeyword;
    public StyledDialog noticeDialog;
    /**
     * List of videos detected in the current tab; rebuilt on each detect click and dismissed by
     * loadSearchUrl before a new page loads.
     */
    public Dialog detectVideosDialog;
    /** The "close all tabs?" confirmation, while it exists. */
    public Dialog deleteAllDialog;
    /**
     * Adapter for detectVideosList, created with this fragment each time the detect list dialog
     * opens.
     */
    public MultiListAdapter detectVideosAdapter;
    public RecyclerView detectVideosList;
    /**
     * Download button of the detect list dialog, kept so other code can reach it after the dialog
     * is built.
     */
    public TextView downloadButton;
    /**
     * Keyword history store, created in onViewCreated. loadSearchUrl's keyword branch calls it
     * inside a try, so while it is still null the exception is only printed and nothing is
     * recorded.
     */
    public SearchKeywordDao searchHistoryDb = null;
    /**
     * Per-domain URL history store used by loadSearchUrl's URL branch; the same null behaviour as
     * searchHistoryDb applies.
     */
    public SearchUrlDao urlHistoryDb = null;
    /**
     * Removed and re-added by setUrlBarText around setText, so URLs written into the bar by code
     * do not reach it. The second SearchTextWatcher added in onViewCreated is a separate instance
     * and is never detached.
     */
    public final SearchTextWatcher textWatcher = new SearchTextWatcher(this, (byte) 0);
    public boolean tabOpen = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared each time the detect list dialog opens, so earlier selections do not carry over.
     */
    public final HashSet selectedVideos = new HashSet<>();
    /**
     * Replaced with a fresh copy of the web view's detected list on every detect click; the web
     * view's own list is not shared.
     */
    public ArrayList detectedVideos = new ArrayList<>();

    /**
     * Passes the layout to Fragment's constructor, but onCreateView below inflates the same layout
     * itself so it can bind the views.
     */
    public BrowserHomeFragment() {
        super(R.layout.fragment_resource_lib);
    }

    /**
     * Inflates the layout and looks up every required child view in turn. Before each lookup
     * missingId is set to the id being searched; a null result breaks out of the labelled block
     * with that id still stored. For example, if fl_browser is absent, missingId holds
     * R.id.fl_browser when the break fires, and the report names that resource. Only when all
     * lookups succeed is the binding built and the root returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_lib, container, false);
        int missingId;
        bind: {
            missingId = R.id.et_input;
            EditText etInput = (EditText) ViewFinder.findChildViewById(R.id.et_input, view);
            if (etInput == null) break bind;
            missingId = R.id.fl_browser;
            FrameLayout flBrowser = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_browser, view);
            if (flBrowser == null) break bind;
            missingId = R.id.id_btn_go_home;
            ImageView idBtnGoHome = (ImageView) ViewFinder.findChildViewById(R.id.id_btn_go_home, view);
            if (idBtnGoHome == null) break bind;
            missingId = R.id.iv_ad_close;
            ImageView ivAdClose = (ImageView) ViewFinder.findChildViewById(R.id.iv_ad_close, view);
            if (ivAdClose == null) break bind;
            missingId = R.id.iv_btn_add_tab;
            ImageView ivBtnAddTab = (ImageView) ViewFinder.findChildViewById(R.id.iv_btn_add_tab, view);
            if (ivBtnAddTab == null) break bind;
            missingId = R.id.iv_btn_del;
            ImageView ivBtnDel = (ImageView) ViewFinder.findChildViewById(R.id.iv_btn_del, view);
            if (ivBtnDel == null) break bind;
            missingId = R.id.iv_btn_fav;
            ImageView ivBtnFav = (ImageView) ViewFinder.findChildViewById(R.id.iv_btn_fav, view);
            if (ivBtnFav == null) break bind;
            missingId = R.id.iv_btn_fav_show;
            ImageView ivBtnFavShow = (ImageView) ViewFinder.findChildViewById(R.id.iv_btn_fav_show, view);
            if (ivBtnFavShow == null) break bind;
            missingId = R.id.iv_btn_search_engine;
            ImageView ivBtnSearchEngine = (ImageView) ViewFinder.findChildViewById(R.id.iv_btn_search_engine, view);
            if (ivBtnSearchEngine == null) break bind;
            missingId = R.id.iv_detect_img;
            ImageView ivDetectImg = (ImageView) ViewFinder.findChildViewById(R.id.iv_detect_img, view);
            if (ivDetectImg == null) break bind;
            missingId = R.id.iv_enter;
            ImageView ivEnter = (ImageView) ViewFinder.findChildViewById(R.id.iv_enter, view);
            if (ivEnter == null) break bind;
            missingId = R.id.iv_exit;
            ImageView ivExit = (ImageView) ViewFinder.findChildViewById(R.id.iv_exit, view);
            if (ivExit == null) break bind;
            missingId = R.id.iv_refresh;
            ImageView ivRefresh = (ImageView) ViewFinder.findChildViewById(R.id.iv_refresh, view);
            if (ivRefresh == null) break bind;
            missingId = R.id.iv_vd_icon;
            ImageView ivVdIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_vd_icon, view);
            if (ivVdIcon == null) break bind;
            missingId = R.id.ll_btn_detected;
            FrameLayout llBtnDetected = (FrameLayout) ViewFinder.findChildViewById(R.id.ll_btn_detected, view);
            if (llBtnDetected == null) break bind;
            missingId = R.id.ll_btn_downloading;
            LinearLayout llBtnDownloading = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_btn_downloading, view);
            if (llBtnDownloading == null) break bind;
            missingId = R.id.ll_btn_go_search;
            LinearLayout llBtnGoSearch = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_btn_go_search, view);
            if (llBtnGoSearch == null) break bind;
            missingId = R.id.ll_change_search_engine;
            LinearLayout llChangeSearchEngine = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_change_search_engine, view);
            if (llChangeSearchEngine == null) break bind;
            missingId = R.id.ll_edit;
            // ll_edit, and later tv_btn_del_all and tv_btn_ok, are only checked for presence; they
            // are not stored in the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_edit, view) == null) break bind;
            missingId = R.id.ll_history;
            LinearLayout llHistory = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_history, view);
            if (llHistory == null) break bind;
            missingId = R.id.ll_history_data;
            LinearLayout llHistoryData = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_history_data, view);
            if (llHistoryData == null) break bind;
            missingId = R.id.ll_home_main;
            LinearLayout llHomeMain = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_home_main, view);
            if (llHomeMain == null) break bind;
            missingId = R.id.ll_hot;
            LinearLayout llHot = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_hot, view);
            if (llHot == null) break bind;
            missingId = R.id.ll_hot_data;
            LinearLayout llHotData = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_hot_data, view);
            if (llHotData == null) break bind;
            missingId = R.id.ll_popular_sites_area;
            LinearLayout llPopularSitesArea = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_popular_sites_area, view);
            if (llPopularSitesArea == null) break bind;
            missingId = R.id.ll_recent;
            LinearLayout llRecent = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_recent, view);
            if (llRecent == null) break bind;
            missingId = R.id.ll_recent_data;
            LinearLayout llRecentData = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_recent_data, view);
            if (llRecentData == null) break bind;
            missingId = R.id.ll_search_his;
            LinearLayout llSearchHis = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_search_his, view);
            if (llSearchHis == null) break bind;
            missingId = R.id.ll_tab_count;
            LinearLayout llTabCount = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_tab_count, view);
            if (llTabCount == null) break bind;
            missingId = R.id.ll_top;
            LinearLayout llTop = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_top, view);
            if (llTop == null) break bind;
            missingId = R.id.ll_vd_ad;
            LinearLayout llVdAd = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_vd_ad, view);
            if (llVdAd == null) break bind;
            missingId = R.id.ll_webview_parent;
            LinearLayout llWebviewParent = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_webview_parent, view);
            if (llWebviewParent == null) break bind;
            missingId = R.id.native_ad_container;
            FrameLayout nativeAdContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.native_ad_container, view);
            if (nativeAdContainer == null) break bind;
            missingId = R.id.pb_webview;
            ProgressBar pbWebview = (ProgressBar) ViewFinder.findChildViewById(R.id.pb_webview, view);
            if (pbWebview == null) break bind;
            missingId = R.id.recycler_download_sites;
            RecyclerView recyclerDownloadSites = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_download_sites, view);
            if (recyclerDownloadSites == null) break bind;
            missingId = R.id.recycler_favourites;
            RecyclerView recyclerFavourites = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_favourites, view);
            if (recyclerFavourites == null) break bind;
            missingId = R.id.recycler_view_search;
            RecyclerView recyclerViewSearch = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view_search, view);
            if (recyclerViewSearch == null) break bind;
            missingId = R.id.sv_home;
            ScrollView svHome = (ScrollView) ViewFinder.findChildViewById(R.id.sv_home, view);
            if (svHome == null) break bind;
            missingId = R.id.tv_btn_del_all;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_btn_del_all, view) == null) break bind;
            missingId = R.id.tv_btn_ok;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_btn_ok, view) == null) break bind;
            missingId = R.id.tv_detect_count;
            TextView tvDetectCount = (TextView) ViewFinder.findChildViewById(R.id.tv_detect_count, view);
            if (tvDetectCount == null) break bind;
            missingId = R.id.tv_no_finish_count;
            TextView tvNoFinishCount = (TextView) ViewFinder.findChildViewById(R.id.tv_no_finish_count, view);
            if (tvNoFinishCount == null) break bind;
            missingId = R.id.tv_tab_bookmarks;
            TextView tvTabBookmarks = (TextView) ViewFinder.findChildViewById(R.id.tv_tab_bookmarks, view);
            if (tvTabBookmarks == null) break bind;
            missingId = R.id.tv_tab_count;
            TextView tvTabCount = (TextView) ViewFinder.findChildViewById(R.id.tv_tab_count, view);
            if (tvTabCount == null) break bind;
            missingId = R.id.tv_tab_downloaded;
            TextView tvTabDownloaded = (TextView) ViewFinder.findChildViewById(R.id.tv_tab_downloaded, view);
            if (tvTabDownloaded == null) break bind;
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            LinearLayout root = (LinearLayout) view;
            // Arguments are positional, so their order must match BrowserHomeBinding's constructor
            // exactly; swapping two views of the same type would compile but bind the wrong
            // widgets.
            binding = new BrowserHomeBinding(root,
                    etInput, flBrowser, idBtnGoHome, ivAdClose, ivBtnAddTab,
                    ivBtnDel, ivBtnFav, ivBtnFavShow, ivBtnSearchEngine, ivDetectImg,
                    ivEnter, ivExit, ivRefresh, ivVdIcon, llBtnDetected,
                    llBtnDownloading, llBtnGoSearch, llChangeSearchEngine, llHistory,
                    llHistoryData, llHomeMain, llHot, llHotData,
                    llPopularSitesArea, llRecent, llRecentData, llSearchHis,
                    llTabCount, llTop, llVdAd, llWebviewParent,
                    nativeAdContainer, pbWebview, recyclerDownloadSites, recyclerFavourites, recyclerViewSearch,
                    svHome, tvDetectCount, tvNoFinishCount, tvTabBookmarks, tvTabCount,
                    tvTabDownloaded);
            return root;
        }
        // Reached only through a break; the message carries the full resource name of the first
        // missing view. The null return below runs only if the reporting call returns normally.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Chooses one of three dialogs for the current tab. If its web view has detected videos, it
     * shows a selectable list. Otherwise, if the page's domain is listed by CDetectorUtil, it
     * shows a notice naming that domain. Otherwise it shows the detecting or no-video help sheet.
     * Each branch dismisses its own previous dialog first, so repeated taps never stack copies.
     */
    public final void onDetectClicked() {
        CompatUtils2.logFirebaseEvent("Click_Sniffing");
        // The current web view is used without a null check, so a tab must exist before this runs.
        CVideoDetectWebView currentWebView = TabManager.getInstance().getCurrentWebView();
        List detectedVideoList = currentWebView.getDetectedVideo();
        if (detectedVideoList.size() > 0) {
            // Each branch logs a different event name, so the three outcomes can be counted apart.
            CompatUtils2.logFirebaseEvent("Click_Sniffing_Ok");
            if (this.detectVideosDialog != null) {
                this.detectVideosDialog.dismiss();
            }
            this.selectedVideos.clear();
            this.detectVideosDialog = new Dialog(getActivity(), R.style.DialogNoAnimation);
            this.detectVideosDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View detectVideosView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_detect_videos, (ViewGroup) null, false);
            detectVideosView.findViewById(R.id.iv_btn_close).setOnClickListener(new DialogClickListener(this, (byte) 7));
            this.downloadButton = (TextView) detectVideosView.findViewById(R.id.tv_btn_download);
            this.downloadButton.setOnClickListener(new DialogClickListener(this, (byte) 8));
            this.detectVideosList = (RecyclerView) detectVideosView.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            this.detectVideosList.setLayoutManager(layoutManager);
            this.detectedVideos.clear();
            // new ArrayList copies the detected list, so the dialog's data stays fixed while the
            // web view keeps collecting videos. The clear() above empties only the previous copy.
            this.detectedVideos = new ArrayList(detectedVideoList);
            this.detectVideosAdapter = new MultiListAdapter(this, (byte) 17);
            this.detectVideosList.setAdapter(this.detectVideosAdapter);
            this.detectVideosDialog.setContentView(detectVideosView);
            WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
            Window dialogWindow = this.detectVideosDialog.getWindow();
            // A full-width bottom sheet sized to its content.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.DialogSlideBottom);
            this.detectVideosDialog.setCancelable(true);
            // Window attributes are copied first so that only width, height and dim change. They
            // are written back after show(), as in every dialog built here.
            windowParams.copyFrom(dialogWindow.getAttributes());
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.dimAmount = 0.6f;
            this.detectVideosDialog.show();
            dialogWindow.setAttributes(windowParams);
            this.binding.etInput.clearFocus();
            return;
        }
        CompatUtils2.logFirebaseEvent("Click_Sniffing_Loading");
        // Only the domain part of the page URL is checked and shown.
        String siteUrl = UrlUtils.getDomain(currentWebView.getUrl());
        CDetectorUtil blockList = CDetectorUtil.getInstance();
        blockList.containsDomain(siteUrl);
        if (blockList.containsDomain(siteUrl)) {
            if (this.lawDialog != null) {
                this.lawDialog.dismiss();
            }
            this.lawDialog = new StyledDialog(getActivity(), R.style.DialogNoAnimation);
            this.lawDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View lawView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_detect_law_not_allow, (ViewGroup) null, false);
            lawView.findViewById(R.id.tv_btn_ok).setOnClickListener(new DialogClickListener(this, (byte) 5));
            ((TextView) lawView.findViewById(R.id.tv_desc)).setText(getResources().getString(R.string.detect_law_not_allow).replace("###", siteUrl));
            this.lawDialog.setContentView(lawView);
            WindowManager.LayoutParams lawParams = new WindowManager.LayoutParams();
            Window lawWindow = this.lawDialog.getWindow();
            // This notice is centred rather than anchored to the bottom like the other detect
            // dialogs.
            lawWindow.setGravity(Gravity.CENTER);
            this.lawDialog.setCancelable(true);
            lawParams.copyFrom(lawWindow.getAttributes());
            lawParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lawParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lawParams.dimAmount = 0.6f;
            this.lawDialog.show();
            lawWindow.setAttributes(lawParams);
            this.binding.etInput.clearFocus();
            return;
        }
        try {
            if (this.videoHelpDialog != null) {
                this.videoHelpDialog.dismiss();
            }
            this.videoHelpDialog = new StyledDialog(getActivity(), R.style.DialogNoAnimation);
            this.videoHelpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View helpView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_detect_video_help, (ViewGroup) null, false);
            this.videoHelpDialog.setContentView(helpView);
            Object tag = this.binding.ivDetectImg.getTag();
            // loadSearchUrl tags the button "no_parsing" and showLoadingIcon clears the tag. So
            // right after a page starts loading the sheet shows the no-video panel; after
            // showLoadingIcon it shows the parsing animation with the detecting title.
            boolean noParsing = tag != null && "no_parsing".equals(tag.toString());
            ImageView ivParsing = (ImageView) helpView.findViewById(R.id.iv_parsing);
            ImageView ivNoVideo = (ImageView) helpView.findViewById(R.id.iv_no_video);
            TextView tvTitle = (TextView) helpView.findViewById(R.id.tv_title);
            if (noParsing) {
                helpView.findViewById(R.id.ll_parsing).setVisibility(View.GONE);
                helpView.findViewById(R.id.ll_no_parsing).setVisibility(View.VISIBLE);
                Glide.with(getActivity()).asGif().load(R.drawable.no_video_detect).into(ivNoVideo);
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                helpView.findViewById(R.id.ll_no_parsing).setVisibility(View.GONE);
                helpView.findViewById(R.id.ll_parsing).setVisibility(View.VISIBLE);
                Glide.with(getActivity()).asGif().load(R.drawable.parsing).into(ivParsing);
                tvTitle.setText(getResources().getString(R.string.detecting));
            }
            // The dismiss listener is given the parsing image view so it can act on it when the
            // sheet closes.
            this.videoHelpDialog.setOnDismissListener(new DismissListener(this, ivParsing, (byte) 1));
            helpView.findViewById(R.id.iv_close).setOnClickListener(new DialogClickListener(this, (byte) 6));
            WindowManager.LayoutParams helpParams = new WindowManager.LayoutParams();
            Window helpWindow = this.videoHelpDialog.getWindow();
            helpWindow.setGravity(Gravity.BOTTOM);
            helpWindow.setWindowAnimations(R.style.DialogSlideBottom);
            this.videoHelpDialog.setCancelable(true);
            helpParams.copyFrom(helpWindow.getAttributes());
            helpParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            helpParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            helpParams.dimAmount = 0.6f;
            this.videoHelpDialog.show();
            helpWindow.setAttributes(helpParams);
            this.binding.etInput.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a new tab through TabManager and shows the home page instead of a web page. It then
     * schedules a relayout of the web view area, closes the tab switcher if it is open, and asks
     * the activity to select its first bottom tab.
     */
    public final void addNewTab() {
        TabManager.getInstance().createTab();
        setWebMode(false);
        scheduleLayout();
        if (this.tabsDialog != null && this.tabsDialog.isShowing()) {
            this.tabsDialog.dismiss();
        }
        ((DownloadVideoActivity) getActivity()).selectTab(0);
    }

    /**
     * True hides the activity's bottom bar and the home page and shows the web view frame, despite
     * the parameter's name. False does the reverse: it dismisses the help sheet, blanks the
     * current tab by clearing its detection results, loading about:blank and emptying the body,
     * and shows the home page.
     */
    public final void setWebMode(boolean home) {
        try {
            if (home) {
                ((DownloadVideoActivity) getActivity()).binding.llBottom.setVisibility(View.GONE);
                this.binding.svHome.setVisibility(View.GONE);
                this.binding.flBrowser.setVisibility(View.VISIBLE);
                // Both paths of this branch return. Focus is cleared only when the bar still holds
                // it, so the keyboard does not stay attached to a hidden screen.
                if (this.binding.etInput.isFocused()) {
                    this.binding.etInput.clearFocus();
                    return;
                }
                return;
            }
            ((DownloadVideoActivity) getActivity()).binding.llBottom.setVisibility(View.VISIBLE);
            if (this.videoHelpDialog != null && this.videoHelpDialog.isShowing()) {
                this.videoHelpDialog.dismiss();
            }
            CVideoDetectWebView webView = TabManager.getInstance().getCurrentWebView();
            if (webView != null) {
                webView.client.requestQueue.clearCurrentResult();
                webView.loadUrl("about:blank");
                webView.evaluateJavascript("document.body.innerHTML = '';", null);
                webView.invalidate();
            }
            this.binding.svHome.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the browser frame's layout space while the home page
            // covers it.
            this.binding.flBrowser.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the search-history overlay and restores the home icon on the back button. It does
     * nothing if the view is not attached.
     */
    public final void hideHomeView() {
        if (!isViewReady()) {
            return;
        }
        this.binding.llSearchHis.setVisibility(View.GONE);
        this.binding.idBtnGoHome.setImageResource(R.drawable.browser_homepage);
    }

    /**
     * Shows the animated detected-video icon with a count badge. The earlier Glide request is
     * cleared first so it cannot overwrite the new image. The count is capped for display: 150
     * detected videos show as "99", and 7 show as "7".
     */
    public final void updateDetectedCount() {
        Glide.with(getActivity()).clear(this.binding.ivDetectImg);
        Glide.with(getActivity()).asGif().load(R.raw.detected_video).into(this.binding.ivDetectImg);
        this.binding.tvDetectCount.setVisibility(View.VISIBLE);
        int count = TabManager.getInstance().getCurrentWebView().getDetectedVideo().size();
        if (count > 99) {
            count = 99;
        }
        this.binding.tvDetectCount.setText("" + count);
    }

    /**
     * Static icon for pages where detection will not run; the badge is hidden and the button's tag
     * is left as it was.
     */
    public final void showNoVideoIcon() {
        Glide.with(getActivity()).as(Drawable.class).load(R.drawable.detect_btn_no_data).into(this.binding.ivDetectImg);
        this.binding.tvDetectCount.setVisibility(View.GONE);
    }

    /**
     * Writes a URL into the bar without firing textWatcher, drops focus, and sets the star icon
     * from whether FavouriteDao already holds that exact URL.
     */
    public final void setUrlBarText(String url) {
        this.binding.etInput.removeTextChangedListener(this.textWatcher);
        this.binding.etInput.setText(url);
        this.binding.etInput.addTextChangedListener(this.textWatcher);
        this.binding.etInput.clearFocus();
        if (new FavouriteDao(getActivity()).containsUrl(url)) {
            this.binding.ivBtnFav.setImageResource(R.drawable.url_fav_yes);
        } else {
            this.binding.ivBtnFav.setImageResource(R.drawable.url_fav_no);
        }
    }

    /**
     * Count of unfinished downloads on the downloads button: 3 shows a visible "3", while 0 or any
     * negative value hides the badge.
     */
    public final void setDownloadBadge(int activeCount) {
        if (activeCount > 0) {
            this.binding.tvNoFinishCount.setVisibility(View.VISIBLE);
            this.binding.tvNoFinishCount.setText("" + activeCount);
        } else {
            this.binding.tvNoFinishCount.setVisibility(View.GONE);
        }
    }

    /**
     * When the recent section is visible the button offers hiding (fav_hide), and when it is
     * hidden it offers showing; only llRecentData's visibility changes.
     */
    public final void setFavouriteVisible(boolean visible) {
        if (visible) {
            this.binding.ivBtnFavShow.setImageResource(R.drawable.fav_hide);
            this.binding.llRecentData.setVisibility(View.VISIBLE);
        } else {
            this.binding.ivBtnFavShow.setImageResource(R.drawable.fav_show);
            this.binding.llRecentData.setVisibility(View.GONE);
        }
    }

    /**
     * Index 0 selects bookmarks; any other value selects download sites. The active label gets
     * black20, the other b2, and only the matching list is shown. The index is saved under
     * RECENT_LAST_TAB, which refreshCounts reads to restore the choice. Prefs.putInt takes the
     * value before the key.
     */
    public final void setRecentTab(int tabIndex) {
        if (tabIndex == 0) {
            this.binding.tvTabBookmarks.setTextColor(getResources().getColor(R.color.black20));
            this.binding.tvTabDownloaded.setTextColor(getResources().getColor(R.color.b2));
            this.binding.recyclerFavourites.setVisibility(View.VISIBLE);
            this.binding.recyclerDownloadSites.setVisibility(View.GONE);
        } else {
            this.binding.tvTabBookmarks.setTextColor(getResources().getColor(R.color.b2));
            this.binding.tvTabDownloaded.setTextColor(getResources().getColor(R.color.black20));
            this.binding.recyclerFavourites.setVisibility(View.GONE);
            this.binding.recyclerDownloadSites.setVisibility(View.VISIBLE);
        }
        Prefs.putInt(tabIndex, "RECENT_LAST_TAB");
    }

    /**
     * Prepares the home page once the view exists. It loads the popular and recommended site
     * lists, creates the history stores, fills counts and lists, registers with TabManager and
     * VideoDownloadManager, wires every listener, opens a URL the activity was holding, and
     * chooses between the promo row and a banner ad.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecommendSitesManager popularManager = new RecommendSitesManager((byte) 17, false);
        popularManager.sites = new ArrayList<>();
        // Only the popular-sites manager gets this fragment as owner; the recommended manager
        // below is built without one and not kept in a field.
        popularManager.owner = this;
        this.popularSites = popularManager;
        LocalCacheDao popularCache = new LocalCacheDao(CRuntime.appContext);
        popularManager.cache = popularCache;
        LocalCache popularEntry = popularCache.getByKey("Popular_Sites");
        PackageInfo info = null;
        // cached data older than an hour is fetched again
        boolean refreshPopular;
        JSONObject popularJson;
        if (popularEntry != null) {
            // Example: a cache entry saved at time t gives false up to t + 3,599,999 ms and true
            // from t + 3,600,000 ms.
            refreshPopular = popularEntry.time + 3600000L <= System.currentTimeMillis();
            try {
                popularJson = new JSONObject(popularEntry.data);
            } catch (JSONException e) {
                e.printStackTrace();
                popularJson = null;
            }
        } else {
            refreshPopular = true;
            popularJson = null;
        }
        if (popularJson == null) {
            try {
                // Built-in fallback of eight entries under "data", each with id, img, sort and
                // url, plus status 0. It is used whenever there is no usable cached copy, so the
                // home page is never empty on first run.
                popularJson = new JSONObject("{\"data\":[{\"id\":10,\"img\":\"http:\\/\\/cdn.example\\/HOT\\/797956543087100\\/797964756389400\\/797964756389400_0.jpg\",\"sort\":1,\"url\":\"https:\\/\\/www.instagram.com\\/\"},{\"id\":8,\"img\":\"http:\\/\\/cdn.example\\/HOT\\/953979952296400\\/953992409392600\\/953992409392600_0.jpg\",\"sort\":2,\"url\":\"https:\\/\\/www.facebook.com\\/\"},{\"id\":11,\"img\":\"http:\\/\\/cdn.example\\/HOT\\/797989797578300\\/797998604279000\\/797998604279000_0.jpg\",\"sort\":3,\"url\":\"https:\\/\\/x.com\\/\"},{\"id\":12,\"img\":\"http:\\/\\/cdn.example\\/HOT\\/798027404582100\\/798036596271800\\/798036596271800_0.jpg\",\"sort\":4,\"url\":\"https:\\/\\/www.tumblr.com\\/\"},{\"id\":13,\"img\":\"http:\\/\\/cdn.example\\/HOT\\/798056741103300\\/798060148969900\\/798060148969900_0.jpg\",\"sort\":5,\"url\":\"https:\\/\\/www.threads.com\\/\"},{\"id\":14,\"img\":\"http:\\/\\/cdn.example\\/HOT\\/798076621152500\\/798080020931200\\/798080020931200_0.jpg\",\"sort\":6,\"url\":\"https:\\/\\/www.imdb.com\\/\"},{\"id\":15,\"img\":\"http:\\/\\/cdn.example\\/HOT\\/798103061063600\\/798105900328400\\/798105900328400_0.jpg\",\"sort\":7,\"url\":\"https:\\/\\/www.dailymotion.com\\/\"},{\"id\":9,\"img\":\"http:\\/\\/cdn.example\\/HOT\\/797900997738200\\/797903524993800\\/797903524993800_0.jpg\",\"sort\":8,\"url\":\"https:\\/\\/vimeo.com\\/\"}],\"status\":0}\n");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The sites are parsed from cached or built-in data right away; a network refresh does not
        // delay this first fill.
        popularManager.parseSites(popularJson);
        if (refreshPopular) {
            // Asynchronous; the response goes to an ApiCallback bound to the popular-sites
            // manager, and nothing here waits for it.
            AppConfig.INSTANCE.newRequest("https://api.example/Server?fn=hotSites").enqueue(new ApiCallback(popularManager, (byte) 6));
        }
        RecommendSitesManager recommendSites = new RecommendSitesManager((byte) 14, false);
        recommendSites.sites = new ArrayList<>();
        LocalCacheDao recommendCache = new LocalCacheDao(CRuntime.appContext);
        recommendSites.cache = recommendCache;
        LocalCache recommendEntry = recommendCache.getByKey("Recommend_Sites");
        boolean refreshRecommend;
        JSONObject recommendJson;
        if (recommendEntry != null) {
            refreshRecommend = recommendEntry.time + 3600000L <= System.currentTimeMillis();
            try {
                recommendJson = new JSONObject(recommendEntry.data);
            } catch (JSONException e) {
                e.printStackTrace();
                recommendJson = null;
            }
        } else {
            refreshRecommend = true;
            recommendJson = null;
        }
        if (recommendJson == null) {
            try {
                // Built-in fallback of eight entries under "ds", each with domain, ico, id, idx,
                // lan, status, type and url. It is used the same way as the popular-sites default.
                recommendJson = new JSONObject("{\"err\":\"\",\"ds\":[{\"domain\":\"ign\",\"ico\":\"http:\\/\\/cdn.example\\/ICO\\/714640047734900\\/714643759699500\\/714643759699500_0.jpg\",\"id\":18,\"idx\":0,\"lan\":\"auto\",\"status\":1,\"type\":3,\"url\":\"https:\\/\\/www.ign.com\\/\"},{\"domain\":\"Videvo\",\"ico\":\"http:\\/\\/cdn.example\\/ICO\\/714174832055500\\/714186521302100\\/714186521302100_0.jpg\",\"id\":17,\"idx\":0,\"lan\":\"auto\",\"status\":1,\"type\":0,\"url\":\"https:\\/\\/www.videvo.net\\/\"},{\"domain\":\"playerhd.top\",\"ico\":\"http:\\/\\/cdn.example\\/ICO\\/711612211888400\\/711616344581300\\/711616344581300_0.jpg\",\"id\":16,\"idx\":0,\"lan\":\"auto\",\"status\":1,\"type\":2,\"url\":\"https:\\/\\/playerhd.top\\/anix\\/\"},{\"domain\":\"hianimez.to\",\"ico\":\"http:\\/\\/cdn.example\\/ICO\\/700840258872100\\/700842059856900\\/700842059856900_0.jpg\",\"id\":14,\"idx\":0,\"lan\":\"auto\",\"status\":1,\"type\":2,\"url\":\"https:\\/\\/hianimez.to\\/movie\"},{\"domain\":\"cupfox.in\",\"ico\":\"http:\\/\\/cdn.example\\/ICO\\/698303659411000\\/698316372420600\\/698316372420600_0.jpg\",\"id\":12,\"idx\":0,\"lan\":\"auto\",\"status\":1,\"type\":0,\"url\":\"https:\\/\\/www.cupfox.in\\/\"},{\"domain\":\"duboku.tv\",\"ico\":\"http:\\/\\/cdn.example\\/ICO\\/698006929903800\\/698034451422800\\/698034451422800_0.jpg\",\"id\":2,\"idx\":0,\"lan\":\"auto\",\"status\":1,\"type\":0,\"url\":\"https:\\/\\/www.duboku.tv\\/\"},{\"domain\":\"twitch.tv\",\"ico\":\"http:\\/\\/cdn.example\\/ICO\\/696067983283100\\/696090762704300\\/696090762704300_0.jpg\",\"id\":5,\"idx\":0,\"lan\":\"auto\",\"status\":1,\"type\":3,\"url\":\"https:\\/\\/www.twitch.tv\\/\"},{\"domain\":\"bilibili.tv\",\"ico\":\"http:\\/\\/cdn.example\\/ICO\\/695443170292700\\/695469705346800\\/695469705346800_0.jpg\",\"id\":3,\"idx\":0,\"lan\":\"auto\",\"status\":1,\"type\":0,\"url\":\"https:\\/\\/www.bilibili.tv\\/en\"}]}");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        recommendSites.parseSites(recommendJson);
        if (refreshRecommend) {
            HttpRequest request = AppConfig.INSTANCE.newRequest("https://api.example/Server?fn=dislist");
            String language = LanguageUtils.getLanguage(CRuntime.appContext);
            // The request carries the device language as "lan", so the server can return a list
            // matching it.
            request.params.put("lan", language);
            request.enqueue(new ApiCallback(recommendSites, (byte) 7));
        }
        // Both history stores must exist before loadSearchUrl records anything.
        this.urlHistoryDb = new SearchUrlDao(getActivity());
        this.searchHistoryDb = new SearchKeywordDao(getActivity());
        // Posted, not run inline; the task runs after the web view container is laid out.
        scheduleLayout();
        refreshCounts();
        // Makes this fragment reachable through TabManager; onDestroy clears the reference only if
        // it still points here.
        TabManager.getInstance().browserFragment = this;
        // The detect button appears only when CDetectorUtil reports detection enabled.
        if (CDetectorUtil.getInstance().isEnabled()) {
            this.binding.llBtnDetected.setVisibility(View.VISIBLE);
        } else {
            this.binding.llBtnDetected.setVisibility(View.GONE);
        }
        this.binding.ivBtnSearchEngine.setImageResource(SearchEngines.getSearchIconRes());
        this.binding.etInput.setOnFocusChangeListener(new FocusListener(this, (byte) 1));
        this.binding.etInput.setOnEditorActionListener(new EditorActionHandler(this, (byte) 1));
        // This watcher is added without being kept, so setUrlBarText cannot suspend it; only the
        // textWatcher field added below is detached during code-driven updates.
        this.binding.etInput.addTextChangedListener(new SearchTextWatcher(this, (byte) 1));
        this.binding.etInput.setOnTouchListener(new TouchListener(this, (byte) 0));
        this.binding.etInput.addTextChangedListener(this.textWatcher);
        populatePopularSites();
        this.binding.svHome.setDrawingCacheEnabled(true);
        this.binding.svHome.getDrawingCache();
        this.binding.svHome.setDrawingCacheEnabled(false);
        // All of these route to onClick, which tells them apart by view id.
        this.binding.llBtnDetected.setOnClickListener(this);
        this.binding.idBtnGoHome.setOnClickListener(this);
        this.binding.ivBtnAddTab.setOnClickListener(this);
        this.binding.llChangeSearchEngine.setOnClickListener(this);
        this.binding.llBtnGoSearch.setOnClickListener(this);
        this.binding.ivRefresh.setOnClickListener(this);
        this.binding.ivEnter.setOnClickListener(this);
        this.binding.llHomeMain.setOnClickListener(this);
        this.binding.llTop.setOnClickListener(this);
        this.binding.ivBtnFavShow.setOnClickListener(this);
        this.binding.llTabCount.setOnClickListener(this);
        this.binding.llBtnDownloading.setOnClickListener(this);
        this.binding.ivExit.setOnClickListener(this);
        this.binding.ivVdIcon.setOnClickListener(this);
        this.binding.ivAdClose.setOnClickListener(this);
        this.binding.llVdAd.setOnClickListener(this);
        this.binding.ivBtnFav.setOnClickListener(this);
        this.binding.llBtnDetected.setOnTouchListener(new ViewTouchListener());
        DownloadVideoActivity activity = (DownloadVideoActivity) getActivity();
        String initialUrl = activity.pendingUrl;
        // A URL the activity received before the fragment existed is loaded now that the views and
        // listeners are ready.
        if (initialUrl != null) {
            activity.loadUrl(initialUrl);
        }
        // Registration must be undone in onDestroy, or the manager would keep calling a destroyed
        // fragment.
        VideoDownloadManager.getInstance().addListener(this);
        Context context = getActivity();
        try {
            // A successful lookup of this specific package means that app is installed; flags 0
            // requests no extra package details.
            info = context.getPackageManager().getPackageInfo("com.daldato.videodownloader", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        // Installed: the promo row is hidden and a banner may load when AppConfig says one is due.
        // Not installed: the promo row is shown and no banner is requested.
        boolean isAppInstalled = info != null;
        if (isAppInstalled) {
            this.binding.llVdAd.setVisibility(View.GONE);
            if (AppConfig.INSTANCE.isOtherAdDue()) {
                this.nativeAdLoader = new BannerAdLoader(getActivity());
                // The banner width comes from BannerAdLoader.getAdWidth for the current activity.
                this.nativeAdLoader.showBannerIn(this.binding.nativeAdContainer, BannerAdLoader.getAdWidth(getActivity()));
            }
        } else {
            this.binding.llVdAd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the already-open help sheet between the no-video panel (true) and the parsing
     * animation with the detecting title (false). Views are found through the dialog window's
     * decor view. Glide is cleared before each reload so an older GIF request cannot replace the
     * new one. If the sheet was never created, the exception is caught and printed.
     */
    public final void setParsingState(boolean noParsing) {
        try {
            Window imgWindow = this.videoHelpDialog.getWindow();
            View dialogView = imgWindow.getDecorView();
            ImageView ivParsing = (ImageView) dialogView.findViewById(R.id.iv_parsing);
            ImageView ivNoVideo = (ImageView) dialogView.findViewById(R.id.iv_no_video);
            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
            if (noParsing) {
                dialogView.findViewById(R.id.ll_parsing).setVisibility(View.GONE);
                dialogView.findViewById(R.id.ll_no_parsing).setVisibility(View.VISIBLE);
                Glide.with(getActivity()).clear(ivNoVideo);
                Glide.with(getActivity()).asGif().load(R.drawable.no_video_detect).into(ivNoVideo);
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.ll_no_parsing).setVisibility(View.GONE);
                dialogView.findViewById(R.id.ll_parsing).setVisibility(View.VISIBLE);
                Glide.with(getActivity()).clear(ivParsing);
                Glide.with(getActivity()).asGif().load(R.drawable.parsing).into(ivParsing);
                tvTitle.setText(getResources().getString(R.string.detecting));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only results from the search screen started with startActivityForResult(intent, 22)
     * in onClick. The keyword, URL and type are passed on to searchAndRecord, which ignores the
     * result unless both strings are non-empty.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.binding.etInput.clearFocus();
        // 22 matches the request code used to launch the search screen.
        // A missing "type" extra is treated as 0, a keyword search.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK && data != null) {
            String keyword = data.getStringExtra("searchKey");
            String url = data.getStringExtra("url");
            searchAndRecord(data.getIntExtra("type", 0), keyword, url);
        }
    }

    /**
     * Does nothing unless both keyword and url are non-empty. Otherwise it closes the search
     * overlay and records the search in SearchHistory. A type 0 search is then loaded with the
     * saved engine's index so the keyword history is updated; any other type is loaded so the URL
     * history is updated instead.
     */
    public final void searchAndRecord(int type, String keyword, String url) {
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(url)) {
            hideHomeView();
            long ct = System.currentTimeMillis();
            SearchHistoryDao dao = new SearchHistoryDao(getActivity());
            CBrowserDBManager db = CBrowserDBManager.getInstance(getActivity());
            try {
                // A URL already in history only gets its "ct" column set to the current time; its
                // stored keyword and type stay as first recorded.
                if (dao.containsUrl(url)) {
                    HashMap<String, Object> values = new HashMap<>();
                    values.put("ct", ct);
                    dao.updateFields(url, values);
                } else {
                    ContentValues values2 = new ContentValues();
                    values2.put("url", url);
                    values2.put("type", Integer.valueOf(type));
                    values2.put("searchKey", keyword);
                    values2.put("ct", Long.valueOf(ct));
                    db.insert("SearchHistory", null, values2);
                    // Trims history after each new row: if getAtOffset(200) returns a row, every
                    // row whose ct is at or below that row's ct is deleted. A failed delete is
                    // only printed.
                    SearchHistory lastItem = dao.getAtOffset(200);
                    if (lastItem != null) {
                        try {
                            db.execSql("delete from SearchHistory where ct<=?", new String[]{"" + lastItem.ct});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (type == 0) {
                // Engine names map to indexes: Google 0, DuckDuckGo 1, Baidu 2, Bing 3, Yahoo 4,
                // Yandex 5. An unset preference becomes "Google" and an unknown name keeps 0; for
                // example a stored "Bing" yields 3.
                String engine = Prefs.getString("LAST_SEARCH_ENGINE");
                if (engine == null) {
                    engine = "Google";
                }
                int engineIndex = 0;
                if (!TextUtils.equals(engine, "Google")) {
                    if (TextUtils.equals(engine, "DuckDuckGo")) {
                        engineIndex = 1;
                    } else if (TextUtils.equals(engine, "Baidu")) {
                        engineIndex = 2;
                    } else if (TextUtils.equals(engine, "Bing")) {
                        engineIndex = 3;
                    } else if (TextUtils.equals(engine, "Yahoo")) {
                        engineIndex = 4;
                    } else if (TextUtils.equals(engine, "Yandex")) {
                        engineIndex = 5;
                    }
                }
                loadSearchUrl(url, true, engineIndex, keyword);
            } else {
                loadSearchUrl(url, true, null, null);
            }
        }
    }

    /**
     * Posts a layout task to the web view container so it runs on the UI thread after work already
     * queued there. It is skipped while the fragment is detached; a failing post is printed.
     */
    public final void scheduleLayout() {
        if (!isViewReady()) {
            return;
        }
        try {
            this.binding.llWebviewParent.post(new VideoDetectTask(this, (byte) 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only while the fragment is attached and its view exists; the methods that guard on it
     * are safe to call from callbacks arriving before or after the view's lifetime.
     */
    public final boolean isViewReady() {
        return isAdded() && getView() != null;
    }

    /**
     * Fills the search overlay. An empty keyword shows recent history laid out two per row and
     * starts loading hot searches. Otherwise it lists history entries matching the keyword as a
     * prefix, or, when there are none, shows the overlay with every list hidden.
     */
    public final void showSearchList(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            this.binding.llSearchHis.setVisibility(View.VISIBLE);
            this.binding.idBtnGoHome.setImageResource(R.drawable.arrow_left_black);
            this.binding.llHistory.setVisibility(View.VISIBLE);
            this.binding.llHot.setVisibility(View.VISIBLE);
            this.binding.recyclerViewSearch.setVisibility(View.GONE);
            try {
                FragmentActivity activity = getActivity();
                ArrayList list = new ArrayList(new SearchHistoryDao(activity).getRecent(200));
                this.binding.ivBtnDel.setVisibility(View.GONE);
                if (!list.isEmpty()) {
                    this.binding.llHistory.setVisibility(View.VISIBLE);
                    this.binding.llHistoryData.removeAllViews();
                    View line = null;
                    // Even indexes inflate a new row and use slot 0; odd indexes fill slot 1 of
                    // the same row and reveal it. Index 0 is even, so a row always exists before
                    // slot 1 is used. Example: 5 entries give 3 rows, the last with only slot 0
                    // filled.
                    for (int i = 0; i < list.size(); i++) {
                        SearchHistory item = (SearchHistory) list.get(i);
                        ImageView ivIcon;
                        TextView tvContent;
                        View llContent;
                        ImageView ivClose;
                        if (i % 2 == 0) {
                            line = LayoutInflater.from(activity).inflate(R.layout.item_search_his_line, this.binding.llHistoryData, false);
                            this.binding.llHistoryData.addView(line);
                            ivIcon = (ImageView) line.findViewById(R.id.iv_0);
                            tvContent = (TextView) line.findViewById(R.id.tv_0);
                            llContent = (LinearLayout) line.findViewById(R.id.ll_0);
                            ivClose = (ImageView) line.findViewById(R.id.iv_x_0);
                        } else {
                            ivIcon = (ImageView) line.findViewById(R.id.iv_1);
                            tvContent = (TextView) line.findViewById(R.id.tv_1);
                            line.findViewById(R.id.v_1).setVisibility(View.VISIBLE);
                            llContent = (LinearLayout) line.findViewById(R.id.ll_1);
                            llContent.setVisibility(View.VISIBLE);
                            ivClose = (ImageView) line.findViewById(R.id.iv_x_1);
                        }
                        llContent.setOnClickListener(new ItemClickListener(this, item, (byte) 19));
                        // The per-item close buttons stay hidden and so does the delete-all
                        // button; entries here can only be tapped.
                        ivClose.setVisibility(View.GONE);
                        // Type 1 entries were URLs, so they show the site's icon, with browser_fav
                        // while loading or on error. Keyword searches show the plain search icon.
                        if (item.type == 1) {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(UrlUtils.getIconUrl(item.url))
                                    .placeholder(R.drawable.browser_fav)).error(R.drawable.browser_fav)).into(ivIcon);
                        } else {
                            ivIcon.setImageResource(R.drawable.search);
                        }
                        tvContent.setText(item.searchKey);
                    }
                } else {
                    this.binding.llHistory.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Hot searches start hidden and are loaded only while the activity is alive; showing
            // them is left to the loader's result handler.
            this.binding.llHot.setVisibility(View.GONE);
            FragmentActivity parentActivity = getActivity();
            if (parentActivity != null && !parentActivity.isFinishing()) {
                HotSearchLoader.from(parentActivity).load(new ResourceHolder2(parentActivity, this, (byte) 14));
            }
            return;
        }
        // Matches are found by prefix, using the same 200 passed to getRecent above.
        ArrayList list2 = new ArrayList(new SearchHistoryDao(getActivity()).searchByPrefix(keyword, 200));
        if (list2.isEmpty()) {
            this.binding.llSearchHis.setVisibility(View.VISIBLE);
            this.binding.llHistory.setVisibility(View.GONE);
            this.binding.llHot.setVisibility(View.GONE);
            this.binding.idBtnGoHome.setImageResource(R.drawable.arrow_left_black);
            this.binding.recyclerViewSearch.setVisibility(View.GONE);
            return;
        }
        list2.size();
        this.binding.llSearchHis.setVisibility(View.VISIBLE);
        this.binding.idBtnGoHome.setImageResource(R.drawable.arrow_left_black);
        this.binding.llHistory.setVisibility(View.GONE);
        this.binding.llHot.setVisibility(View.GONE);
        this.binding.recyclerViewSearch.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on every keystroke that reaches here, so the
        // list always shows the latest matches.
        RecyclerView recyclerView = this.binding.recyclerViewSearch;
        ApkUploadHelper listener = new ApkUploadHelper(this, (byte) 10);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SearchSuggestionAdapter adapter = new SearchSuggestionAdapter();
        adapter.items = list2;
        adapter.context = context;
        adapter.listener = listener;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Unregisters from downloads. It clears TabManager's reference only if it still points at this
     * instance, so a newer fragment's registration is left in place.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        VideoDownloadManager.getInstance().removeListener(this);
        if (TabManager.getInstance().browserFragment == this) {
            TabManager.getInstance().browserFragment = null;
        }
    }

    /**
     * Rebuilds the popular-sites grid from a copy of the manager's list, four images per row: the
     * index modulo 4 picks the slot, and a new row is inflated at each multiple of 4. Example: 6
     * sites fill row one completely and slots 0 and 1 of row two, leaving slots 2 and 3 as the row
     * layout defines them.
     */
    public final void populatePopularSites() {
        if (!isViewReady()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ArrayList sites = new ArrayList(this.popularSites.sites);
        this.binding.llPopularSitesArea.removeAllViews();
        View line = null;
        ImageView ivImg;
        ImageView ivClose;
        for (int i = 0; i < sites.size(); i++) {
            PopularSite item = (PopularSite) sites.get(i);
            if (i % 4 == 0) {
                line = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.item_popular_sites_line, this.binding.llPopularSitesArea, false);
                this.binding.llPopularSitesArea.addView(line);
                ivImg = (ImageView) line.findViewById(R.id.iv_0);
                ivClose = (ImageView) line.findViewById(R.id.iv_x_0);
            } else if (i % 4 == 1) {
                ivImg = (ImageView) line.findViewById(R.id.iv_1);
                ivClose = (ImageView) line.findViewById(R.id.iv_x_1);
            } else if (i % 4 == 2) {
                ivImg = (ImageView) line.findViewById(R.id.iv_2);
                ivClose = (ImageView) line.findViewById(R.id.iv_x_2);
            } else {
                ivImg = (ImageView) line.findViewById(R.id.iv_3);
                ivClose = (ImageView) line.findViewById(R.id.iv_x_3);
            }
            ivImg.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(activity).load(item.img).error(R.drawable.browser_fav)).into(ivImg);
            ivImg.setOnClickListener(new ItemClickListener(this, item, (byte) 17));
        }
    }

    /** The browser's tabs changed (one opened or closed): the tab count and an open tabs list follow. */
    public final void updateList() {
        if (this.tabsAdapter != null) {
            this.tabsAdapter.notifyDataSetChanged();
        }
        // Before onCreateView the binding is null, so the count update is skipped rather than
        // failing.
        if (this.binding != null) {
            this.binding.tvTabCount.setText("" + TabManager.getInstance().tabs.size());
        }
    }

    /**
     * Opens a full-screen two-column grid of tabs and scrolls to the current one. The scan
     * compares each entry's type with TabManager's currentTabId: with types 3, 7, 9 and a current
     * id of 7 it scrolls to position 1. With no match it does not scroll.
     */
    public final void showTabsDialog() {
        if (this.tabsDialog != null) {
            this.tabsDialog.dismiss();
        }
        // Runs through DelayedExecutor before the dialog is built, independent of the dialog's
        // lifecycle.
        DelayedExecutor.getInstance().execute(new ViewPostTask(this, (byte) 2));
        this.tabsDialog = new Dialog(getActivity(), R.style.DialogNoAnimation);
        this.tabsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_browser_tabs, (ViewGroup) null, false);
        this.tabsList = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        this.tabsList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.tabsAdapter = new MultiViewTypeAdapter(this);
        this.tabsList.setAdapter(this.tabsAdapter);
        // The adapter reads TabManager's tab list itself, so this notify only forces an initial
        // bind.
        this.tabsAdapter.notifyDataSetChanged();
        ArrayList tabs = TabManager.getInstance().tabs;
        int selectedIndex = -1;
        int currentTabId = TabManager.getInstance().currentTabId;
        int i = 0;
        while (true) {
            if (i >= tabs.size()) {
                break;
            }
            MediaEntry item = (MediaEntry) tabs.get(i);
            if (item.type != currentTabId) {
                i++;
            } else {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex != -1) {
            this.tabsList.scrollToPosition(selectedIndex);
        }
        this.tabsDialog.setContentView(dialogView);
        dialogView.findViewById(R.id.iv_btn_back).setOnClickListener(new DialogClickListener(this, (byte) 0));
        dialogView.findViewById(R.id.iv_btn_del).setOnClickListener(new DialogClickListener(this, (byte) 1));
        dialogView.findViewById(R.id.iv_btn_add).setOnClickListener(new DialogClickListener(this, (byte) 2));
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        Window tabWindow = this.tabsDialog.getWindow();
        // Gravity 0 plus MATCH_PARENT in both directions makes the dialog fill the window.
        tabWindow.setGravity(0);
        tabWindow.setWindowAnimations(R.style.DialogSlideBottom);
        this.tabsDialog.setCancelable(true);
        windowParams.copyFrom(tabWindow.getAttributes());
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.tabsDialog.show();
        tabWindow.setAttributes(windowParams);
        // Posted after show() so the task runs once the dialog's view is attached.
        dialogView.post(new VideoDetectTask(this, (byte) 4));
    }

    /**
     * Hides the keyboard for every click, then dispatches on view id. The branches handle back or
     * home, new tab, the search engine popup, the search screen, reload, the enter or clear
     * button, showing or hiding recents, the tab switcher, exit, the promo, the favourite star
     * and, in the final else, the downloads dialog.
     */
    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        KeyboardUtils.hideKeyboard(getActivity(), this.binding.etInput);
        if (viewId == R.id.ll_btn_detected) {
            onDetectClicked();
        } else if (viewId == R.id.id_btn_go_home) {
            // With the search overlay open, the button closes it and posts a follow-up task to the
            // input. Otherwise it returns from a web page to the home page.
            if (this.binding.llSearchHis.isShown()) {
                hideHomeView();
                this.binding.etInput.post(new VideoDetectTask(this, (byte) 0));
            } else {
                setWebMode(false);
            }
        } else if (viewId == R.id.iv_btn_add_tab) {
            addNewTab();
        } else if (viewId == R.id.ll_change_search_engine) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View popupView = layoutInflater.inflate(R.layout.pop_search_engine, (ViewGroup) null);
            // The saved engine is highlighted in green with its check mark; an unset value counts
            // as Google, and an unknown name highlights nothing.
            String engine = Prefs.getString("LAST_SEARCH_ENGINE");
            if (engine == null) {
                engine = "Google";
            }
            if (TextUtils.equals(engine, "Google")) {
                ((TextView) popupView.findViewById(R.id.tv_google)).setTextColor(getResources().getColor(R.color.green));
                popupView.findViewById(R.id.iv_google_seleted).setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(engine, "Baidu")) {
                ((TextView) popupView.findViewById(R.id.tv_baidu)).setTextColor(getResources().getColor(R.color.green));
                popupView.findViewById(R.id.iv_baidu_seleted).setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(engine, "DuckDuckGo")) {
                ((TextView) popupView.findViewById(R.id.tv_duck)).setTextColor(getResources().getColor(R.color.green));
                popupView.findViewById(R.id.iv_duck_seleted).setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(engine, "Bing")) {
                ((TextView) popupView.findViewById(R.id.tv_bing)).setTextColor(getResources().getColor(R.color.green));
                popupView.findViewById(R.id.iv_bing_seleted).setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(engine, "Yahoo")) {
                ((TextView) popupView.findViewById(R.id.tv_yahoo)).setTextColor(getResources().getColor(R.color.green));
                popupView.findViewById(R.id.iv_yahoo_seleted).setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(engine, "Yandex")) {
                ((TextView) popupView.findViewById(R.id.tv_yandex)).setTextColor(getResources().getColor(R.color.green));
                popupView.findViewById(R.id.iv_yandex_seleted).setVisibility(View.VISIBLE);
            }
            // The final true makes the popup focusable.
            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupView.findViewById(R.id.ll_google).setOnClickListener(new EngineClickListener(this, popupWindow, (byte) 0));
            popupView.findViewById(R.id.ll_duck).setOnClickListener(new EngineClickListener(this, popupWindow, (byte) 1));
            popupView.findViewById(R.id.ll_baidu).setOnClickListener(new EngineClickListener(this, popupWindow, (byte) 2));
            popupView.findViewById(R.id.ll_bing).setOnClickListener(new EngineClickListener(this, popupWindow, (byte) 3));
            popupView.findViewById(R.id.ll_yahoo).setOnClickListener(new EngineClickListener(this, popupWindow, (byte) 4));
            popupView.findViewById(R.id.ll_yandex).setOnClickListener(new EngineClickListener(this, popupWindow, (byte) 5));
            popupWindow.setOutsideTouchable(true);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int viewHeight = view.getHeight();
            // The activity window is faded to alpha 0.7 and FLAG_DIM_BEHIND is added
            // while the popup is open. The window is handed to the dismiss listener.
            Window window = getActivity().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.7f;
                window.setAttributes(params);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            popupWindow.setOnDismissListener(new PopupDismissListener(window));
            // Gravity 0 positions the popup from the screen's top-left corner: 10 dp left of the
            // button and 20 dp below its bottom edge. Example, with 10 dp as 20 px: a button at
            // (100, 300) with height 50 puts the popup at (80, 390).
            popupWindow.showAtLocation(view, 0, location[0] - DisplayUtils.dp2px(getActivity(), 10.0f), DisplayUtils.dp2px(getActivity(), 20.0f) + (location[1] + viewHeight));
        } else if (viewId == R.id.ll_btn_go_search) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivityForResult(intent, 22);
        } else if (viewId == R.id.iv_refresh) {
            TabManager.getInstance().getCurrentWebView().reload();
        } else if (viewId == R.id.iv_enter) {
            // A null tag means the button acts as enter and submits the bar. Any tag makes it a
            // clear button, which empties the bar and resets the icon.
            if (this.binding.ivEnter.getTag() == null) {
                submitInput();
                return;
            } else {
                this.binding.etInput.setText("");
                this.binding.ivEnter.setImageResource(R.drawable.search_enter);
            }
        } else if (viewId == R.id.tv_btn_how_to_download) {
            Intent helpIntent = new Intent(getActivity(), HowToDownloadNewActivity.class);
            startActivity(helpIntent);
        } else if (viewId == R.id.iv_btn_fav_show) {
            getActivity();
            // HOME_FAV_SHOW defaults to 1 (shown). A stored 1 writes 0 and hides the recent
            // section; a stored 0 writes 1 and shows it.
            boolean visible = Prefs.getInt("HOME_FAV_SHOW", 1) == 1;
            getActivity();
            boolean newVisible = !visible;
            Prefs.putInt(!visible ? 1 : 0, "HOME_FAV_SHOW");
            setFavouriteVisible(newVisible);
        } else if (viewId == R.id.ll_tab_count) {
            showTabsDialog();
        } else if (viewId != R.id.ll_btn_downloading) {
            if (viewId == R.id.iv_exit) {
                getActivity().finishAndRemoveTask();
            } else if (viewId == R.id.iv_vd_icon || viewId == R.id.ll_vd_ad) {
                startActivity(new Intent(getActivity(), DownloadVideoActivity.class));
            } else if (viewId == R.id.iv_ad_close) {
                this.binding.llVdAd.setVisibility(View.GONE);
            } else if (viewId == R.id.iv_btn_fav) {
                // The star acts on whatever text is in the bar. A URL already saved is deleted.
                // Otherwise it is added only if the page has a non-empty title and the URL is
                // neither the error page nor about:blank. Here add means the list changed, so the
                // icon and counts are refreshed only after a successful delete or insert.
                String url = this.binding.etInput.getText().toString();
                boolean add = false;
                if (new FavouriteDao(getActivity()).containsUrl(url)) {
                    CBrowserDBManager db = CBrowserDBManager.getInstance(getActivity());
                    try {
                        db.execSql("delete from Favourite where url=?", new String[]{"" + url});
                        add = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (add) {
                        ToastUtil2.show(getString(R.string.cancel_successed));
                    }
                } else {
                    String title = TabManager.getInstance().getCurrentWebView().getTitle();
                    if (title != null && !title.isEmpty()) {
                        FavouriteDao manager = new FavouriteDao(getActivity());
                        if (!TextUtils.equals("file:///android_asset/error.html", url) && !TextUtils.equals("about:blank", url)) {
                            Favourite favItem = new Favourite();
                            favItem.url = url;
                            favItem.title = title;
                            favItem.ct = System.currentTimeMillis();
                            add = manager.add(favItem);
                        }
                        if (add) {
                            ToastUtil2.show(getString(R.string.add_successed));
                        }
                    }
                }
                if (add) {
                    boolean favourite = new FavouriteDao(getActivity()).containsUrl(url);
                    if (favourite) {
                        this.binding.ivBtnFav.setImageResource(R.drawable.url_fav_yes);
                    } else {
                        this.binding.ivBtnFav.setImageResource(R.drawable.url_fav_no);
                    }
                    refreshCounts();
                }
                this.binding.etInput.clearFocus();
            }
        } else {
            if (this.downloadingDialog != null) {
                this.downloadingDialog.dismiss();
            }
            this.downloadingDialog = new Dialog(getActivity(), R.style.DialogNoAnimation);
            this.downloadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.downloadingView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_browser_downloading, (ViewGroup) null, false);
            this.downloadingList = (RecyclerView) this.downloadingView.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            this.downloadingList.setLayoutManager(layoutManager);
            this.downloadingView.findViewById(R.id.iv_close).setOnClickListener(new DialogClickListener(this, (byte) 11));
            // The dismiss listener runs whenever the dialog closes, whether by the close button,
            // back or an outside tap.
            this.downloadingDialog.setOnDismissListener(new DownloadsDialogDismissListener(this, (byte) 1));
            this.downloadingDialog.setContentView(this.downloadingView);
            // The presenter loads its list as soon as it is created; the download callbacks later
            // update it through this same object.
            this.downloadPresenter = new DialogHolder(this, this.downloadingList);
            this.downloadPresenter.load();
            WindowManager.LayoutParams downParams = new WindowManager.LayoutParams();
            Window downWindow = this.downloadingDialog.getWindow();
            // The dialog slides down from the top and sits 48 dp below it.
            downWindow.setGravity(Gravity.TOP);
            downWindow.setWindowAnimations(R.style.DialogSlideTop);
            this.downloadingDialog.setCancelable(true);
            downParams.copyFrom(downWindow.getAttributes());
            downParams.dimAmount = 0.5f;
            downParams.y = DisplayUtils.dp2px(getActivity(), 48.0f);
            downParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            downParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.downloadingDialog.show();
            downWindow.setAttributes(downParams);
            this.binding.etInput.clearFocus();
        }
    }

    /**
     * Counts rows in Favourite and in DownloadSite; a failed query leaves the count at 0 and the
     * cursor is always closed. A non-zero count fills its list and shows its tab label, and the
     * section is hidden when both are zero. It then restores the saved tab if it has data, falling
     * back to the other tab, and applies the HOME_FAV_SHOW setting.
     */
    public final void refreshCounts() {
        CBrowserDBManager favouriteDao = CBrowserDBManager.getInstance(getActivity());
        int favouriteCount = 0;
        Cursor cursor = null;
        try {
            cursor = favouriteDao.query("select count(*) from Favourite", new String[0]);
            if (cursor.moveToNext()) {
                favouriteCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (favouriteCount > 0) {
            try {
                if (!getActivity().isFinishing()) {
                    // The object is built only for its constructor's work on the favourites list;
                    // no reference is kept.
                    new FavouriteHost(getActivity(), this.binding.recyclerFavourites, null, 5);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.binding.tvTabBookmarks.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvTabBookmarks.setVisibility(View.GONE);
        }
        CBrowserDBManager siteDao = CBrowserDBManager.getInstance(getActivity());
        int popularSiteCount = 0;
        cursor = null;
        try {
            cursor = siteDao.query("select count(*) from DownloadSite", new String[0]);
            if (cursor.moveToNext()) {
                popularSiteCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (popularSiteCount > 0) {
            try {
                if (!getActivity().isFinishing()) {
                    new PendingIntentRegistry(getActivity(), this.binding.recyclerDownloadSites);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.binding.tvTabDownloaded.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvTabDownloaded.setVisibility(View.GONE);
        }
        // Example: 0 bookmarks and 4 download sites keep the section visible; 0 and 0 hide it.
        if (favouriteCount == 0 && popularSiteCount == 0) {
            this.binding.llRecent.setVisibility(View.GONE);
        } else {
            this.binding.llRecent.setVisibility(View.VISIBLE);
        }
        this.binding.tvTabBookmarks.setOnClickListener(new DialogClickListener(this, (byte) 9));
        this.binding.tvTabDownloaded.setOnClickListener(new DialogClickListener(this, (byte) 10));
        // Example: saved 1 with 0 download sites but 3 bookmarks selects tab 0; saved 0 with 0
        // bookmarks but 2 download sites selects tab 1; with neither, no tab is selected.
        int selectedTab = Prefs.getInt("RECENT_LAST_TAB", 0);
        if (selectedTab == 1) {
            if (popularSiteCount > 0) {
                setRecentTab(selectedTab);
            } else if (favouriteCount > 0) {
                setRecentTab(0);
            }
        } else if (favouriteCount > 0) {
            setRecentTab(selectedTab);
        } else if (popularSiteCount > 0) {
            setRecentTab(1);
        }
        getActivity();
        setFavouriteVisible(Prefs.getInt("HOME_FAV_SHOW", 1) == 1);
    }

    /**
     * Submits the trimmed bar text; blank input does nothing. Text that UrlUtils does not accept
     * as a URL is encoded as UTF-8 and appended to the current engine's search URL, so "cat
     * videos" becomes "cat+videos". That search is type 0 with the raw text as keyword. A URL is
     * used as is, with a keyword from UrlUtils.toSearchKey, as type 1.
     */
    public final void submitInput() {
        String input = this.binding.etInput.getText().toString().trim();
        EditText inputField = this.binding.etInput;
        if (TextUtils.isEmpty(input)) {
            return;
        }
        String url;
        String keyword;
        int type;
        if (!UrlUtils.isUrl(input)) {
            String encoded;
            try {
                encoded = URLEncoder.encode(input, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                // If encoding fails the raw text is appended instead, so the search still runs.
                encoded = input;
            }
            url = SearchEngines.getSearchUrl() + encoded;
            KeyboardUtils.hideKeyboard(getActivity(), inputField);
            inputField.clearFocus();
            keyword = input;
            type = 0;
        } else {
            keyword = UrlUtils.toSearchKey(input);
            url = input;
            type = 1;
        }
        searchAndRecord(type, keyword, url);
    }

    /**
     * Closes any detect or downloads dialog, then optionally records history. With both an engine
     * and a keyword, it keeps one row per keyword and updates its time and engine. Otherwise it
     * keeps one row per domain and updates its latest URL and time. It then resets the detect
     * button and loads the URL in the current tab.
     */
    public final void loadSearchUrl(String url, boolean saveHistory, Integer searchEngine, String keyword) {
        if (this.detectVideosDialog != null && this.detectVideosDialog.isShowing()) {
            this.detectVideosDialog.dismiss();
        }
        if (this.downloadingDialog != null && this.downloadingDialog.isShowing()) {
            this.downloadingDialog.dismiss();
            // Nulling the field stops the download callbacks from forwarding to the closed dialog.
            this.downloadingDialog = null;
        }
        if (saveHistory) {
            CompatUtils2.logFirebaseEvent("Search_Keyword");
            if (searchEngine == null || keyword == null) {
                String domain = UrlUtils.getDomain(url);
                long ct = System.currentTimeMillis();
                SearchUrlDao urlDb = this.urlHistoryDb;
                try {
                    if (urlDb.hasDomain(domain)) {
                        HashMap<String, Object> values = new HashMap<>();
                        values.put("url", url);
                        values.put("ct", ct);
                        urlDb.updateUrl(domain, values);
                    } else {
                        ContentValues values2 = new ContentValues();
                        values2.put("domain", domain);
                        values2.put("url", url);
                        values2.put("ct", Long.valueOf(ct));
                        CBrowserDBManager.getInstance(getActivity()).insert("SearchUrl", null, values2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                long ct2 = System.currentTimeMillis();
                SearchKeywordDao searchDb = this.searchHistoryDb;
                try {
                    if (searchDb.hasKeyword(keyword)) {
                        HashMap<String, Object> values3 = new HashMap<>();
                        values3.put("ct", ct2);
                        values3.put("engine", searchEngine);
                        searchDb.updateKeyword(keyword, values3);
                    } else {
                        ContentValues values4 = new ContentValues();
                        values4.put("keyword", keyword);
                        values4.put("engine", searchEngine);
                        values4.put("ct", Long.valueOf(ct2));
                        CBrowserDBManager.getInstance(getActivity()).insert("SearchKeyword", null, values4);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        this.binding.tvDetectCount.setVisibility(View.GONE);
        Glide.with(getActivity()).clear(this.binding.ivDetectImg);
        this.binding.ivDetectImg.setImageResource(R.drawable.detect_btn_no_data);
        // The "no_parsing" tag makes a detect tap show the no-video panel until showLoadingIcon
        // clears it.
        this.binding.ivDetectImg.setTag("no_parsing");
        // Shows the browser area before writing the bar and loading, so the page opens in view.
        setWebMode(true);
        setUrlBarText(url);
        TabManager.getInstance().getCurrentWebView().loadUrl(url);
        KeyboardUtils.hideKeyboard(getActivity(), this.binding.etInput);
        this.binding.etInput.clearFocus();
    }

    /**
     * Picks the detect button state for pendingUrl's domain: listed domains get the static
     * no-video icon, all others the loading animation. It does nothing while detached.
     */
    public final void updateDetectButton() {
        if (getActivity() == null) {
            return;
        }
        CDetectorUtil blockList = CDetectorUtil.getInstance();
        String domain = UrlUtils.getDomain(this.pendingUrl);
        if (blockList.containsDomain(domain)) {
            showNoVideoIcon();
            return;
        }
        showLoadingIcon();
    }

    /**
     * Clearing the tag makes onDetectClicked show the parsing panel and makes isNoDataShown return
     * true.
     */
    public final void showLoadingIcon() {
        Glide.with(getActivity()).clear(this.binding.ivDetectImg);
        this.binding.ivDetectImg.setTag(null);
        Glide.with(getActivity()).asGif().load(R.raw.detect_btn_loading).into(this.binding.ivDetectImg);
        this.binding.tvDetectCount.setVisibility(View.GONE);
    }

    /**
     * The name must match one of the six strings that searchAndRecord and the engine popup compare
     * against; any other value is treated as index 0 and highlights nothing.
     */
    public final void saveSearchEngine(String engine) {
        Prefs.putString("LAST_SEARCH_ENGINE", engine);
        this.binding.ivBtnSearchEngine.setImageResource(SearchEngines.getSearchIconRes());
    }

    /**
     * The message is shown by an ActivityRunner on the UI thread, and only while the activity is
     * alive.
     */
    public final void showErrorToast() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new ActivityRunner(activity, (byte) 2));
        }
    }

    /**
     * Forwards a new download to the open downloads list. It acts only if this activity, the
     * dialog and the presenter's host activity are all alive and showing. The update is posted to
     * the list view so it runs on the UI thread.
     */
    @Override
    public final void onDownloadAdded(DownloadItem newItem) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Dialog dialog = this.downloadingDialog;
            if (dialog != null && dialog.isShowing()) {
                DialogHolder presenter = this.downloadPresenter;
                if (presenter != null) {
                    DownloadHost host = (DownloadHost) presenter.host;
                    if (host.getActivity() != null && !host.getActivity().isFinishing()) {
                        presenter.listView.post(new DispatchRunnable7(presenter, (byte) 1));
                    }
                }
            }
        }
    }

    /**
     * Unlike the other callbacks, this one does not require the dialog to be showing, only to
     * exist. It calls refreshItem directly instead of posting.
     */
    @Override
    public final void onStatusChanged(DownloadItem item) {
        if (getActivity() != null && !getActivity().isFinishing() && this.downloadingDialog != null) {
            DialogHolder presenter = this.downloadPresenter;
            if (presenter != null) {
                presenter.refreshItem(item);
            }
        }
    }

    /**
     * Updates the open downloads list as onDownloadAdded does. Separately, when finished is false,
     * it hands the item to the activity on its UI thread even if no dialog is open; the cast
     * requires DownloadVideoActivity.
     */
    @Override
    public final void onComplete(DownloadItem item, boolean finished) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Dialog dialog = this.downloadingDialog;
            if (dialog != null && dialog.isShowing()) {
                DialogHolder presenter = this.downloadPresenter;
                if (presenter != null) {
                    DownloadHost host = (DownloadHost) presenter.host;
                    if (host.getActivity() != null && !host.getActivity().isFinishing()) {
                        presenter.listView.post(new DownloadListUpdater(presenter, item, (byte) 3));
                    }
                }
            }
            if (!finished) {
                DownloadVideoActivity activity = (DownloadVideoActivity) getActivity();
                activity.runOnUiThread(new NewVideoCountRunnable(activity, item, (byte) 10));
            }
        }
    }

    /**
     * Reports a failed item to the open downloads list through the host activity's UI thread,
     * under the same guards as onDownloadAdded.
     */
    @Override
    public final void onError(DownloadItem failedItem) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Dialog dialog = this.downloadingDialog;
            if (dialog != null && dialog.isShowing()) {
                DialogHolder presenter = this.downloadPresenter;
                if (presenter != null) {
                    DownloadHost host = (DownloadHost) presenter.host;
                    if (host.getActivity() != null && !host.getActivity().isFinishing()) {
                        host.getActivity().runOnUiThread(new DownloadListUpdater(presenter, failedItem, (byte) 1));
                    }
                }
            }
        }
    }

    /**
     * Pushes the item to the open downloads list on the host activity's UI thread, under the same
     * guards as onDownloadAdded.
     */
    @Override
    public final void onThumbnailChanged(DownloadItem pausedItem) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Dialog dialog = this.downloadingDialog;
            if (dialog != null && dialog.isShowing()) {
                DialogHolder presenter = this.downloadPresenter;
                if (presenter != null) {
                    DownloadHost host = (DownloadHost) presenter.host;
                    if (host.getActivity() != null && !host.getActivity().isFinishing()) {
                        host.getActivity().runOnUiThread(new DownloadListUpdater(presenter, pausedItem, (byte) 0));
                    }
                }
            }
        }
    }

    /**
     * Posted to the dialog's root view; skipped unless the dialog, presenter and view all exist. A
     * failure is printed.
     */
    @Override
    public final void onDownloadsRefresh() {
        try {
            if (this.downloadingDialog != null && this.downloadPresenter != null && this.downloadingView != null) {
                this.downloadingView.post(new ViewPostTask(this, (byte) 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guards and posting as onDownloadsRefresh, with a different task.
     */
    @Override
    public final void onTasksReset() {
        try {
            if (this.downloadingDialog != null && this.downloadPresenter != null && this.downloadingView != null) {
                this.downloadingView.post(new ViewPostTask(this, (byte) 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when it handled back and false to let the activity handle it. Not resumed
     * returns false. Search overlay open over a web page: close it and return true. Tab can go
     * back: show the browser, go back, return true. On a web page with no history: return to the
     * home page, true. Already on the home page: false.
     */
    @Override
    public final boolean onBackPressed() {
        if (isResumed()) {
            boolean siteOpen = this.binding.svHome.isShown();
            if (!siteOpen && this.binding.llSearchHis.isShown()) {
                this.binding.etInput.clearFocus();
                hideHomeView();
                this.binding.etInput.post(new VideoDetectTask(this, (byte) 1));
                return true;
            }
            boolean canGoBack = false;
            CVideoDetectWebView webView = TabManager.getInstance().getCurrentWebView();
            if (webView.canGoBack()) {
                canGoBack = true;
                setWebMode(true);
                webView.goBack();
            }
            if (!canGoBack) {
                if (!siteOpen) {
                    setWebMode(false);
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * True unless the button's tag is exactly "hasData"; a null tag, as set by showLoadingIcon, or
     * "no_parsing" both count as no data.
     */
    public final boolean isNoDataShown() {
        return this.binding.ivDetectImg.getTag() == null || !TextUtils.equals("hasData", this.binding.ivDetectImg.getTag().toString());
    }
}
