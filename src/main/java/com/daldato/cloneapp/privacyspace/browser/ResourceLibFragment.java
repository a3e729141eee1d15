/*
 * Runs the resource library's browser screen: an address bar with history, hot-search and
 * suggestion panels, a popular-sites grid, favourites and download-site lists, the current tab's
 * web view, and dialogs for tabs, sniffed videos, downloads and image saves. Input goes through
 * search and performSearch, which save history and pass a URL to loadUrlInCurrentTab for the
 * current view held by BrowserTabsManager. Web view callbacks update currentUrl and the bar, and
 * detection callbacks drive the sniffing icon. That icon's tag is the state read by the icon, the
 * parsing dialog and the debounced animation. onViewCreated must run first, and the host must be
 * DownloadVideoActivity.
 */
package com.daldato.cloneapp.privacyspace.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaosapp.application.BLYApplication;
import com.welrovex.dkplat.DensityUtils;
import com.welrovex.dkplat.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.ads.AdBannerAdsUtil;
import com.daldato.cloneapp.databinding.FragmentResourceLibBinding;
import com.daldato.cloneapp.entity.UserCache;
import com.daldato.cloneapp.privacyspace.browser.cache.PopularSites;
import com.daldato.cloneapp.privacyspace.browser.cache.PopularSitesCache;
import com.daldato.cloneapp.privacyspace.browser.cache.RecommandSitesCache;
import com.daldato.cloneapp.privacyspace.browser.comm.DownloadRecyclerViewHelper;
import com.daldato.cloneapp.privacyspace.browser.comm.DownloadSiteRecyclerViewHelper;
import com.daldato.cloneapp.privacyspace.browser.comm.DraggableHelper;
import com.daldato.cloneapp.privacyspace.browser.comm.FavRecyclerViewHelper;
import com.daldato.cloneapp.privacyspace.browser.comm.FlyAnimationHelper;
import com.daldato.cloneapp.privacyspace.browser.comm.KeywordSearchHelper;
import com.daldato.cloneapp.privacyspace.browser.comm.RoundImageView;
import com.daldato.cloneapp.privacyspace.browser.config.DownloadCfg;
import com.daldato.cloneapp.privacyspace.browser.db.SearchKeywordDao;
import com.daldato.cloneapp.privacyspace.browser.db.SearchUrlDao;
import com.daldato.cloneapp.privacyspace.browser.detect.CDetectorUtil;
import unnamed.DownloadItem;
import unnamed.DownloadListener;
import unnamed.VideoDownloadManager;
import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;
import com.daldato.cloneapp.privacyspace.browser.entity.HotSearch;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Sub;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchHistory;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchKeyword;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchUrl;
import com.daldato.cloneapp.privacyspace.browser.local.LocalMediaManager;
import com.daldato.cloneapp.privacyspace.browser.request.CTrustOkhttpClient;
import com.daldato.cloneapp.privacyspace.browser.tabs.BrowserTabInfo;
import com.daldato.cloneapp.privacyspace.browser.tabs.BrowserTabsManager;
import com.daldato.cloneapp.privacyspace.browser.utils.BitmapUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.DownloadSiteUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.FileUtils;
import com.daldato.cloneapp.privacyspace.browser.utils.SearchEngineUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.SearchHistoryUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.StringUtils;
import com.daldato.cloneapp.privacyspace.browser.utils.ThreadPoolFactory;
import com.daldato.cloneapp.privacyspace.browser.utils.WebUtils;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;
import com.daldato.cloneapp.privacyspace.browser.webview.FavouriteManager;
import com.daldato.cloneapp.utils.AppInfoUtils;
import unnamed.AppUiHelper;
import unnamed.CompatUtils2;
import com.daldato.cloneapp.utils.HotSearchUtil;
import com.daldato.cloneapp.utils.ShakeUtils;
import unnamed.FirebaseAnalyticsBridge;
import unnamed.KeyboardUtils;
import unnamed.ToastUtil;
import unnamed.DownloadEventListener;
import unnamed.StyledDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 资源库选项卡
 */
public class ResourceLibFragment extends Fragment implements View.OnClickListener, DownloadEventListener, CVideoDetectWebView.CWebViewCallback,
        RecommandSitesCache.DataUpdateListener, PopularSitesCache.DataUpdateListener, DownloadListener, DownloadRecyclerViewHelper.DownloadRecyclerViewOwner {

    private static final String LOG_TAG = "ResourceLibFragment";
    /**
     * Both DAOs stay null until onViewCreated creates them; loadUrlInCurrentTab writes to one of
     * them whenever record is true, so recording loads must not start before the view has been
     * created.
     */
    SearchKeywordDao searchKeywordDao = null;
    SearchUrlDao searchUrlDao = null;

    /**
     * Created in onCreateView and read by most methods here; several callback paths check
     * getActivity or isViewReady before touching it.
     */
    private FragmentResourceLibBinding binding;

    /**
     * 是否已进行界面初始化
     */
    boolean initialized = false;

    /**
     * Drawing-cache image of the home scroll view, captured once at the end of setupListeners.
     */
    Bitmap cachedBitmap;

    /**
     * Created only by initAdBanner when the checked package is installed and UserCache reports the
     * second tip as due; destroyAd releases its banner when one exists.
     */
    AdBannerAdsUtil adBannerAdsUtil;

    PopularSites popularSite = null;

    /**
     * Hands a layout to Fragment, but onCreateView is overridden and returns the root of
     * FragmentResourceLibBinding, so that binding is the view actually used.
     */
    public ResourceLibFragment() {
        super(R.layout.g1);
    }


    /**
     * Runs from a post in onUrlTouch, so the selection is applied on a later message, after
     * requestFocus has run.
     */
    private void selectAllUrlText() {
        binding.searchInput.selectAll();
    }

    /**
     * Suggestion watcher that setUrlText detaches while it writes the bar, so URLs written by page
     * loads do not open the suggestion panel; setupListeners attaches it once.
     */
    TextWatcher urlTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only edits made while the bar has focus count; text changes while it is unfocused
            // leave the suggestion panel alone.
            if (binding.searchInput.isFocused()) {
                String input = binding.searchInput.getText().toString();
                // Text that already parses as a URL skips the update, so typing a full address
                // keeps whatever suggestions were last shown.
                if (!WebUtils.getInstance().isUrl(input)) {
                    updateSearchSuggestions(input);
                }
            }
        }
    };

    /**
     * Returns false in every case so the EditText still handles the touch itself, such as cursor
     * placement and the keyboard. hasFocus is read before requestFocus. The first tap on an
     * unfocused bar selects all text and turns iconI into drawable r with the tag "close". A tap
     * on an already focused bar restores icon t0 with a null tag. onClick reads that tag to choose
     * between clearing and searching.
     */
    private boolean onUrlTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 获取输入框中的文本
            final String urlText = binding.searchInput.getText().toString().trim();
            // 检查控件的焦点状态
            boolean hasFocus = binding.searchInput.isFocused();
            if (!hasFocus) {
                // 设置焦点
                binding.searchInput.requestFocus();
                
                // 延迟选中地址栏的文本
                binding.searchInput.post( () -> selectAllUrlText());

                // A non-null tag is the marker onClick checks; the other text watcher in
                // setupListeners resets it to null on any edit.
                binding.iconI.setImageResource(R.drawable.r);
                binding.iconI.setTag("close");

            } else {
                binding.iconI.setImageResource(R.drawable.t0);
                binding.iconI.setTag(null);
            }

            // An empty bar shows history and hot searches at once instead of waiting for typing.
            if (StringUtils.isEmpty(urlText)) {
                updateSearchSuggestions(urlText);
            }
        }
        return false;
    }

    /**
     * 刷新webview容器
     */
    private void refreshWebViewContainer() {
        // Re-parents the current tab's web view into panelG. A View can have only one parent, so
        // it is first detached from whatever container held it before. The bar text follows the
        // view's URL except for about:blank and the asset error page. The activity's tab count is
        // refreshed, and the sniffing icon shows the badge when this tab already has detected
        // videos. Any exception is printed and swallowed, leaving the container as far as the
        // steps got.
        try {
            // The count label is hidden first; showSniffingBadge below shows it again when videos
            // exist.
            binding.labelP.setVisibility(View.GONE);
            binding.panelG.removeAllViews();

            CVideoDetectWebView webView = BrowserTabsManager.getInstance().getCurrentView();
            // 从父容器中删除掉
            ViewParent parent = webView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            String url = webView.getUrl();
            // Blank and error pages leave the bar as it was rather than showing those internal
            // addresses.
            if (!TextUtils.equals(url, "about:blank")
                    && !TextUtils.equals(url, "file:///android_asset/error.html")) {
                setUrlText(url);
            }
            binding.panelG.addView(BrowserTabsManager.getInstance().getCurrentView());
            binding.panelG.invalidate();

            // 更新tab page数量
            ((DownloadVideoActivity) getActivity()).setTabCount(BrowserTabsManager.getInstance().getTabs().size());

            if (BrowserTabsManager.getInstance().getCurrentView().getDetectedVideo().size() > 0) {
                showSniffingBadge();
            } else {
                showIdleIcon();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 重新加载当前url
     */
    private void reloadCurrentUrl() {
        // Puts currentUrl back into the bar, discarding typed text; onBackPressed posts it after
        // hiding suggestions so it runs after the focus change.
        setUrlText(currentUrl);
    }

    /**
     * Same as reloadCurrentUrl; the click handler posts it when it closes an open suggestion
     * panel.
     */
    private void reloadCurrentUrl2() {
        setUrlText(currentUrl);
    }

    /**
     * Touch listener on the hint dialog's decor view. On ACTION_DOWN it compares the touch's raw
     * coordinates with bottomFrame's rectangle from getLocationInWindow. For a frame at (900,
     * 1600) sized 120 by 120, a touch at (950, 1650) falls inside, so sniffing starts, the hint
     * closes and the event is consumed. Touches elsewhere return false and get normal dialog
     * handling.
     */
    private boolean onDialogTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] viewLocation = new int[2];
            binding.bottomFrame.getLocationInWindow(viewLocation); // 获取View的位置

            int viewX = viewLocation[0];
            int viewY = viewLocation[1];

            int viewRight = viewX + binding.bottomFrame.getWidth();
            int viewBottom = viewY + binding.bottomFrame.getHeight();

            // 获取触摸事件的位置
            float touchX = event.getRawX();
            float touchY = event.getRawY();

            // 判断触摸事件是否在View的范围之内
            if (touchX >= viewX && touchX <= viewRight && touchY >= viewY && touchY <= viewBottom) {
                sniffVideos();

                hintDialog.dismiss();
                return true;
            }
        }

        return false;
    }

    /**
     * 下载选中视频
     */
    private void downloadSelectedVideos() {
        // Turns the rows ticked in the detect dialog into download jobs. For an HLS stream with
        // variants it takes the variant whose quality matches the row's chosen quality, else the
        // first, and builds a copy whose name, URL, quality and size come from that variant. For a
        // name "clip.mp4" and quality 720 the copy is named "clip-720.mp4". Other videos are
        // passed unchanged. With at least one job it starts the download and flies a counter to
        // rowQ; with none it shakes the visible rows' check icons instead.
        List<CVideo> selectedVideos;
        CompatUtils2.logFirebaseEvent("Click_Download");

        selectedVideos = new ArrayList<CVideo>();

        // selectedKeys holds video URLs, so rows are matched by URL and collected in detectedList
        // order.
        if (!selectedKeys.isEmpty()) {
            for (CVideo video : (List<CVideo>) detectedList) {
                if (selectedKeys.contains(video.url)) {
                    // Only streams with variants are rewritten; a null stream or an empty variant
                    // list means the video is queued as detected.
                    if (video.m3u8Stream != null && !video.m3u8Stream.subs.isEmpty()) {
                        M3U8Sub usedSub = null;
                        for (Object item : video.m3u8Stream.subs) {
                            M3U8Sub sub = (M3U8Sub) item;
                            if (video.quality == sub.quality) {
                                usedSub = sub;
                                break;
                            }
                        }
                        if (usedSub == null) {
                            usedSub = (M3U8Sub) video.m3u8Stream.subs.get(0);
                        }
                        if (usedSub != null) {
                            // A copy is made so the row in detectedList keeps its own URL and
                            // name.
                            CVideo newVideo = new CVideo(video);
                            int lastDotIndex = newVideo.name.lastIndexOf(".");
                            // A name with no dot gets no quality suffix.
                            if (lastDotIndex != -1) {
                                newVideo.name = newVideo.name.substring(0, lastDotIndex) + "-" + usedSub.quality + newVideo.name.substring(lastDotIndex);
                            }
                            newVideo.url = usedSub.url;
                            newVideo.quality = usedSub.quality;
                            newVideo.size = usedSub.size;
                            // When the variant names an audio group, the audio URL stored under
                            // that group in the stream's map is attached to the copy.
                            if (StringUtils.isNotEmpty(usedSub.audioGroup)) {
                                newVideo.audioUrl = (String) video.m3u8Stream.audioUrls.get(usedSub.audioGroup);
                            }

                            selectedVideos.add(newVideo);
                        }
                    } else {
                        selectedVideos.add(video);
                    }
                }
            }
        }

        if (selectedVideos.size() > 0) {
            //启动下载任务
            ((DownloadVideoActivity) getActivity()).startDownload(currentUrl,  selectedVideos);
            // The flying label carries the job count, for example "3" for three selected videos;
            // when the animation ends the tab count is set from the download manager's pending
            // count on the UI thread.
            FlyAnimationHelper.startFly(getActivity(), binding.bottomFrame, binding.rowQ, selectedVideos.size()+"", new FlyAnimationHelper.AnimationListener() {

                private void refreshCount() {
                    int count = VideoDownloadManager.getInstance().getPendingCount();
                    setTabCount(count);
                }

                @Override
                public void onAnimationEnd() {
                    getActivity().runOnUiThread(() -> refreshCount());
                }
            });

            // The dialog closes only after jobs were handed over; an empty selection keeps it open
            // for the shake below.
            detectDialog.dismiss();

        } else {
            // 让滚动列表中的控件快速闪动提醒用户
            LinearLayoutManager layoutManager = (LinearLayoutManager) detectRecyclerView.getLayoutManager();

            // Only rows currently on screen are collected; for visible positions 2 to 5 that is
            // four views, each the x1 check icon of its row.
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            //获取可见范围内的视图
            List<View> rowViews = new ArrayList<>();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                View rowView = layoutManager.findViewByPosition(i);
                // findViewByPosition can return null for a position with no laid-out view, so such
                // positions are skipped.
                if (rowView != null) {
                    View captureView = rowView.findViewById(R.id.x1);
                    rowViews.add(captureView);
                }
            }
            ShakeUtils.shake(rowViews, 3, 5);
        }

    }

    /**
     * Toggles the address bar's URL in the favourites. A URL already saved is removed and toast j
     * is shown. Otherwise it is added with the current page title and toast b, but only when that
     * title is non-empty, so this method does not save an untitled page. The icon and favourites
     * panel are refreshed only when the add or remove reported success, and the bar loses focus
     * either way.
     */
    private void toggleFavourite() {
        String url = binding.searchInput.getText().toString();
        boolean ok = false;
        if((ok = FavouriteManager.getInstance().contains(url))) {
            ok = FavouriteManager.getInstance().remove(url);
            if(ok) {
                String add_fav_msg = getString(R.string.j);
                ToastUtil.show(add_fav_msg, Gravity.BOTTOM);
            }
        } else {
            String title = BrowserTabsManager.getInstance().getCurrentView().getTitle();
            if(!StringUtils.isEmpty(title)) {
                ok = FavouriteManager.getInstance().add(title, url);
                if(ok) {
                    String add_fav_msg = getString(R.string.b);
                    ToastUtil.show(add_fav_msg, Gravity.BOTTOM);
                }
            }
        }

        if (ok) {
            updateFavouriteIcon(url);
            refreshFavourites();
        }
        binding.searchInput.clearFocus();

    }

    /**
     * 显示嗅探页面
     */
    private void sniffVideos() {
        // Opens the detected-video dialog when the current tab has videos. Otherwise the current
        // page's host is looked up in CDetectorUtil's domain list: a match shows the not-found
        // dialog naming that host, and anything else shows the parsing dialog, whose layout
        // follows the sniffing icon's tag.
        CompatUtils2.logFirebaseEvent("Click_Sniffing");
        List<CVideo> videos = BrowserTabsManager.getInstance().getCurrentView().getDetectedVideo();
        if (videos.size() > 0) {
            CompatUtils2.logFirebaseEvent("Click_Sniffing_Ok");
            showDetectedVideoDialog(videos);

        } else {
            CompatUtils2.logFirebaseEvent("Click_Sniffing_Loading");
            String url = WebUtils.getHost(BrowserTabsManager.getInstance().getCurrentView().getUrl());
            CDetectorUtil.getInstance().containsDomain(url);
            boolean isMatch = CDetectorUtil.getInstance().containsDomain(url);
            if (isMatch) {
                showNotFoundDialog(url);

            } else {
                showParsingDialog();
            }
        }
    }

    /**
     * Flips the persisted favourites-visibility flag and shows or hides panelB to match.
     */
    private void toggleFavouriteSetting() {
        boolean nextState = !FavouriteManager.getInstance().isFavouritesVisible(getActivity());
        FavouriteManager.getInstance().setFavouritesVisible(getActivity(), nextState);

        updateFavouriteButton(nextState);
    }

    /**
     * Tab 0 shows recyclerK with labelR highlighted; any other value shows recyclerJ with labelT
     * highlighted. The choice is saved under RECENT_LAST_TAB, which refreshFavourites reads back.
     */
    private void selectTab(int tab) {
        if (tab == 0) {
            binding.labelR.setTextColor(getResources().getColor(R.color.d));
            binding.labelT.setTextColor(getResources().getColor(R.color.a));
            binding.recyclerK.setVisibility(View.VISIBLE);
            binding.recyclerJ.setVisibility(View.GONE);
        } else {
            binding.labelR.setTextColor(getResources().getColor(R.color.a));
            binding.labelT.setTextColor(getResources().getColor(R.color.d));
            binding.recyclerK.setVisibility(View.GONE);
            binding.recyclerJ.setVisibility(View.VISIBLE);
        }
        SPUtils.putInt("RECENT_LAST_TAB", tab);
    }

    /**
     * Saves the engine choice and swaps iconG to that engine's icon; later searches build their
     * URL from the saved engine.
     */
    private void selectSearchEngine(String engine) {
        SearchEngineUtil.setCurrentEngine(engine);

        binding.iconG.setImageResource(SearchEngineUtil.getEngineIcon());
    }

    /**
     * Chooses one of three panel layouts. A blank keyword shows history and hot searches and
     * reloads both. A keyword with no matching history keeps panelC visible but hides all three
     * sections, leaving it empty. A keyword with matches shows only recyclerL, filled by
     * KeywordSearchHelper, where a tap replays the stored keyword, URL and type through
     * performSearch.
     */
    private void updateSearchSuggestions(String keyword) {
        if (StringUtils.isBlank(keyword)) {
            binding.panelC.setVisibility(View.VISIBLE);
            binding.iconA.setImageResource(R.drawable.a);

            binding.rowU.setVisibility(View.VISIBLE);
            binding.rowX.setVisibility(View.VISIBLE);
            binding.recyclerL.setVisibility(View.GONE);

            loadSearchHistory();
            loadHotSearch();

        } else {
            // 显示搜索建议
            List<SearchHistory> suggest = SearchHistoryUtil.getInstance().search(keyword);
            if (suggest == null || suggest.isEmpty()) {
                binding.panelC.setVisibility(View.VISIBLE);
                binding.rowU.setVisibility(View.GONE);
                binding.rowX.setVisibility(View.GONE);

                binding.iconA.setImageResource(R.drawable.a);
                binding.recyclerL.setVisibility(View.GONE);

                return;
            }

            binding.panelC.setVisibility(View.VISIBLE);
            binding.iconA.setImageResource(R.drawable.a);
            binding.rowU.setVisibility(View.GONE);
            binding.rowX.setVisibility(View.GONE);
            binding.recyclerL.setVisibility(View.VISIBLE);

            KeywordSearchHelper.showKeywords(binding.recyclerL, suggest, new KeywordSearchHelper.ItemClickCallback() {
                @Override
                public void onItemClick(SearchHistory history) {
                    performSearch(history.keyword, history.url, history.type);
                }
            });
        }
    }


    /**
     * Switches to the tapped tab, posts a container refresh, and shows the page view unless the
     * tab's URL is null or about:blank, in which case home is shown. The URL is read right after
     * switchTab, before the posted refresh runs.
     */
    private void onTabSelected(BrowserTabInfo tabInfo) {
        // 切换选中的 tab
        BrowserTabsManager.getInstance().switchTab(tabInfo.getId(), true);
        // 更新webview容器里面的内容
        refreshWebViewContainerDeferred();

        String url = BrowserTabsManager.getInstance().getCurrentView().getUrl();
        if (url == null || TextUtils.equals("about:blank", url)) {
            showWebPage(false);
        } else {
            showWebPage(true);
        }

        ((DownloadVideoActivity) getActivity()).selectTab(0);
        tabsDialog.dismiss();

    }

    /**
     * Removes a tab from the tab dialog, with closingTab blocking a nested call while one removal
     * is running. With more than one tab before removal, the adapter is told about the removed row
     * and the rows that shifted, and the first remaining tab becomes current. With 3 tabs and the
     * middle one closed, row 1 is removed, row 1 of the 2 left is rebound, and tab 0 is selected.
     * Closing the last tab closes the dialog and returns home. The flag is cleared in finally,
     * even on exceptions.
     */
    private void closeTab(BrowserTabInfo tabInfo) {

        if (closingTab) {
            int tabId = tabInfo.getId();
            return;
        }

        int tabId = tabInfo.getId();
        try {
            closingTab = true;

            int size = BrowserTabsManager.getInstance().getTabs().size();
            int tabIndex = BrowserTabsManager.getInstance().removeTab(tabInfo.getId());
            if (size > 1) {
                // 通知item被移除
                tabsAdapter.notifyItemRemoved(tabIndex);
                if (tabIndex != -1) {
                    // 通知item范围改变
                    size = BrowserTabsManager.getInstance().getTabs().size();
                    if (tabIndex < size) {
                        tabsAdapter.notifyItemRangeChanged(tabIndex, size - tabIndex);
                    }
                    // 选择一个新的 tab
                    List<BrowserTabInfo> tabs = BrowserTabsManager.getInstance().getTabs();
                    BrowserTabInfo selectedTab = (BrowserTabInfo) tabs.get(0);
                    BrowserTabsManager.getInstance().switchTab(selectedTab.getId(), true);

                    refreshWebViewContainerDeferred();

                    String url = BrowserTabsManager.getInstance().getCurrentView().getUrl();
                    if (TextUtils.equals(url, "about:blank")) {
                        showWebPage(false);
                    } else {
                        showWebPage(true);
                    }
                }

            } else {
                tabsDialog.dismiss();
                refreshWebViewContainerDeferred();
                showWebPage(false);
            }

        } finally {
            closingTab = false;
        }
    }

    /**
     * Last requested animation state, "start" or "stop"; applyParsingState reads it when the
     * delayed task runs.
     */
    private String parsingState;
    /**
     * Bound to the main looper, so the delayed state update touches views on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending debounced update, kept so a newer state can cancel it.
     */
    private Runnable pendingParsingTask;

    /**
     * Debounces animation changes: each call cancels the pending task and schedules a new one 600
     * ms later, so only the last state within a burst is applied. A "start" at 0 ms followed by a
     * "stop" at 200 ms applies just "stop", at 800 ms.
     */
    private void postParsingState(String state) {
        parsingState = state;
        // 取消之前的任务
        if (pendingParsingTask != null) {
            mainHandler.removeCallbacks(pendingParsingTask);
        }
        // 延迟执行更新
        pendingParsingTask = () -> applyParsingState();
        mainHandler.postDelayed(pendingParsingTask, 600);
    }

    /**
     * 开始加载动画
     */
    private void startLoadingAnimation() {
        postParsingState("start");
    }

    /**
     * 停止加载动画
     */
    private void stopLoadingAnimation() {
        postParsingState("stop");
    }

    /**
     * Applies the debounced state only while the activity is alive. Both states act only when
     * hasNoDetectedData is true, so once a video has tagged the icon "hasData" the badge stays.
     * "start" shows the sniffing animation unless a GIF is already on the icon, and moves an open
     * parsing dialog to its searching layout. "stop" tags the icon "no_parsing", shows the idle
     * icon and moves an open parsing dialog to its no_parsing layout.
     */
    private void applyParsingState() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if ("start".equals(parsingState)) {
                if (hasNoDetectedData()) {
                    if (!(binding.iconH.getDrawable() instanceof GifDrawable)) {
                        showSniffingIcon();
                    }
                    if (parsingDialog != null && parsingDialog.isShowing()) {
                        updateParsingDialog(false);
                    }
                }
            } else if ("stop".equals(parsingState)) {
                if (hasNoDetectedData()) {
                    binding.iconH.setTag("no_parsing");
                    showIdleIcon();
                    if (parsingDialog != null && parsingDialog.isShowing()) {
                        updateParsingDialog(true);
                    }
                }
            }
        }
    }

    /**
     * Needs both a display keyword and a URL; if either is empty nothing happens. It hides
     * suggestions, saves a history entry of the given type with the current time, then loads the
     * URL with recording on. Type 0 passes the current engine id and keyword so the keyword table
     * is written; any other type passes nulls so the URL table is written instead.
     */
    private void performSearch(String input, String url, int type) {
        if (StringUtils.isNotEmpty(input) && StringUtils.isNotEmpty(url)) {
            hideSearchSuggestions();
            // 保存搜索记录
            SearchHistory r = new SearchHistory();
            r.type = type;
            r.keyword = input;
            r.url = url;
            r.time = System.currentTimeMillis();
            SearchHistoryUtil.getInstance().save(r);

            if (type == 0) {
                // 加载搜索地址
                loadUrlInCurrentTab(url, true, SearchEngineUtil.getCurrentEngineId(), input);
            } else {
                // 直接加载输入的 Url
                loadUrlInCurrentTab(url,true, null, null);
            }
        }
    }

    /**
     * Shows the detected state: any running Glide request on iconH is cleared before the R.raw.c
     * GIF is loaded, and labelP shows the current tab's video count capped at 99, so 150 videos
     * display "99".
     */
    private void showSniffingBadge() {

        Glide.with(getActivity()).clear(binding.iconH);
        Glide.with(getActivity())
                .asGif()
                .load(R.raw.c)
                .into(binding.iconH);

        binding.labelP.setVisibility(View.VISIBLE);

        int videoCount = BrowserTabsManager.getInstance().getCurrentView().getDetectedVideo().size();
        if (videoCount > 99) {
            videoCount = 99;
        }
        String value = "" + videoCount;
        binding.labelP.setText(value);
    }

    /**
     * Returns early without an activity because Glide.with needs one. A host found in
     * CDetectorUtil's domain list gets the idle icon, anything else the sniffing animation.
     */
    private void updateSniffingIcon() {

        if (getActivity() == null) {
            return;
        }

        boolean disableDetect = CDetectorUtil.getInstance().containsDomain(WebUtils.getHost(currentUrl));
        if (disableDetect) {
            showIdleIcon();
        } else {
            showSniffingIcon();
        }
    }

    /**
     * The suggestion watcher is removed before setText and re-added after, so a URL written here
     * does not open the suggestion panel; the other watcher stays attached and still resets iconI.
     * Focus is cleared and the favourite icon re-evaluated for the new text.
     */
    private void setUrlText(String url) {
        binding.searchInput.removeTextChangedListener(urlTextWatcher);
        binding.searchInput.setText(url);
        binding.searchInput.addTextChangedListener(urlTextWatcher);
        binding.searchInput.clearFocus();

        updateFavouriteIcon(url);
    }

    private void clearUrlFocus() {
        binding.searchInput.clearFocus();
    }

    /**
     * Loads the static icon through Glide, which replaces any GIF request on iconH, and hides the
     * count label.
     */
    private void showIdleIcon() {
        Glide.with(getActivity()).load(R.drawable.A)
                .into(binding.iconH);
        binding.labelP.setVisibility(View.GONE);
    }

    /**
     * When the package named here is installed, the promo panelF is hidden, and a banner is loaded
     * into overlayFrame only if UserCache says the second tip is due. When it is not installed,
     * panelF is shown instead.
     */
    private void initAdBanner() {
        if (AppInfoUtils.isAppInstalled(getActivity(), "com.daldato.videodownloader")) {
            binding.panelF.setVisibility(View.GONE);
            if (UserCache.getInstance().isSecondTipDue()) {
                adBannerAdsUtil = new AdBannerAdsUtil(getActivity());
                adBannerAdsUtil.loadBanner(binding.overlayFrame, AdBannerAdsUtil.getScreenWidthDp(getActivity()));
            }

        } else {
            binding.panelF.setVisibility(View.VISIBLE);
        }
    }

    /**
     * iconE shows N0 for a saved favourite and M0 otherwise.
     */
    private void updateFavouriteIcon(String url) {
        if (FavouriteManager.getInstance().contains(url)) {
            binding.iconE.setImageResource(R.drawable.N0);
        } else {
            binding.iconE.setImageResource(R.drawable.M0);
        }
    }

    /**
     * Empties the tab manager, closes the tab dialog, then posts a container refresh and returns
     * home.
     */
    private void closeAllTabs() {
        // 关闭所有tab
        BrowserTabsManager.getInstance().removeAllTabs();

        tabsDialog.dismiss();
        refreshWebViewContainerDeferred();
        showWebPage(false);
    }

    /**
     * Shows the searching animation. Resetting the tag to null keeps hasNoDetectedData true, so
     * later "start" or "stop" updates can still change the icon; the previous Glide request is
     * cleared before R.raw.a is loaded.
     */
    private void showSniffingIcon() {
        Glide.with(getActivity()).clear(binding.iconH);
        binding.iconH.setTag(null);
        Glide.with(getActivity())
                .asGif()
                .load(R.raw.a)
                .into(binding.iconH);

        binding.labelP.setVisibility(View.GONE);
    }

    /**
     * Bottom sheet listing sniffed videos; rebuilt on each showDetectedVideoDialog call and closed
     * by any new load.
     */
    Dialog detectDialog;
    /**
     * Notice shown for hosts found in CDetectorUtil's domain list.
     */
    StyledDialog sniffDialog;
    /**
     * Download list dialog, set to null by its dismiss listener. onDownloadRemoved and the
     * empty-view toggles only need it set; the other download callbacks also require it to be
     * showing.
     */
    Dialog downloadDialog;

    /**
     * Full-screen tab grid; selecting, closing the last tab and resetting tabs dismiss it.
     */
    Dialog tabsDialog;

    /**
     * Parsing-progress sheet; applyParsingState and onVideoDetected update or close it while it is
     * showing.
     */
    StyledDialog parsingDialog;
    /**
     * Hint placed over the sniff button on the first detection ever recorded.
     */
    StyledDialog hintDialog;
    /**
     * Dialog opened by onSaveImage; tapping its view starts SaveImageTask.
     */
    StyledDialog saveImageDialog;

    /**
     * Confirmation shown before closing every tab.
     */
    Dialog confirmCloseDialog;
    RecyclerView detectRecyclerView;
    RecyclerView downloadRecyclerView;
    RecyclerView tabsRecyclerView;

    /**
     * Download button of the detect sheet; its background reflects whether any row is ticked.
     */
    TextView downloadButton;
    /**
     * Root of the download dialog's layout; the empty-view toggles switch its h5 list and p3 view.
     */
    View downloadView;

    /**
     * Adapter over detectedList; onVideoInfoUpdated and onVideoDetected notify it while the detect
     * sheet is open.
     */
    DetectVideoAdatper detectAdapter;
    DownloadRecyclerViewHelper downloadHelper;
    /**
     * Adapter for the tab grid; it reads tabs live from BrowserTabsManager.
     */
    TabViewAdapter tabsAdapter;

    PopularSitesCache popularSitesCache;
    RecommandSitesCache recommandSitesCache;

    /**
     * URLs of the rows ticked in the detect sheet, held in a raw set and cleared whenever the
     * sheet is rebuilt.
     */
    Set selectedKeys = new HashSet();
    /**
     * Shallow copy of the detected-video list backing the detect sheet. It is replaced wholesale
     * when detection reports a different count, while onVideoInfoUpdated and selectStream change
     * its CVideo objects in place.
     */
    List detectedList = new ArrayList();

    /**
     * Builds the detect sheet from scratch: the old dialog is dismissed and the selection cleared,
     * so reopening does not keep earlier ticks. A null argument falls back to the current tab's
     * detected videos. The sheet sits at the bottom with an animation, full width, wrap-content
     * height and 60 percent dim; the window attributes are copied, edited and written back after
     * show().
     */
    private void showDetectedVideoDialog(List<CVideo> parsedVideos) {

        if (detectDialog != null) {
            detectDialog.dismiss();
        }
        selectedKeys.clear();

        //初始化对话框
        detectDialog = new Dialog(getActivity(), R.style.c);
        detectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //填充布局对象
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.p0, null, false);

        View closeButton = view.findViewById(R.id.l0);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detectDialog.dismiss();
            }
        });
        downloadButton = view.findViewById(R.id.d6);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadSelectedVideos();
            }
        });

        detectRecyclerView = view.findViewById(R.id.h5);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        detectRecyclerView.setLayoutManager(layoutManager);
        detectedList.clear();

        if (parsedVideos == null) {
            parsedVideos = BrowserTabsManager.getInstance().getCurrentView().getDetectedVideo();
        }

        // A shallow copy, so later additions to the tab's own list do not change the rows until
        // onVideoDetected swaps in a new copy.
        detectedList = new ArrayList(parsedVideos);

        //绑定适配器
        detectAdapter = new DetectVideoAdatper();
        detectRecyclerView.setAdapter(detectAdapter);
        detectDialog.setContentView(view);

        ///获取Dialog信息
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = detectDialog.getWindow();
        //设置底部弹出，有动画效果
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.d);
        detectDialog.setCancelable(true);/*点击对话框以外区域是否关闭对话框 true关闭 false不关闭*/
        dialogLayoutParams.copyFrom(dialogWindow.getAttributes());

        //设置对话框宽度和高度（这里设为底部弹出，宽度为手机屏幕宽度）
        dialogLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.dimAmount = 0.6f;//设置背景遮罩的透明度 0表示全透明 1表示全黑

        //显示对话框
        detectDialog.show();
        dialogWindow.setAttributes(dialogLayoutParams);
        binding.searchInput.clearFocus();
    }

    /**
     * Empty input does nothing. Text that is not a URL is URL-encoded as UTF-8 and appended to the
     * current engine's search URL, so "cats & dogs" becomes "cats+%26+dogs"; if encoding throws,
     * the raw text is appended. A URL is loaded as typed, and its display name becomes the history
     * keyword, with type 1.
     */
    private void search(String input, EditText editText) {
        String url;
        String key = input;
        int type;
        if (TextUtils.isEmpty(key)) {
            //用户没输入搜索关键词
            return;
        }

        if (!WebUtils.getInstance().isUrl(input)) {
            try {
                key = URLEncoder.encode(key, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            url = SearchEngineUtil.getSearchUrl() + key;
            KeyboardUtils.hideKeyboard(getActivity(), editText);
            editText.clearFocus();
            type = 0;  // 普通搜索
        } else {
            url = input; //输入的是网站url
            input = WebUtils.getDisplayName(input);
            type = 1;
        }

        performSearch(input, url, type);
    }

    /**
     * Searches with the trimmed bar text.
     */
    private void searchCurrentUrl() {
        search(binding.searchInput.getText().toString().trim(), binding.searchInput);
    }

    /**
     * Centred confirmation dialog; OK dismisses it and then closes every tab.
     */
    private void showCloseTabsDialog() {

        if (confirmCloseDialog != null) {
            confirmCloseDialog.dismiss();
        }

        //初始化对话框
        confirmCloseDialog = new StyledDialog(getActivity(), R.style.c);
        confirmCloseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //填充布局对象
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.l0, null, false);
        //将自定义的布局文件设置给dialog
        confirmCloseDialog.setContentView(view);

        View cancelButton = view.findViewById(R.id.W5);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCloseDialog.dismiss();
            }
        });
        View okButton = view.findViewById(R.id.n6);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCloseDialog.dismiss();
                // 关闭所有标签
                closeAllTabs();
            }
        });


        //获取Dialog信息
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = confirmCloseDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        confirmCloseDialog.setCancelable(true);/*点击对话框以外区域是否关闭对话框 true关闭 false不关闭*/
        dialogLayoutParams.copyFrom(dialogWindow.getAttributes());
        //设置对话框宽度和高度
        dialogLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.dimAmount = 0.6f;//设置背景遮罩的透明度 0表示全透明 1表示全黑
        confirmCloseDialog.show();
        dialogWindow.setAttributes(dialogLayoutParams);
        binding.searchInput.clearFocus();
    }

    /**
     * 在当前标签中加载地址
     *
     * @param url
     * @param record         是否记录历史访问
     * @param searchEngineId
     * @param searchKeyword
     */
    public void loadUrlInCurrentTab(String url, boolean record, Integer searchEngineId, String searchKeyword) {
        // Central entry for loading a page. Open detect and download dialogs are closed first.
        // With record set, a keyword and engine pair is saved when both are given, otherwise the
        // URL with its host. The sniffing icon is reset to the static icon with no count. Then the
        // page view is shown, the bar set, the URL loaded in the current tab, and the keyboard
        // hidden.
        if (detectDialog != null && detectDialog.isShowing()) {
            detectDialog.dismiss();
        }

        dismissDownloadDialog();

        if (record) {
            CompatUtils2.logFirebaseEvent("Search_Keyword");
            if (searchEngineId != null && searchKeyword != null) {
                SearchKeyword searchKeywordEntity = new SearchKeyword();
                searchKeywordEntity.time = System.currentTimeMillis();
                searchKeywordEntity.keyword = searchKeyword;
                searchKeywordEntity.engine = searchEngineId;
                searchKeywordDao.saveKeyword(searchKeywordEntity);
            } else {
                SearchUrl item = new SearchUrl();
                item.url = url;
                item.host = WebUtils.getHost(url);
                item.time = System.currentTimeMillis();
                searchUrlDao.saveUrl(item);
            }
        }

        binding.labelP.setVisibility(View.GONE);
        Glide.with(getActivity()).clear(binding.iconH);
        binding.iconH.setImageResource(R.drawable.A);
        // This tag keeps hasNoDetectedData true and makes showParsingDialog open in its no_parsing
        // layout until a debounced "start" calls showSniffingIcon, which clears it.
        binding.iconH.setTag("no_parsing");

        showWebPage(true);
        setUrlText(url);
        BrowserTabsManager.getInstance().getCurrentView().loadUrl(url);

        // 隐藏键盘,Url输入框失去焦点
        KeyboardUtils.hideKeyboard(getActivity(), binding.searchInput);
        binding.searchInput.clearFocus();
    }

    /**
     * 解析失败提示
     *
     * @param input
     */
    private void showNotFoundDialog(String input) {

        // Centred notice whose message is string x with each "###" replaced by the host passed in.
        if (sniffDialog != null) {
            sniffDialog.dismiss();
        }

        //初始化对话框
        sniffDialog = new StyledDialog(getActivity(), R.style.c);
        sniffDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //填充布局对象
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.n0, null, false);

        View okButton = view.findViewById(R.id.n6);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sniffDialog.dismiss();
            }
        });
        TextView messageView = view.findViewById(R.id.M6);
        String text = getResources().getString(R.string.x);
        text = text.replace("###", input);
        messageView.setText(text);

        //将自定义的布局文件设置给dialog
        sniffDialog.setContentView(view);


        //获取Dialog信息
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = sniffDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        sniffDialog.setCancelable(true);/*点击对话框以外区域是否关闭对话框 true关闭 false不关闭*/
        dialogLayoutParams.copyFrom(dialogWindow.getAttributes());
        //设置对话框宽度和高度
        dialogLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.dimAmount = 0.6f;//设置背景遮罩的透明度 0表示全透明 1表示全黑
        sniffDialog.show();
        dialogWindow.setAttributes(dialogLayoutParams);
        binding.searchInput.clearFocus();
    }

    /**
     * Returns early when the view is not ready, so callers need no check of their own.
     */
    private void hideSearchSuggestions() {
        if (!isViewReady()) {
            return;
        }

        binding.panelC.setVisibility(View.GONE);
        binding.iconA.setImageResource(R.drawable.s);
    }

    /**
     * Pops the engine menu under the anchor view. The current engine's text is coloured m and its
     * marker shown; each of the six items saves its engine and closes the menu. While the menu is
     * open the activity window is dimmed to alpha 0.7 with FLAG_DIM_BEHIND, and the dismiss
     * listener restores both.
     */
    private void showSearchEnginePopup(View v) {
        // 弹出菜单布局
        View menuView = getActivity().getLayoutInflater().inflate(R.layout.P1, null);

        String searchEngineUrl = SearchEngineUtil.getCurrentEngine();
        if (TextUtils.equals(searchEngineUrl, SearchEngineUtil.ENGINE_FIRST)) {
            ((TextView) menuView.findViewById(R.id.c7)).setTextColor(getResources().getColor(R.color.m));
            menuView.findViewById(R.id.X0).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(searchEngineUrl, SearchEngineUtil.ENGINE_THIRD)) {
            ((TextView) menuView.findViewById(R.id.Q5)).setTextColor(getResources().getColor(R.color.m));
            menuView.findViewById(R.id.b0).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(searchEngineUrl, SearchEngineUtil.ENGINE_SECOND)) {
            ((TextView) menuView.findViewById(R.id.R6)).setTextColor(getResources().getColor(R.color.m));
            menuView.findViewById(R.id.U0).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(searchEngineUrl, SearchEngineUtil.ENGINE_FOURTH)) {
            ((TextView) menuView.findViewById(R.id.R5)).setTextColor(getResources().getColor(R.color.m));
            menuView.findViewById(R.id.c0).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(searchEngineUrl, SearchEngineUtil.ENGINE_FIFTH)) {
            ((TextView) menuView.findViewById(R.id.c9)).setTextColor(getResources().getColor(R.color.m));
            menuView.findViewById(R.id.L1).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(searchEngineUrl, SearchEngineUtil.ENGINE_SIXTH)) {
            ((TextView) menuView.findViewById(R.id.d9)).setTextColor(getResources().getColor(R.color.m));
            menuView.findViewById(R.id.M1).setVisibility(View.VISIBLE);
        }

        // 初始化弹出菜单
        PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置菜单项点击事件监听器
        menuView.findViewById(R.id.x3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSearchEngine(SearchEngineUtil.ENGINE_FIRST);
                popupWindow.dismiss();
            }
        });

        menuView.findViewById(R.id.n3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSearchEngine(SearchEngineUtil.ENGINE_SECOND);
                popupWindow.dismiss();
            }
        });

        menuView.findViewById(R.id.g2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSearchEngine(SearchEngineUtil.ENGINE_THIRD);
                popupWindow.dismiss();
            }
        });

        menuView.findViewById(R.id.h2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSearchEngine(SearchEngineUtil.ENGINE_FOURTH);
                popupWindow.dismiss();
            }
        });

        menuView.findViewById(R.id.U4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSearchEngine(SearchEngineUtil.ENGINE_FIFTH);
                popupWindow.dismiss();
            }
        });

        menuView.findViewById(R.id.V4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSearchEngine(SearchEngineUtil.ENGINE_SIXTH);
                popupWindow.dismiss();
            }
        });

        // 设置点击外部区域关闭菜单
        popupWindow.setOutsideTouchable(true);

        // 计算弹出窗口的位置
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int height = v.getHeight();

        Window window = getActivity().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.7f; // 设置透明度
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 开启背景遮罩
        }

        popupWindow.setOnDismissListener(() -> {
            resetWindowAlpha(window);
        });

        // Placed 10 dp left of the anchor and 20 dp below its bottom, in screen coordinates: an
        // anchor at (40, 200) with height 100 on a density-3 screen gives (10, 360).
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x - DensityUtils.dp2px(getActivity(), 10), (y + height) + DensityUtils.dp2px(getActivity(), 20));
    }

    /**
     * Static and null-checking so the dismiss lambda needs only the captured window; it undoes the
     * alpha and dim flag set in showSearchEnginePopup.
     */
    private static void resetWindowAlpha(Window window) {
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f; // 恢复原始透明度
            window.setAttributes(lp);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 关闭背景遮罩
        }
    }

    /**
     * The whole inflated view is the tap target: a tap starts SaveImageTask for the URL and name
     * and closes the dialog. An exception during setup is printed, and the dialog may not appear.
     */
    private void showSaveImageDialog(String url, String fileName) {
        try {
            if (saveImageDialog != null) {
                saveImageDialog.dismiss();
            }

            //初始化对话框
            saveImageDialog = new StyledDialog(getActivity(), R.style.c);
            saveImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            //填充布局对象
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.P0, null, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 保存图片
                    new SaveImageTask(url, fileName).execute();
                    saveImageDialog.dismiss();
                }
            });

            //将自定义的布局文件设置给dialog
            saveImageDialog.setContentView(view);

            WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
            Window dialogWindow = saveImageDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            saveImageDialog.setCancelable(true);/*点击对话框以外区域是否关闭对话框 true关闭 false不关闭*/
            dialogLayoutParams.copyFrom(dialogWindow.getAttributes());
            //设置对话框宽度和高度
            dialogLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.dimAmount = 0.6f;//设置背景遮罩的透明度 0表示全透明 1表示全黑
            saveImageDialog.show();
            dialogWindow.setAttributes(dialogLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows panelB with icon F; false hides it with icon G.
     */
    private void updateFavouriteButton(boolean checked) {
        if (checked) {
            binding.iconF.setImageResource(R.drawable.F);
            binding.panelB.setVisibility(View.VISIBLE);
        } else {
            binding.iconF.setImageResource(R.drawable.G);
            binding.panelB.setVisibility(View.GONE);
        }
    }

    /**
     * 解析状态对话框
     */
    private void showParsingDialog() {
        // Bottom sheet whose first layout depends on iconH's tag. "no_parsing" shows the b4
        // section with GIF Z and no label; any other tag shows the f4 section with GIF a0 and
        // label y. updateParsingDialog later switches the same sections in place. On dismiss the
        // right icon's Glide request is cleared so its GIF stops.
        try {
            if (parsingDialog != null) {
                parsingDialog.dismiss();
            }

            //初始化对话框
            parsingDialog = new StyledDialog(getActivity(), R.style.c);
            parsingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            //填充布局对象
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.o0, null, false);


            //将自定义的布局文件设置给dialog
            parsingDialog.setContentView(view);

            boolean hasNoParsingTag = false;
            Object tagValue = binding.iconH.getTag();
            if (tagValue != null && "no_parsing".equals(tagValue.toString())) {
                hasNoParsingTag = true;
            }

            final ImageView rightIconView = view.findViewById(R.id.k1);
            ImageView leftIconView = view.findViewById(R.id.j1);
            TextView labelView = view.findViewById(R.id.V8);

            if (hasNoParsingTag) {
                view.findViewById(R.id.f4).setVisibility(View.GONE);
                view.findViewById(R.id.b4).setVisibility(View.VISIBLE);

                Glide.with(getActivity())
                        .asGif()
                        .load(R.drawable.Z)
                        .into(leftIconView);

                labelView.setVisibility(View.GONE);
            } else {
                labelView.setVisibility(View.VISIBLE);

                view.findViewById(R.id.b4).setVisibility(View.GONE);
                view.findViewById(R.id.f4).setVisibility(View.VISIBLE);

                Glide.with(getActivity())
                        .asGif()
                        .load(R.drawable.a0)
                        .into(rightIconView);

                labelView.setText(getResources().getString(R.string.y));
            }

            parsingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    try {
                        if (rightIconView != null) {
                            // GIF
                            Glide.with(getActivity()).clear(rightIconView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            View closeButton = view.findViewById(R.id.M0);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parsingDialog.dismiss();
                }
            });

            //获取Dialog信息
            WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
            Window dialogWindow = parsingDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.d);
            parsingDialog.setCancelable(true);/*点击对话框以外区域是否关闭对话框 true关闭 false不关闭*/
            dialogLayoutParams.copyFrom(dialogWindow.getAttributes());

            //设置对话框宽度和高度（这里设为底部弹出，宽度为手机屏幕宽度）
            dialogLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.dimAmount = 0.6f;//设置背景遮罩的透明度 0表示全透明 1表示全黑

            //显示对话框
            parsingDialog.show();
            dialogWindow.setAttributes(dialogLayoutParams);
            binding.searchInput.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * rowX stays hidden until HotSearchUtil returns a non-empty list. Items fill rows of two: an
     * even index inflates a D1 row into rowY and uses its first slot, and an odd index fills the
     * second slot and reveals m9 and c2. Five results give three rows, the last with one item. A
     * tapped item whose keyword is a URL opens it as type 1 under its display name; any other
     * keyword is encoded into a search URL and recorded under its title as type 0.
     */
    private void loadHotSearch() {
        binding.rowX.setVisibility(View.GONE);

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        HotSearchUtil.getInstance(activity).load(new HotSearchUtil.ResultCallback() {
            @Override
            public void onResult(List list) {
                try {

                    if (list == null || list.isEmpty()) {
                        binding.rowX.setVisibility(View.GONE);
                        return;
                    }

                    binding.rowX.setVisibility(View.VISIBLE);
                    binding.rowY.removeAllViews();

                    View rowItem = null;
                    for (int i = 0; i < list.size(); i++) {

                        final HotSearch search = (HotSearch) list.get(i);
                        LinearLayout layout = null;
                        ImageView l0 = null;
                        TextView t0 = null;
                        if (i % 2 == 0) {
                            rowItem = LayoutInflater.from(activity).inflate(R.layout.D1, binding.rowV, false);
                            binding.rowY.addView(rowItem);

                            l0 = (ImageView) rowItem.findViewById(R.id.R);
                            t0 = rowItem.findViewById(R.id.F5);
                            layout = rowItem.findViewById(R.id.b2);
                        } else {
                            l0 = (ImageView) rowItem.findViewById(R.id.S);
                            t0 = rowItem.findViewById(R.id.G5);
                            layout = rowItem.findViewById(R.id.c2);
                            rowItem.findViewById(R.id.m9).setVisibility(View.VISIBLE);
                            layout.setVisibility(View.VISIBLE);
                        }

                        ImageView finalL0 = l0;
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CompatUtils2.logFirebaseEvent("Input_Hot");
                                String key = search.title;
                                String input = search.keyword;
                                String url = input;
                                int type = 0;
                                if (WebUtils.getInstance().isUrl(search.keyword)) {
                                    key = WebUtils.getDisplayName(url);
                                    type = 1;

                                } else {
                                    //普通搜索
                                    String encoded = search.keyword;
                                    try {
                                        encoded = URLEncoder.encode(encoded, "UTF-8");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    url = SearchEngineUtil.getSearchUrl() + encoded;
                                }

                                performSearch(key, url, type);
                            }
                        });

                        t0.setText("" + search.title);

                        if (search.type == 0) {
                            finalL0.setImageResource(R.drawable.p0);
                        } else {
                            finalL0.setImageResource(R.drawable.n);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Places a 200 dp wide hint above bottomFrame, centred on it and clamped to 5 dp from each
     * screen edge. On a 1080-pixel, density-3 screen the width is 600 and the margin 15. With the
     * frame's centre at x 1000, left starts at 700, but 700 plus 600 exceeds 1065, so left becomes
     * 465 and viewT is centred 535 pixels from the dialog's left edge. The dialog's top sits its
     * measured height plus 40 dp above the frame.
     */
    private void showHintDialog() {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (hintDialog != null) {
            hintDialog.dismiss();
        }

        // 初始化对话框
        hintDialog = new StyledDialog(getActivity(), R.style.c);
        hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 填充布局对象
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.Z0, null, false);
        hintDialog.setContentView(view);

        View viewT = view.findViewById(R.id.o9);
        // 获取dialog的Window对象
        Window dialogWindow = hintDialog.getWindow();
        // Without a window the dialog is not shown.
        if (dialogWindow == null) {
            return;
        }

        hintDialog.setCancelable(true);
        // Taps on the sniff button's area through the dialog go to onDialogTouch.
        dialogWindow.getDecorView().setOnTouchListener((view1, motionEvent) -> onDialogTouch(view1, motionEvent));
        hintDialog.show();
        
        // 设置dialog的宽度为200dp
        final int dialogWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());

        // 获取屏幕宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        int hMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

        int[] viewLocation = new int[2];
        binding.bottomFrame.getLocationInWindow(viewLocation); // 获取View的位置

        int viewX = viewLocation[0];
        int viewY = viewLocation[1];
        final int viewCenterX = viewX + binding.bottomFrame.getWidth() / 2;

        // 计算dialog的左边位置
        int left = viewCenterX - dialogWidth / 2;

        // 确保dialog不会超出屏幕左边界
        if (left < hMargin) {
            left = hMargin;
        }
        // 确保dialog不会超出屏幕右边界
        if (left + dialogWidth > screenWidth - hMargin) {
            left = screenWidth - hMargin - dialogWidth;
        }

        // 测量dialog的宽度和高度
        view.measure(View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view is measured at the fixed width with unbounded height, so its height is known
        // before layout and can set y.
        int dialogHeight = view.getMeasuredHeight();


        final int distance2 = viewCenterX - left;
        // Posted because viewT has no width until the dialog is laid out, and setViewCenterX needs
        // it.
        viewT.post(() -> setViewCenterX(viewT, distance2));

        // 获取并设置dialog窗口的布局参数
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = dialogWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.x = left;
        params.gravity = Gravity.START | Gravity.TOP;
        params.y = viewY - dialogHeight - DensityUtils.dp2px(getActivity(), 40) - DensityUtils.dp2px(getActivity(), 0);

        params.dimAmount = 0.1f; // 保持背景变暗效果

        // 应用更改
        dialogWindow.setAttributes(params);
        binding.searchInput.clearFocus();
    }

    /**
     * Requires FrameLayout params. Sets the left margin so the view's centre lands at centerX: a
     * 40-pixel view with centerX 535 gets margin 515.
     */
    private static void setViewCenterX(View view, int centerX) {
        int viewWidth = view.getWidth();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = centerX - viewWidth / 2;
        view.setLayoutParams(params);
    }

    /**
     * Fills rowV with history entries two per D1 row, as loadHotSearch does. URL entries (type 1)
     * load their site's favicon through Glide with n as placeholder and fallback; keyword entries
     * show p0. The l1 icon in each slot is hidden, and a tap replays the entry through
     * performSearch. Any exception is printed, leaving whatever rows were built.
     */
    private void loadSearchHistory() {
        try {

            FragmentActivity activity = getActivity();
            List<SearchHistory> list = SearchHistoryUtil.getInstance().getAll();
            binding.iconD.setVisibility(View.GONE);
            if (list == null || list.isEmpty()) {
                binding.rowU.setVisibility(View.GONE);
                return;
            }

            binding.rowU.setVisibility(View.VISIBLE);
            binding.rowV.removeAllViews();

            View rowView = null;
            ImageView l0;
            ImageView l1;
            TextView t0;
            LinearLayout layout = null;
            for (int i = 0; i < list.size(); i++) {
                final SearchHistory history = list.get(i);
                if (i % 2 == 0) {
                    rowView = LayoutInflater.from(activity).inflate(R.layout.D1, binding.rowV, false);
                    binding.rowV.addView(rowView);

                    l0 = (ImageView) rowView.findViewById(R.id.R);
                    t0 = (TextView) rowView.findViewById(R.id.F5);
                    layout = (LinearLayout) rowView.findViewById(R.id.b2);
                    l1 = (ImageView) rowView.findViewById(R.id.H1);

                } else {

                    l0 = (ImageView) rowView.findViewById(R.id.S);
                    t0 = (TextView) rowView.findViewById(R.id.G5);

                    rowView.findViewById(R.id.m9).setVisibility(View.VISIBLE);
                    layout = (LinearLayout) rowView.findViewById(R.id.c2);
                    layout.setVisibility(View.VISIBLE);

                    l1 = (ImageView) rowView.findViewById(R.id.I1);
                }

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CompatUtils2.logFirebaseEvent("Input_His");
                        performSearch(history.keyword, history.url, history.type);
                    }
                });

                l1.setVisibility(View.GONE);

                if (history.type == 1) {
                    Glide.with(activity)
                            .load(WebUtils.getInstance().getFaviconUrl(history.url))
                            .placeholder(R.drawable.n)
                            .error(R.drawable.n)
                            .into(l0);
                } else {
                    l0.setImageResource(R.drawable.p0);
                }

                t0.setText(history.keyword);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Background y when at least one row is ticked, x when none.
     */
    private void updateDownloadButton() {
        if (selectedKeys.size() > 0) {
            downloadButton.setBackgroundResource(R.drawable.y);
        } else {
            downloadButton.setBackgroundResource(R.drawable.x);
        }
    }

    /**
     * Returns early while the activity is gone or finishing, else hops to the UI thread before
     * reading the tab count and setting the activity's badge.
     */
    private void refreshTabCount() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((DownloadVideoActivity) activity).setTabCount(BrowserTabsManager.getInstance().getTabs().size());
            }
        });
    }


    /**
     * Switches the showing parsing dialog between layouts by finding its views through the decor
     * view; callers check that the dialog is non-null and showing. Each GIF target's old Glide
     * request is cleared before the new load.
     */
    private void updateParsingDialog(boolean hasNoParsingTag) {
        try {
            View contextView = parsingDialog.getWindow().getDecorView();

            final ImageView rightIconView = (ImageView) contextView.findViewById(R.id.k1);
            ImageView leftIconView = (ImageView) contextView.findViewById(R.id.j1);
            TextView labelView = (TextView) contextView.findViewById(R.id.V8);

            if (hasNoParsingTag) {
                contextView.findViewById(R.id.f4).setVisibility(View.GONE);
                contextView.findViewById(R.id.b4).setVisibility(View.VISIBLE);

                Glide.with(getActivity()).clear(leftIconView);
                Glide.with(getActivity())
                        .asGif()
                        .load(R.drawable.Z)
                        .into(leftIconView);

                labelView.setVisibility(View.GONE);
            } else {
                labelView.setVisibility(View.VISIBLE);

                contextView.findViewById(R.id.b4).setVisibility(View.GONE);
                contextView.findViewById(R.id.f4).setVisibility(View.VISIBLE);

                Glide.with(getActivity()).clear(rightIconView);
                Glide.with(getActivity())
                        .asGif()
                        .load(R.drawable.a0)
                        .into(rightIconView);
                labelView.setText(getResources().getString(R.string.y));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting to panelG runs the refresh after the current layout pass; nothing happens when the
     * view is not ready.
     */
    private void refreshWebViewContainerDeferred() {
        if (!isViewReady()) {
            return;
        }
        try {
            // 在布局稳定后执行 刷新动作
            binding.panelG.post(() -> refreshWebViewContainer());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag takes three values in this class: null after showSniffingIcon, "no_parsing" after a
     * load or a stop, and "hasData" after the first detection. Only "hasData" makes this false.
     */
    private boolean hasNoDetectedData() {
        return binding.iconH.getTag() == null || !TextUtils.equals("hasData", binding.iconH.getTag().toString());
    }

    /**
     * Has the tab manager reset its tabs, returns home, refreshes the container, closes an open
     * tab grid and selects the activity's first tab.
     */
    public void resetTabs() {
        BrowserTabsManager.getInstance().resetTabs();

        showWebPage(false);
        refreshWebViewContainerDeferred();

        // 关闭对话框
        if (tabsDialog != null && tabsDialog.isShowing()) {
            tabsDialog.dismiss();
        }
        ((DownloadVideoActivity) getActivity()).selectTab(0);
    }


    /**
     * Binds each tab from BrowserTabsManager by position, so notifications must follow that list.
     * The constructor grabs rowW's drawing cache and scales it to a quarter of the screen width
     * with a 5:4 height; on a 1080-pixel screen that is 270 by 337. Tabs showing about:blank use
     * that preview, others their stored snapshot.
     */
    class TabViewAdapter extends RecyclerView.Adapter<TabViewHolder> {

        Bitmap previewBitmap = null;

        public TabViewAdapter() {

            binding.rowW.setDrawingCacheEnabled(true);

            Bitmap overlay = binding.rowW.getDrawingCache();
            if (overlay != null) {
                final int screenWidth = DensityUtils.getScreenWidth(BLYApplication.getInstance());
                int previewWidth = screenWidth / 4;
                int previewHeight = (previewWidth * 5) / 4;

                previewBitmap = BitmapUtil.scale(overlay, previewWidth, previewHeight);
            }

            binding.rowW.setDrawingCacheEnabled(false);
        }

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.m1, parent, false);
            return new TabViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {
            // Each tap handler captures this tab's info, so a recycled holder acts on the tab it
            // was last bound to.
            BrowserTabInfo adFileInfo = (BrowserTabInfo) BrowserTabsManager.getInstance().getTabs().get(position);

            // 设置 标题
            holder.titleText.setText("" + adFileInfo.getTitle());

            // 设置 图标

            FragmentActivity activity = getActivity();
            if (TextUtils.equals(adFileInfo.getUrl(), "about:blank")) {
                Glide.with(activity)
                        .load(R.drawable.n)
                        .into(holder.favicon);
            } else {
                String imageUrl = WebUtils.getInstance().getFaviconUrl(adFileInfo.getUrl());
                Glide.with(activity)
                        .load(imageUrl)
                        .placeholder(R.drawable.n)
                        .error(R.drawable.n)
                        .into(holder.favicon);
            }

            // 绑定 item的内容
            if (TextUtils.equals(adFileInfo.getUrl(), "about:blank")) {
                // 如果地址栏是blank，则显示特殊图片
                holder.snapshot.setImageBitmap(previewBitmap);
            } else {
                Glide.with(activity).load(adFileInfo.getSnapshot()).into(holder.snapshot);
            }

            // 高亮当前标签
            if (adFileInfo.getId() == BrowserTabsManager.getInstance().getCurrentTabId()) {
                // The current tab's card gets frame b, the others c.
                holder.cardFrame.setBackgroundResource(R.drawable.b);
            } else {
                holder.cardFrame.setBackgroundResource(R.drawable.c);
            }

            // 绑定点击事件
            holder.snapshot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabSelected(adFileInfo);
                }
            });

            holder.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeTab(adFileInfo);
                }
            });

        }

        @Override
        public int getItemCount() {
            return BrowserTabsManager.getInstance().getTabs().size();
        }

    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        ImageView favicon;
        ImageView closeButton;
        RoundImageView snapshot;

        TextView titleText;

        FrameLayout cardFrame;

        /**
         * Sizes cards for a two-column grid with 30 dp of side padding and a 12 dp gap: on a
         * 1080-pixel, density-3 screen the content width is 990, each card 495 wide and the
         * snapshot 477 by 596 (5:4).
         */
        public TabViewHolder(View view) {
            super(view);

            cardFrame = view.findViewById(R.id.G);
            favicon = (ImageView) view.findViewById(R.id.a1);
            closeButton = (ImageView) view.findViewById(R.id.M0);
            snapshot = (RoundImageView) view.findViewById(R.id.w1);

            titleText = (TextView) view.findViewById(R.id.V8);

            // 重设卡片尺寸
            FragmentActivity activity = getActivity();
            final int screenWidth = DensityUtils.getScreenWidth(activity);
            final int contentWidth = screenWidth - DensityUtils.dp2px(activity, 30);
            final int itemWidth = contentWidth / 2;
            View llAll = (LinearLayout) view.findViewById(R.id.Q3);
            ViewGroup.LayoutParams layoutParams = llAll.getLayoutParams();
            layoutParams.width = itemWidth;
            llAll.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = snapshot.getLayoutParams();
            layoutParams2.width = (contentWidth - DensityUtils.dp2px(activity, 12)) / 2;
            layoutParams2.height = ((layoutParams2.width) * 5) / 4;
            snapshot.setLayoutParams(layoutParams2);
        }
    }


    class DetectVideoViewHolder extends RecyclerView.ViewHolder {

        ImageView checkIcon;
        ImageView thumbnail;
        TextView titleText;
        TextView durationText;

        TextView sizeText;

        LinearLayout infoLayout;
        HorizontalScrollView streamScroll;
        LinearLayout streamContainer;

        /**
         * Looks up the row views once; x1 is also the view downloadSelectedVideos shakes.
         */
        public DetectVideoViewHolder(View view) {
            super(view);
            checkIcon = (ImageView) view.findViewById(R.id.x1);
            thumbnail = (ImageView) view.findViewById(R.id.O0);
            durationText = (TextView) view.findViewById(R.id.S6);
            titleText = (TextView) view.findViewById(R.id.x7);
            sizeText = (TextView) view.findViewById(R.id.l8);
            streamScroll = (HorizontalScrollView) view.findViewById(R.id.K);
            streamContainer = (LinearLayout) view.findViewById(R.id.t4);

            infoLayout = (LinearLayout) view.findViewById(R.id.N4);
        }
    }

    class DetectVideoAdatper extends RecyclerView.Adapter<DetectVideoViewHolder> {

        DetectVideoAdatper() {

        }

        @Override
        public DetectVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.r1, null, false);
            return new DetectVideoViewHolder(v);
        }

        /**
         * Binds one detected video. A thumbnail URL is preferred, else the thumbnail field, both
         * with v as placeholder and fallback. Holders are recycled, so quality chips are rebuilt
         * on every bind, and the scroll row stays hidden unless the video's HLS stream has
         * variants. The chip whose quality equals the video's quality is selected, else the first;
         * qualities of 0 or less are labelled "Unknown".
         */
        @Override
        public void onBindViewHolder(DetectVideoViewHolder holder, int position) {
            final CVideo video = (CVideo) detectedList.get(position);

            // 设置时长
            holder.durationText.setText(StringUtils.formatDuration(video.duration));

            // 设置标题
            holder.titleText.setText(video.name);

            // 设置文件大小
            holder.sizeText.setText(StringUtils.formatSize(video.size));

            if (StringUtils.isNotEmpty(video.thumbnailUrl)) {
                Glide.with(getActivity())
                        .load(video.thumbnailUrl)
                        .centerCrop()
                        .placeholder(R.drawable.v)
                        .error(R.drawable.v)
                        .into(holder.thumbnail);
            } else {
                Glide.with(getActivity())
                        .load(video.thumbnail)
                        .centerCrop()
                        .placeholder(R.drawable.v)
                        .error(R.drawable.v)
                        .into(holder.thumbnail);
            }

            // 选中状态
            int imageResId = selectedKeys.contains(video.url) ? R.drawable.t : R.drawable.u;
            holder.checkIcon.setImageResource(imageResId);

            // 单击
            holder.itemView.setOnClickListener(view -> toggleVideoSelection(video, holder, view));

            //注册清晰度
            holder.streamContainer.removeAllViews();

            //隐藏
            holder.streamScroll.setVisibility(View.GONE);

            if (video.m3u8Stream != null && video.m3u8Stream.subs.size() > 0) {

                List<M3U8Sub> children = video.m3u8Stream.subs;
                int selectedIndex = 0;
                for (int j = 0; j < children.size(); j++) {
                    if (children.get(j).quality == video.quality) {
                        selectedIndex = j;
                        break;
                    }
                }
                for (int i = 0; i < children.size(); i++) {
                    ViewGroup vg = holder.streamContainer;
                    M3U8Sub childItem = children.get(i);
                    TextView subTitleLabel = (TextView) getLayoutInflater().inflate(R.layout.s1, vg, false);
                    String label = childItem.quality > 0 ? String.valueOf(childItem.quality) : "Unknown";
                    subTitleLabel.setText(label);
                    subTitleLabel.setTag(childItem.quality);
                    // On each bind the chip matching the video's quality (or the first chip) is
                    // drawn as selected and its quality is stored on streamContainer.
                    if (i == selectedIndex) {
                        holder.streamContainer.setTag(childItem.quality);
                        subTitleLabel.setBackgroundResource(R.drawable.n0);
                        subTitleLabel.setTextColor(getResources().getColor(R.color.m));
                    } else {
                        subTitleLabel.setBackgroundResource(R.drawable.o0);
                        subTitleLabel.setTextColor(getResources().getColor(R.color.l));
                    }
                    subTitleLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectStream(holder, childItem, subTitleLabel, video, view);
                        }
                    });
                    holder.streamContainer.addView(subTitleLabel);
                }
                holder.streamScroll.setVisibility(View.VISIBLE);
                // Posted so the scroll row is measured again after all chips are added.
                holder.streamScroll.post( () -> requestHolderLayout(holder));
            }
        }

        /**
         * Adds or removes the video's URL in selectedKeys and updates the check icon and download
         * button directly, without rebinding the row.
         */
        private void toggleVideoSelection(CVideo video, DetectVideoViewHolder holder, View view) {
            if(selectedKeys.contains(video.url)) {
                selectedKeys.remove(video.url);
                holder.checkIcon.setImageResource(R.drawable.u);
            } else {
                selectedKeys.add(video.url);
                holder.checkIcon.setImageResource(R.drawable.t);
            }
            updateDownloadButton();
        }

        /**
         * Marks the tapped chip selected and the others unselected by comparing each chip's
         * quality tag with the tapped one, then stores the quality on the CVideo and shows that
         * variant's size. detectedList holds that same object, so downloadSelectedVideos later
         * picks this variant.
         */
        private void selectStream(DetectVideoViewHolder holder, M3U8Sub childItem, TextView textView, CVideo video, View v) {
            LinearLayout vg = holder.streamContainer;
            holder.streamContainer.setTag(childItem.quality);
            for (int i = 0, size = vg.getChildCount(); i < size; i++) {
                TextView subLabel = (TextView) vg.getChildAt(i);
                if (subLabel.getTag() != textView.getTag()) {
                    subLabel.setBackgroundResource(R.drawable.o0);
                    subLabel.setTextColor(getResources().getColor(R.color.l));
                } else {
                    subLabel.setBackgroundResource(R.drawable.n0);
                    subLabel.setTextColor(getResources().getColor(R.color.m));
                }
            }
            video.quality = childItem.quality;

            holder.sizeText.setText(StringUtils.formatSize(childItem.size));
        }

        private void requestHolderLayout(DetectVideoViewHolder holder) {
            holder.streamScroll.requestLayout();
        }

        @Override
        public int getItemCount() {
            return detectedList.size();
        }
    }


    /**
     * Last URL reported by the web view callbacks. It filters onVideoDetected, is restored into
     * the bar on focus loss and on back, feeds the CDetectorUtil host check and is passed to
     * startDownload.
     */
    private String currentUrl;

    /**
     * Undoes the listener registration made in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        VideoDownloadManager.getInstance().removeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentResourceLibBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs setup in this order: the site caches start loading and report through onDataUpdated,
     * the DAOs are created, setupListeners registers this fragment with BrowserTabsManager, the
     * controls get click handlers, and the sniff button becomes draggable. Then the activity is
     * told the fragment is ready, the download listener is added and the ad banner is set up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        popularSitesCache = new PopularSitesCache(this);
        popularSitesCache.load();

        recommandSitesCache = new RecommandSitesCache(this);
        recommandSitesCache.load();

        searchUrlDao = new SearchUrlDao(getActivity());
        searchKeywordDao = new SearchKeywordDao(getActivity());


        setupListeners();

        binding.bottomFrame.setOnClickListener(this);
        binding.iconA.setOnClickListener(this);
        binding.iconC.setOnClickListener(this);
        binding.rowS.setOnClickListener(this);
        binding.rowR.setOnClickListener(this);
        binding.iconK.setOnClickListener(this);
        binding.iconI.setOnClickListener(this);
        binding.rowW.setOnClickListener(this);
        binding.panelE.setOnClickListener(this);
        binding.iconF.setOnClickListener(this);
        binding.panelD.setOnClickListener(this);
        binding.rowQ.setOnClickListener(this);
        binding.iconJ.setOnClickListener(this);
        binding.iconL.setOnClickListener(this);
        binding.iconB.setOnClickListener(this);
        binding.panelF.setOnClickListener(this);
        binding.iconE.setOnClickListener(this);

        // 设置拖动监听
        DraggableHelper.makeDraggable(binding.bottomFrame, true, false);

        ((DownloadVideoActivity) getActivity()).onResourceLibReady();

        VideoDownloadManager.getInstance().addListener(this);

        initAdBanner();
    }

    /**
     * 初始化收藏夹
     */
    FavRecyclerViewHelper favHelper = null;

    /**
     * Builds a fresh favourites helper on recyclerK each time refreshFavourites finds favourites;
     * skipped while the activity finishes.
     */
    public void initFavHelper() {
        try {
            if (getActivity().isFinishing()) {
                return;
            }
            favHelper = new FavRecyclerViewHelper(getActivity(), binding.recyclerK, null, 5);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to downloadView; shows the h5 list and hides the p3 view, and does so only while the
     * dialog, helper and view exist.
     */
    @Override
    public void hideEmptyView() {
        try {
            if (downloadDialog != null && downloadHelper != null && downloadView != null) {
                downloadView.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadView.findViewById(R.id.h5).setVisibility(View.VISIBLE);
                        downloadView.findViewById(R.id.p3).setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles back only while resumed. When a page is shown (home scroll view hidden), an open
     * suggestion panel is closed and the bar restored first. Failing that, web history is walked
     * back, and failing that, home is shown; each step consumes the event. On home, or when not
     * resumed, false lets the activity handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (isResumed()) {

            boolean bool = binding.scrollView.isShown();

            if (!bool && binding.panelC.isShown()) {
                //清除焦点
                binding.searchInput.clearFocus();
                hideSearchSuggestions();
                binding.searchInput.post(() -> reloadCurrentUrl());

                return true;
            }

            boolean webBack = !bool && goBackInWebView();
            if (!bool && webBack) {
                return true;
            }
            if (!bool) {
                showWebPage(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards thumbnail changes only while the download dialog is showing.
     */
    @Override
    public void onThumbnailChanged(DownloadItem down) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (downloadDialog != null && downloadDialog.isShowing() && downloadHelper != null) {
            downloadHelper.onDownloadThumbChanged(down);
        }
    }

    /**
     * Forwards removals whenever the dialog object exists, even when it is not showing.
     */
    public void onDownloadRemoved(DownloadItem down) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (downloadDialog == null) {
            return;
        }

        if (downloadHelper != null) {
            downloadHelper.onDownloadRemoved(down);
        }

    }

    /**
     * On a detection reset the icon is recomputed from the host only when the current tab has no
     * detected videos; a tab with videos keeps its badge.
     */
    @Override
    public void onDetectReset(String url) {
        try {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            List<CVideo> detectedVideos = BrowserTabsManager.getInstance().getCurrentView().getDetectedVideo();
            if (detectedVideos == null || detectedVideos.size() == 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSniffingIcon();
                    }
                });
            }

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Shows labelR and labelT only for non-empty lists, hides panelA when both are empty, and
     * re-creates the helpers. The tab picked is the saved one when its list has items, otherwise
     * the other one. Saved tab 1 with no download sites and 3 favourites selects tab 0. With both
     * lists empty no tab is selected. Label listeners are reassigned on each call.
     */
    public void refreshFavourites() {

        int favCount = FavouriteManager.getInstance().getCount();
        if (favCount > 0) {
            initFavHelper();
            binding.labelR.setVisibility(View.VISIBLE);
        } else {
            binding.labelR.setVisibility(View.GONE);
        }

        int downloadSiteCount = DownloadSiteUtil.getInstance().getCount();
        if (downloadSiteCount > 0) {
            initDownloadSiteHelper();
            binding.labelT.setVisibility(View.VISIBLE);
        } else {
            binding.labelT.setVisibility(View.GONE);
        }

        if (favCount == 0 && downloadSiteCount == 0) {
            binding.panelA.setVisibility(View.GONE);

        } else {
            binding.panelA.setVisibility(View.VISIBLE);
        }

        binding.labelR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        binding.labelT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        int currentTab = 0;
        // Saved tab, 0 when nothing was saved yet.
        int lastTab = SPUtils.getInt("RECENT_LAST_TAB", 0);
        if (lastTab == 1) {
            if (downloadSiteCount > 0) {
                currentTab = lastTab;
                selectTab(currentTab);
            } else if (favCount > 0) {
                currentTab = 0;
                selectTab(currentTab);
            }

        } else {
            if (favCount > 0) {
                currentTab = lastTab;
                selectTab(currentTab);
            } else if (downloadSiteCount > 0) {
                currentTab = 1;
                selectTab(currentTab);
            }
        }

        // 更新收藏图标
        updateFavouriteButton(FavouriteManager.getInstance().isFavouritesVisible(getActivity()));
    }

    /**
     * Rebuilds the popular-site grid with four icons per B1 row, the slot chosen by index % 4; ten
     * sites give three rows, the last holding two. Each icon loads the site's image with n as
     * fallback, and a tap opens the site through loadUrl2, which does not record history.
     */
    public void refreshPopularSites() {
        if (!isViewReady()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        List<PopularSites> list = popularSitesCache.getSites();

        binding.rowZ.removeAllViews();

        ConstraintLayout contextLayout = null;
        for (int i = 0; i < list.size(); i++) {
            final PopularSites site = list.get(i);

            ImageView imageView = null;
            ImageView i0 = null;

            int index = i % 4;
            if (index == 0) {
                contextLayout = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.B1, binding.rowZ, false);
                binding.rowZ.addView(contextLayout);

                imageView = (ImageView) contextLayout.findViewById(R.id.R);
                i0 = (ImageView) contextLayout.findViewById(R.id.H1);

            } else if (index == 1) {
                imageView = (ImageView) contextLayout.findViewById(R.id.S);
                i0 = (ImageView) contextLayout.findViewById(R.id.I1);

            } else if (index == 2) {
                imageView = (ImageView) contextLayout.findViewById(R.id.T);
                i0 = (ImageView) contextLayout.findViewById(R.id.J1);

            } else {
                imageView = (ImageView) contextLayout.findViewById(R.id.U);
                i0 = (ImageView) contextLayout.findViewById(R.id.K1);
            }

            imageView.setVisibility(View.VISIBLE);

            Glide.with(activity)
                    .load(site.img)
                    .error(R.drawable.n)
                    .into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    loadUrl2(site.url);
                    CompatUtils2.logFirebaseEvent("Click_HotWeb");
                }
            });
        }
    }

    @Override
    public void showEmptyView() {
        try {
            if (downloadDialog != null && downloadHelper != null && downloadView != null) {
                downloadView.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadView.findViewById(R.id.h5).setVisibility(View.GONE);
                        downloadView.findViewById(R.id.p3).setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback that returns the screen to home.
     */
    @Override
    public void onShowHome() {
        showWebPage(false);
    }

    /**
     * Wires the address bar and initial state. On focus loss the focus listener puts currentUrl
     * back (unless null or about:blank), so abandoned edits are undone before suggestions close.
     * The search action key searches the trimmed text. A second watcher resets iconI to t0 with a
     * null tag on every text change, setUrlText's included; the touch handler and suggestion
     * watcher are added after it. Finally the popular sites are drawn and the home view's drawing
     * cache captured.
     */
    public void setupListeners() {

        // 首先刷新webView
        refreshWebViewContainerDeferred();

        refreshFavourites();

        BrowserTabsManager.getInstance().setCallback(this);

        // The sniff button is shown only when CDetectorUtil reports detection enabled.
        setDownloadButtonVisible(CDetectorUtil.getInstance().isEnabled());

        binding.iconG.setImageResource(SearchEngineUtil.getEngineIcon());

        binding.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if (!isAdded()) {
                    // Fragment is not attached to an activity
                    return;
                }

                // Focused text uses colour d, unfocused text colour l.
                int textColor = getResources().getColor(b ? R.color.d : R.color.l);
                binding.searchInput.setTextColor(textColor);

                if (b) {
                    binding.iconK.setVisibility(View.GONE);
                    binding.iconI.setVisibility(View.VISIBLE);

                } else {
                    if (currentUrl != null && !TextUtils.equals(currentUrl, "about:blank")) {
                        setUrlText(currentUrl);
                    }
                    hideSearchSuggestions();
                    binding.iconK.setVisibility(View.VISIBLE);
                    binding.iconI.setVisibility(View.GONE);

                }
            }
        });

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!isAdded()) {
                    // Fragment is not attached to an activity
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCurrentUrl();
                    return true;
                }
                return false;
            }
        });

        binding.searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.iconI.setImageResource(R.drawable.t0);
                binding.iconI.setTag(null);
            }
        });

        binding.searchInput.setOnTouchListener((view, event) -> onUrlTouch(view, event));
        binding.searchInput.addTextChangedListener(urlTextWatcher);

        refreshPopularSites();

        binding.scrollView.setDrawingCacheEnabled(true);
        cachedBitmap = binding.scrollView.getDrawingCache();
        binding.scrollView.setDrawingCacheEnabled(false);

        initialized = true;
    }

    @Override
    public void onDataUpdated() {
        refreshPopularSites();
    }

    /**
     * true shows the page: the activity is told, the home scroll view hidden, the header shown and
     * bar focus cleared. false returns home: the activity is told, an open parsing dialog closed,
     * and the tab manager's detection cache cleared. The home view is then shown and the header
     * made INVISIBLE, which keeps its space. Exceptions are printed and swallowed.
     */
    public void showWebPage(boolean shouldShow) {
        try {

            if (shouldShow) {
                ((DownloadVideoActivity) getActivity()).onWebPageShown();
                //显示地址栏
                binding.scrollView.setVisibility(View.GONE);
                binding.headerFrame.setVisibility(View.VISIBLE);

                if (binding.searchInput.isFocused()) {
                    binding.searchInput.clearFocus();
                }

            } else {

                ((DownloadVideoActivity) getActivity()).onHomeShown();

                //清空解析对话框
                if (parsingDialog != null && parsingDialog.isShowing()) {
                    parsingDialog.dismiss();
                }

                // 清空嗅探缓存
                BrowserTabsManager.getInstance().clearDetectCache();

                //隐藏地址栏
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.headerFrame.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDownloadButtonVisible(boolean visible) {

        if (visible) {
            binding.bottomFrame.setVisibility(View.VISIBLE);
        } else {
            binding.bottomFrame.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the count as plain text in labelS, so 0 shows "0".
     */
    public void setDownloadCount(int count) {
        String text = "" + count;
        binding.labelS.setText(text);
    }



    /**
     * Loads without recording history; popular-site taps use it.
     */
    public void loadUrl2(String url) {
        loadUrlInCurrentTab(url, false, null, null);
    }

    /**
     * Shows the page view before stepping back; returns false when the web view has no history,
     * leaving the caller to return home.
     */
    public boolean goBackInWebView() {
        CVideoDetectWebView webView = BrowserTabsManager.getInstance().getCurrentView();
        if (webView.canGoBack()) {
            showWebPage(true);
            webView.goBack();
            return true;
        }
        return false;
    }


    /**
     * Stops the animation only when parsing found nothing; when videos exist the badge set by
     * onVideoDetected stays.
     */
    @Override
    public void onParseFinished() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        List<CVideo> detectedVideo = BrowserTabsManager.getInstance().getCurrentView().getDetectedVideo();

        if (detectedVideo.size() == 0) {
            // 切换到主线程，解析完成
            getActivity().runOnUiThread(() -> stopLoadingAnimation());
        }
    }

    /**
     * Merges late video details into the matching row, found by URL, first match only. Missing
     * thumbnail, zero duration and zero size are filled in, and existing values are kept: a row
     * with size 0 takes the update's size, while one with size 3000000 keeps it. The HLS stream is
     * replaced in every case. An open detect sheet rebinds that row on the UI thread.
     */
    @Override
    public void onVideoInfoUpdated(final String s, final CVideo video) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        try {
            int size = detectedList.size();
            String videoId = video.url;
            for (int i = 0; i < detectedList.size(); i++) {
                CVideo child = (CVideo) detectedList.get(i);
                String id = child.url;
                if (TextUtils.equals(id, videoId)) {
                    if (child.thumbnail == null) {
                        int count = child.m3u8Stream != null ? child.m3u8Stream.subs.size() : 0;
                        child.thumbnail = video.thumbnail;
                    }

                    if (child.duration == 0.0f) {
                        int count = child.m3u8Stream != null ? child.m3u8Stream.subs.size() : 0;
                        child.duration = video.duration;
                    }

                    if (child.size == 0) {
                        int count = child.m3u8Stream != null ? child.m3u8Stream.subs.size() : 0;
                        child.size = video.size;
                    }

                    child.m3u8Stream = video.m3u8Stream;
                    detectedList.set(i, child);

                    if (detectDialog != null && detectDialog.isShowing()) {
                        final int finalI = i;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                detectAdapter.notifyItemChanged(finalI);
                            }
                        });
                    }

                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        int count = detectedList.size();
        String videoId = video.url;
    }

    /**
     * Starts the debounced animation on the UI thread.
     */
    @Override
    public void onParseStarted() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // 切换到主线程，开始解析
        getActivity().runOnUiThread(() -> startLoadingAnimation());
    }

    /**
     * Ignores detections for any URL other than currentUrl. The first detection ever clears
     * TIP_FIRST_DETECTED and shows the hint, and an open detect sheet gets a new copy of the list
     * when the count differs. On the UI thread the first detection for a page plays a sound and
     * tags the icon "hasData". An open parsing dialog is replaced by the detect sheet, and the
     * badge count is updated.
     */
    @Override
    public void onVideoDetected(final String url) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (!TextUtils.equals(url, currentUrl)) {
            return;
        }

        if (SPUtils.getInt("TIP_FIRST_DETECTED", 1) == 1) {
            SPUtils.putInt("TIP_FIRST_DETECTED", 0);

            CompatUtils2.logFirebaseEvent("First_Sniffing");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHintDialog();
                }
            });
        }


        final List<CVideo> detectedVideo = BrowserTabsManager.getInstance().getCurrentView().getDetectedVideo();
        if (detectDialog != null && detectDialog.isShowing()) {
            // Only a change in count triggers a swap; details of existing rows arrive through
            // onVideoInfoUpdated.
            if (detectedList.size() != detectedVideo.size()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // 更新数据源
                        detectedList = new ArrayList(detectedVideo);
                        detectAdapter.notifyDataSetChanged();

                    }
                });
            }
        }


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {

                    if (hasNoDetectedData()) {
                        FirebaseAnalyticsBridge.playSoundTip(getActivity(), R.raw.b);
                        binding.iconH.setTag("hasData");
                    }

                    if (parsingDialog != null && parsingDialog.isShowing()) {
                        parsingDialog.dismiss();

                        sniffVideos();
                    }


                    showSniffingBadge();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * about:blank is ignored entirely, so currentUrl keeps the last real page. On the UI thread
     * the sniff icon is recomputed, the asset error page leaves the bar alone, and any other URL
     * is written to the bar and stored under LAST_TEST_URL.
     */
    @Override
    public void onPageFinished(final String url, String title) {
        if (TextUtils.equals(url, "about:blank")) {
            return;
        }

        currentUrl = url;

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSniffingIcon();
                if (TextUtils.equals("file:///android_asset/error.html", url)) {
                } else if (TextUtils.equals("about:blank", url)) {
                    setUrlText("");
                } else {
                    setUrlText(url);
                    SPUtils.putString("LAST_TEST_URL", url);
                }
            }
        });
    }

    /**
     * labelQ shows the count and is hidden at 0 or below.
     */
    public void setTabCount(int count) {
        if (count > 0) {
            binding.labelQ.setVisibility(View.VISIBLE);
            String value = "" + count;
            binding.labelQ.setText(value);
        } else {
            binding.labelQ.setVisibility(View.GONE);
        }
    }

    /**
     * Updates currentUrl and the icon only when the URL actually changed.
     */
    @Override
    public void onUrlChanged(String url) {
        try {
            if (!TextUtils.equals(currentUrl, url)) {
                currentUrl = url;

                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSniffingIcon();
                    }
                });
            }

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    public void onTabsChanged() {
        refreshTabCount();
    }

    /**
     * Forwards new downloads only while the download dialog is showing.
     */
    @Override
    public void onDownloadAdded(final DownloadItem down) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (downloadDialog == null || !downloadDialog.isShowing()) {
            return;
        }

        if (downloadHelper != null) {
            downloadHelper.onDownloadListChanged(down);
        }

    }

    @Override
    public void onPageStarted(final String url) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // currentUrl is compared before it is overwritten. The icon refresh posted here then reads
        // the new value, because it is assigned before the refresh is posted.
        if (!TextUtils.equals(currentUrl, url)) {
            currentUrl = url;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSniffingIcon();
                }
            });
        }

        currentUrl = url;

        // Shows the progress bar and updates the bar text: left alone for the asset error page,
        // cleared for about:blank, set to the URL otherwise.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setVisibility(View.VISIBLE);
                if (TextUtils.equals("file:///android_asset/error.html", url)) {
                } else if (TextUtils.equals("about:blank", url)) {
                    setUrlText("");
                } else {
                    setUrlText(url);
                }
            }
        });

    }

    /**
     * Web view request to save an image; opens the confirmation dialog.
     */
    @Override
    public void onSaveImage(final String url, final String fileName) {
        //保存图片

        showSaveImageDialog(url, fileName);
    }

    /**
     * Releases the banner when initAdBanner created one.
     */
    public void destroyAd() {
        if (adBannerAdsUtil != null) {
            adBannerAdsUtil.destroyBanner();
        }
    }

    @Override
    public void onTabCreated() {

    }

    /**
     * 显示下载对话框
     */
    public void showDownloadDialog() {

        // Top sheet placed 48 dp below the window top with 50 percent dim. A new
        // DownloadRecyclerViewHelper with this fragment as owner is built each time. The dismiss
        // listener clears downloadDialog, which stops the download callbacks from forwarding.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }

        //初始化对话框
        downloadDialog = new Dialog(getActivity(), R.style.c);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //填充布局对象
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        downloadView = inflater.inflate(R.layout.g0, null, false);
        downloadRecyclerView = downloadView.findViewById(R.id.h5);
        downloadRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        downloadView.findViewById(R.id.M0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
            }
        });
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                downloadDialog = null;
            }
        });

        //将自定义的布局文件设置给dialog
        downloadDialog.setContentView(downloadView);
        downloadHelper = new DownloadRecyclerViewHelper(this, downloadRecyclerView);
        downloadHelper.setupRecyclerView();

        //获取Dialog信息
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = downloadDialog.getWindow();

        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.e);

        downloadDialog.setCancelable(true);/*点击对话框以外区域是否关闭对话框 true关闭 false不关闭*/
        dialogLayoutParams.copyFrom(dialogWindow.getAttributes());

        //设置对话框位置、宽度和高度
        dialogLayoutParams.dimAmount = 0.5f;//设置背景遮罩的透明度 0表示全透明 1表示全黑
        dialogLayoutParams.y = DensityUtils.dp2px(getActivity(), 48);

        dialogLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        //显示对话框
        downloadDialog.show();
        dialogWindow.setAttributes(dialogLayoutParams);

        binding.searchInput.clearFocus();
    }

    /**
     * Closes and forgets the dialog only when it is showing.
     */
    public void dismissDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }

    /**
     * Refreshes the row while the dialog is showing; when toast is false the activity also handles
     * the finished download.
     */
    @Override
    public void onComplete(DownloadItem down, boolean toast) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            if (downloadHelper != null) {
                downloadHelper.onDownloadProgressRefresh(down);
            }
        }

        if(!toast) {
            ((DownloadVideoActivity) getActivity()).onDownloadFinished(down);
        }
    }

    @Override
    public void onStatusChanged(DownloadItem down) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            if (downloadHelper != null) {
                downloadHelper.onDownloadProgress(down);
            }
        }
    }

    DownloadSiteRecyclerViewHelper downloadSiteHelper;

    /**
     * Builds a fresh download-site helper on recyclerJ, as initFavHelper does for favourites.
     */
    public void initDownloadSiteHelper() {
        try {
            if (getActivity().isFinishing()) {
                return;
            }
            downloadSiteHelper = new DownloadSiteRecyclerViewHelper(getActivity(), binding.recyclerJ, null, 5);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors refresh the row the same way completion does.
     */
    @Override
    public void onError(DownloadItem down) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            if (downloadHelper != null) {
                downloadHelper.onDownloadProgressRefresh(down);
            }
        }
    }

    @Override
    public void onLoadStopped(String url) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 100 hides the bar; any other value shows it if hidden. The value is set either way.
     */
    @Override
    public void onProgressChanged(final int progress) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else if (!binding.progressBar.isShown()) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                binding.progressBar.setProgress(progress);
            }
        });
    }

    /**
     * True while attached with a view; UI refreshers use it to skip work after the view is gone.
     */
    public boolean isViewReady() {

        return isAdded() && getView() != null;
    }

    /**
     * Result of SearchActivity, started with request code 22 from onClick. The searchKey, url and
     * type extras (type defaults to 0) go to performSearch, which does nothing unless both strings
     * are non-empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.searchInput.clearFocus();

        if (requestCode == 22 && resultCode == Activity.RESULT_OK && data != null) {
            String input = data.getStringExtra("searchKey");
            String url = data.getStringExtra("url");
            int type = data.getIntExtra("type", 0);
            performSearch(input, url, type);
        }

    }

    /**
     * Hides the keyboard first on each click routed here, then dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        KeyboardUtils.hideKeyboard(getActivity(), binding.searchInput);

        if (id == R.id.t2) {
            sniffVideos();

        } else if (id == R.id.N) {
            // With suggestions open, this click closes them and restores currentUrl; otherwise it
            // returns home.
            if (binding.panelC.isShown()) {
                hideSearchSuggestions();
                binding.searchInput.post(() -> reloadCurrentUrl2());
                return;
            }

            showWebPage(false);

        } else if (id == R.id.g0) {
            resetTabs();

        } else if (id == R.id.d3) {
            showSearchEnginePopup(v);

        } else if (id == R.id.G2) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivityForResult(intent, 22);

        } else if (id == R.id.v1) {
            BrowserTabsManager.getInstance().getCurrentView().reload();

        } else if (id == R.id.V0) {
            // A null tag means the icon acts as the search button; a non-null tag, set by
            // onUrlTouch, means it clears the text.
            if (binding.iconI.getTag() == null) {
                searchCurrentUrl();
            } else {
                // Clearing the text fires the watcher that sets the tag back to null.
                binding.searchInput.setText("");
                binding.iconI.setImageResource(R.drawable.t0);
            }

        } else if (id == R.id.j6) {
            // 如何下载
            startActivity(new Intent(getActivity(), HowToDownloadNewActivity.class));

        } else if (id == R.id.t0) {
            toggleFavouriteSetting();

        } else if (id == R.id.C4) {
            showTabsDialog();

        } else if (id == R.id.u2) {
            showDownloadDialog();
        } else if (id == R.id.W0) {
            // Finishes the activity and removes its task.
            getActivity().finishAndRemoveTask();

        } else if (id == R.id.D1 || id == R.id.J4) {
            AppUiHelper.openMarketPage(getActivity(), "com.daldato.videodownloader");

        } else if (id == R.id.V) {
            binding.panelF.setVisibility(View.GONE);
        } else if (id == R.id.s0) {
            toggleFavourite();
        }
    }

    /**
     * Nesting guard for closeTab, set and cleared within one call.
     */
    private boolean closingTab = false;

    /**
     * Opens the full-screen tab grid. A thread-pool task captures the current tab's view. If the
     * tab grid is showing when capture finishes, the tab whose id equals the captured view's id is
     * rebound on the UI thread so its card is redrawn. The grid has two columns and scrolls to the
     * current tab. Its buttons close the dialog, confirm closing all tabs, or reset the tabs.
     */
    public void showTabsDialog() {

        if (tabsDialog != null) {
            tabsDialog.dismiss();
        }

        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    View t0 = BrowserTabsManager.getInstance().captureCurrentTab();
                    // This reads the field, so the rebind happens only if the dialog created below
                    // is already showing by then.
                    if (tabsDialog != null && tabsDialog.isShowing()) {
                        List<BrowserTabInfo> list = BrowserTabsManager.getInstance().getTabs();
                        for (int i = 0; i < list.size(); i++) {
                            BrowserTabInfo tabInfo = (BrowserTabInfo) list.get(i);
                            int tabId = tabInfo.getId();
                            if (tabId == t0.getId()) {
                                // 通知item小范围改变
                                int finalI = i;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tabsAdapter.notifyItemChanged(finalI);
                                    }
                                });
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //初始化对话框
        tabsDialog = new Dialog(getActivity(), R.style.c);
        tabsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //填充布局对象
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.i0, null, false);

        tabsRecyclerView = view.findViewById(R.id.h5);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        tabsRecyclerView.setLayoutManager(manager);

        //绑定适配器
        tabsAdapter = new TabViewAdapter();
        tabsRecyclerView.setAdapter(tabsAdapter);
        tabsAdapter.notifyDataSetChanged();

        List<BrowserTabInfo> list = BrowserTabsManager.getInstance().getTabs();
        int currentTabId = BrowserTabsManager.getInstance().getCurrentTabId();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (((BrowserTabInfo) list.get(i)).getId() == currentTabId) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            tabsRecyclerView.scrollToPosition(index);
        }

        //将自定义的布局文件设置给dialog
        tabsDialog.setContentView(view);

        view.findViewById(R.id.h0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabsDialog.dismiss();
            }
        });

        view.findViewById(R.id.o0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCloseTabsDialog();
            }
        });
        view.findViewById(R.id.f0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabs();
            }
        });

        //获取Dialog信息
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = tabsDialog.getWindow();

        dialogWindow.setGravity(Gravity.NO_GRAVITY);
        dialogWindow.setWindowAnimations(R.style.d);

        tabsDialog.setCancelable(true);/*点击对话框以外区域是否关闭对话框 true关闭 false不关闭*/
        dialogLayoutParams.copyFrom(dialogWindow.getAttributes());
        //设置对话框宽度和高度（全屏显示）
        dialogLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        //显示对话框
        tabsDialog.show();
        dialogWindow.setAttributes(dialogLayoutParams);

        // Posted so focus is cleared after the dialog is shown.
        view.post(() -> clearUrlFocus());
    }

    /**
     * Downloads one image off the UI thread into the photo directory. The format comes from
     * Content-Type, with the URL's ending as the other test: GIF and WebP are streamed as is, SVG
     * is read fully and written as .svg, and anything else is decoded to a Bitmap and re-encoded
     * as quality-100 JPEG. Files are named by the current millisecond plus extension, registered
     * with LocalMediaManager and announced by broadcast. onPostExecute shows a success or failure
     * toast.
     */
    class SaveImageTask extends AsyncTask<Void, Void, Boolean> {

        private String url;
        private String fileName;

        public SaveImageTask(String url, String fileName) {
            this.url = url;
            this.fileName = fileName;
        }

        /**
         * Case-insensitive search of the decoded text for animation or script tags; "<animate"
         * already covers "<animatetransform".
         */
        private boolean isAnimatedSvg(byte[] data) {
            String svgContent = new String(data, StandardCharsets.UTF_8).toLowerCase();
            return svgContent.contains("<animate") ||
                    svgContent.contains("<animatetransform") ||
                    svgContent.contains("<script");
        }

        /**
         * Reads until end of stream in 8 KB chunks, so the whole body ends up in memory.
         */
        private byte[] readAllBytes(InputStream is) throws IOException {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] data = new byte[8192];
            int bytesRead;

            while ((bytesRead = is.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, bytesRead);
            }

            return buffer.toByteArray();
        }

        /**
         * Creates a file named by the current time in milliseconds plus the extension, for example
         * 123456.svg; try-with-resources closes the stream even when writing fails.
         */
        private File saveBytes(byte[] data, String extension) throws IOException {
            File outputFile = FileUtils.createFile(System.currentTimeMillis() + extension, DownloadCfg.getPhotoDir(getActivity()));

            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                outputStream.write(data);
                outputStream.flush();
            }

            return outputFile;
        }

        /**
         * Copies the stream to disk in 8 KB chunks without holding the whole image in memory.
         */
        private File saveStream(InputStream is, String extension) throws IOException {
            File outputFile = FileUtils.createFile(System.currentTimeMillis() + extension, DownloadCfg.getPhotoDir(getActivity()));

            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                byte[] data = new byte[8192];
                int bytesRead;
                while ((bytesRead = is.read(data, 0, data.length)) != -1) {
                    outputStream.write(data, 0, bytesRead);
                }
                outputStream.flush();
            }

            return outputFile;
        }

        // 异步任务将在后台线程执行
        @Override
        protected Boolean doInBackground(Void... voids) {
            // Declared outside the try so finally can close it on every path, including exceptions
            // and early returns.
            Response response = null;
            try {
                // 获取连接管理器
                OkHttpClient okHttpClient = CTrustOkhttpClient.getInstance().getClient();
                Request.Builder builder = new Request.Builder().url(url).get();
                // VideoDownloadManager adds its request headers for this URL before the request is
                // built.
                VideoDownloadManager.applyHeaders(builder, url, null);

                Request request = builder.build(); // 构建请求
                response = okHttpClient.newCall(request).execute();

                if (response != null && response.isSuccessful() && response.body() != null) {
                    InputStream is = response.body().byteStream(); // 获取输入流

                    File imageFile = null;

                    // A missing header becomes "", so the URL ending alone decides; "image/GIF" or
                    // a URL ending ".GIF" both match after lower-casing.
                    String contentType = response.header("Content-Type", "").toLowerCase();

                    if (contentType.contains("gif") || url.toLowerCase().endsWith(".gif")) {
                        imageFile = saveStream(is, ".gif");

                    } else if (contentType.contains("webp") || url.toLowerCase().endsWith(".webp")) {
                        imageFile = saveStream(is, ".webp");

                    } else if (contentType.contains("svg") || url.toLowerCase().endsWith(".svg")) {
                        // SVG is read fully into memory and saved as .svg, animated or not.
                        byte[] svgData = readAllBytes(is);

                        if (isAnimatedSvg(svgData)) {
                            imageFile = saveBytes(svgData, ".svg");
                        } else {
                            imageFile = saveBytes(svgData, ".svg");
                        }

                    } else {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        // Undecodable data returns false before any file is created, so the
                        // failure toast shows.
                        if (bitmap == null) return false;

                        imageFile = FileUtils.createFile(System.currentTimeMillis() + ".jpg", DownloadCfg.getPhotoDir(getActivity()));
                        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.flush();
                        }
                    }

                    // Only a written file is registered, with type 1, source URL, title, path,
                    // time and byte length; the list is then saved and ACTION_MEDIA_UPDATE
                    // broadcast.
                    if (imageFile != null) {
                        LocalMedia media = new LocalMedia();
                        media.type = 1;
                        media.sourceUrl = url;
                        media.title = fileName;
                        media.path = imageFile.getAbsolutePath();
                        media.time = System.currentTimeMillis();
                        media.size = imageFile.length();

                        LocalMediaManager.getInstance().add(media);
                        LocalMediaManager.getInstance().save();
                        getActivity().sendBroadcast(new Intent("ACTION_MEDIA_UPDATE"));
                        return true;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (response != null) {
                    response.close();
                }
            }

            // Reached on unsuccessful responses, missing bodies and exceptions.
            return false;
        }

        // 异步操作完成后调用此方法。result参数接收doInBackground()的返回值
        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread; string i1 on success, h1 otherwise.
            int messageId = result ? R.string.i1 : R.string.h1;
            String message = BLYApplication.getInstance().getString(messageId);
            ToastUtil.show(message, Gravity.BOTTOM);
        }
    }


}
