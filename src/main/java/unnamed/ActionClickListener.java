/*
 * Handles clicks for the browser home screen: one listener class whose byte code picks the action
 * to run on the owning fragment. Several codes just close one of the fragment's dialogs, and
 * others open the delete-all-tabs prompt, add or switch tabs, wipe every tab with its web data, or
 * queue the selected detected videos for download. The delete-all prompt wires its own buttons to
 * new instances with codes 3 and 4, so those codes expect that prompt to exist. The download path
 * reads the fragment's detected and selected videos, stores rows through the download manager's
 * database, notifies its listeners, sends a stats request and plays a badge animation.
 */
package unnamed;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaosapp.application.BLYApplication;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;
import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Stream;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Sub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serves many buttons; each instance is bound to one fragment and one action code, and
 * onClick does nothing but dispatch on that code.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; codes outside 0 to 10 fall to the default branch, which closes
     * the downloading dialog.
     */
    public final byte actionType;
    /**
     * Fragment whose dialogs, views, tab list and video selections every branch reads or changes.
     */
    public final BrowserHomeFragment owner;

    public ActionClickListener(BrowserHomeFragment owner, byte actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    /**
     * Runs the action for actionType on the UI thread; every branch returns after its own work, so
     * no branch falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        final BrowserHomeFragment fragment = this.owner;
        switch (this.actionType) {
            case 0:
                // Dismissed with no null check, so this code is only usable while the tabs dialog
                // has been created.
                fragment.tabsDialog.dismiss();
                return;
            case 1:
                // Any prompt left from an earlier click is dismissed before the field is replaced,
                // so an old dialog is not left showing with no reference to close it.
                Dialog dialog = fragment.deleteAllDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                fragment.deleteAllDialog = new StyledDialog(fragment.getActivity(), R.style.DialogNoAnimation);
                fragment.deleteAllDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
                View desView = inflater.inflate(R.layout.dialog_del_alltab_tip, null, false);

                fragment.deleteAllDialog.setContentView(desView);

                // The prompt's cancel and ok buttons get codes 3 and 4 on the same fragment, which
                // is why those branches can dismiss deleteAllDialog without a null check.
                desView.findViewById(R.id.tv_btn_cancel).setOnClickListener(new ActionClickListener(fragment, (byte) 3));
                desView.findViewById(R.id.tv_btn_ok).setOnClickListener(new ActionClickListener(fragment, (byte) 4));

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window dlgWin = fragment.deleteAllDialog.getWindow();
                dlgWin.setGravity(Gravity.CENTER);
                fragment.deleteAllDialog.setCancelable(true);
                // The layout params start as a copy of the window's current attributes, so only
                // width, height and dim change and the other window settings keep their values.
                lp.copyFrom(dlgWin.getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.dimAmount = 0.6f;

                fragment.deleteAllDialog.show();
                // The new size and dim are set on the window once the dialog has been shown.
                dlgWin.setAttributes(lp);
                // Focus leaves the address input while the prompt is up.
                fragment.binding.etInput.clearFocus();
                return;
            case 2:
                fragment.addNewTab();
                return;
            case 3:
                // Cancel of the delete-all prompt: it only closes, and tabs stay as they are.
                fragment.deleteAllDialog.dismiss();
                return;
            case 4:
                // Confirm of the delete-all prompt: the prompt closes first, then the stored tabs,
                // the open web views and the shared web data are cleared.
                fragment.deleteAllDialog.dismiss();
                TabManager tabManager = TabManager.getInstance();
                HashMap webs = tabManager.webViews;
                try {
                    ((SharedState) tabManager.tabDao.sharedState).execSqlQuietly("delete from BrowserTabInfo", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.tabsDialog.dismiss();
                    fragment.updateList();
                    fragment.setWebMode(false);
                    return;
                }
                tabManager.tabs.clear();
                Collection webCollection = webs.values();
                if (webCollection != null) {
                    Iterator iterator = webCollection.iterator();
                    while (iterator.hasNext()) {
                        CVideoDetectWebView currentWebView = (CVideoDetectWebView) iterator.next();
                        int currentTabId = currentWebView.tabId;
                        // Each view drops its cache, including disk files, and form data before
                        // destroy(), since a destroyed WebView must not be used again.
                        currentWebView.clearCache(true);
                        currentWebView.clearFormData();
                        currentWebView.destroy();
                        // A NavigationTask with code 0 and the view's tab id is posted on the
                        // shared event dispatcher for each destroyed view, so subscribers learn
                        // which tabs went away.
                        EventDispatcher.getDefault().post(new NavigationTask(currentWebView.getContext(), currentWebView.tabId, (byte) 0));
                    }
                }
                // The map is emptied only after the loop, so iterating its values is not disturbed
                // by removal.
                webs.clear();
                WebStorage.getInstance().deleteAllData();
                // Web storage and cookies are process-wide, so this wipes data for every site, not
                // only the closed tabs; the null callback means no result is reported, and flush
                // writes the removal to storage.
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                // A fresh tab is created so the browser is never left with zero tabs; then the UI
                // leaves web mode and shows the new list.
                tabManager.createTab();

                fragment.tabsDialog.dismiss();
                fragment.updateList();
                fragment.setWebMode(false);
                return;
            case 5:
                fragment.lawDialog.dismiss();
                return;
            case 6:
                fragment.videoHelpDialog.dismiss();
                return;
            case 7:
                fragment.detectVideosDialog.dismiss();
                return;
            case 8:
                // An analytics event is logged on every click of the download button, even when
                // nothing is selected and only the shake runs.
                CompatUtils2.logFirebaseEvent("Click_Download");
                // Candidates keep the order of detectedVideos; a video counts as selected when its
                // url is in selectedVideos.
                List<CVideo> items = new ArrayList<>();
                if (!fragment.selectedVideos.isEmpty()) {
                    for (Object entry : fragment.detectedVideos) {
                        CVideo item = (CVideo) entry;
                        if (fragment.selectedVideos.contains(item.url)) {
                            M3U8Stream images = item.m3u8Stream;
                            // Videos with no stream or an empty variant list are queued as they
                            // are; otherwise one variant is chosen below.
                            if (images == null || images.subs.isEmpty()) {
                                items.add(item);
                            } else {
                                // Use the chosen resolution, or the first one when none matches
                                M3U8Sub selectResolution = null;
                                // The first variant whose quality equals the video's chosen
                                // quality wins; with no match, the first variant in the list is
                                // used.
                                for (Object option : item.m3u8Stream.subs) {
                                    M3U8Sub resolution = (M3U8Sub) option;
                                    if (item.quality == resolution.quality) {
                                        selectResolution = resolution;
                                        break;
                                    }
                                }
                                if (selectResolution == null) {
                                    selectResolution = item.m3u8Stream.subs.get(0);
                                }
                                if (selectResolution != null) {
                                    // A copy goes to the download, so the listed entry keeps its
                                    // own url, name and size.
                                    CVideo newItem = new CVideo(item);

                                    // The quality is put before the extension, e.g. name
                                    // "clip.mp4" with quality 720 gives "clip-720.mp4"; a name
                                    // without a dot keeps its name unchanged.
                                    int dotIndex = newItem.name.lastIndexOf(".");
                                    if (dotIndex != -1) {
                                        String fileName = newItem.name.substring(0, dotIndex);
                                        String extName = newItem.name.substring(dotIndex);
                                        newItem.name = fileName + "-" + selectResolution.quality + extName;
                                    }
                                    newItem.url = selectResolution.url;
                                    newItem.quality = selectResolution.quality;
                                    newItem.size = selectResolution.size;
                                    // An audio url is looked up by the variant's audio group only
                                    // when that group is non-empty; otherwise the copy keeps
                                    // whatever audioUrl it had.
                                    if (StringUtils3.isNotEmpty(selectResolution.audioGroup)) {
                                        newItem.audioUrl = item.m3u8Stream.audioUrls.get(selectResolution.audioGroup);
                                    }
                                    items.add(newItem);
                                }
                            }
                        }
                    }
                }
                // With at least one item the download path runs; with none it falls through to the
                // shake feedback below.
                if (items.size() > 0) {
                    // The cast assumes the fragment is hosted by DownloadVideoActivity, which the
                    // notification prompt below also relies on.
                    DownloadVideoActivity downloadVideoActivity = (DownloadVideoActivity) fragment.getActivity();
                    String sourceUrl = fragment.pendingUrl;

                    VideoDownloadManager manager = VideoDownloadManager.getInstance();
                    JSONObject dj = new JSONObject();
                    // JSONObject.put throws a checked exception, so each put is wrapped on its own
                    // and a failed key is simply left out of the report.
                    try {
                        dj.put("pu", sourceUrl);
                    } catch (Exception ignored) {
                    }
                    try {
                        dj.put("lan", LanguageUtils.getAppLanguage(BLYApplication.instance));
                    } catch (Exception ignored) {
                    }

                    final JSONArray videoList = new JSONArray();
                    for (CVideo item : items) {
                        // Every candidate adds one entry, a null url becoming JSON null, and this
                        // happens before the duplicate and insert checks, so the reported list may
                        // include items that end up skipped.
                        videoList.put(item.url == null ? JSONObject.NULL : item.url);
                        DownloadItem downloadItem = new DownloadItem();
                        downloadItem.thumbnail = item.thumbnail;
                        downloadItem.audioUrl = item.audioUrl;
                        downloadItem.headers = item.headers;
                        downloadItem.thumbUrl = item.thumbnailUrl;
                        Handler handler = CRuntime.mainHandler;
                        // Status 4 is used when the wifi-only setting is on and the manager
                        // reports no wifi, otherwise status 2.
                        if (AppUtils2.isDownloadOnlyWifi() && !manager.wifiConnected) {
                            downloadItem.status = 4;
                        } else {
                            downloadItem.status = 2;
                        }
                        downloadItem.duration = item.duration;
                        downloadItem.fileSize = item.size;
                        String fileName = item.name;
                        // Stream items are saved under an .mp4 name, e.g. "clip.m3u8" becomes
                        // "clip.mp4"; the index must be above 0, so a name that starts with its
                        // only dot, such as ".m3u8", is kept.
                        if (item.mimeType != null && item.mimeType.contains("m3u8")) {
                            int dotIndexx = fileName.lastIndexOf(".");
                            if (dotIndexx > 0) {
                                fileName = fileName.substring(0, dotIndexx) + ".mp4";
                            }
                        }

                        downloadItem.name = fileName;
                        downloadItem.url = item.url;
                        downloadItem.pageUrl = sourceUrl;
                        downloadItem.mimeType = item.mimeType;
                        downloadItem.createTime = System.currentTimeMillis();
                        final BLYApplication instance = BLYApplication.instance;
                        String escapedFileName = "";
                        if (downloadItem.name != null) {
                            // Backslash, slash, colon, asterisk, question mark, double quote,
                            // angle brackets, pipe and apostrophe are dropped, then control
                            // characters, then outer spaces, e.g. "a/b:c.mp4" becomes "abc.mp4".
                            escapedFileName = downloadItem.name.replaceAll("[\\\\/:*?\"<>|']", "").replaceAll("[\\p{Cntrl}]", "").trim();
                        }
                        downloadItem.filePath = DeviceUtils.uniqueVideoFile(instance, escapedFileName).getAbsolutePath();
                        // The stored name is reset to the last path segment, so it always matches
                        // the file chosen by uniqueVideoFile rather than the requested name.
                        int downloadPathIndex = downloadItem.filePath.lastIndexOf("/");
                        if (downloadPathIndex != -1) {
                            downloadItem.name = downloadItem.filePath.substring(downloadPathIndex + 1);
                        }
                        if (downloadItem.filePath != null) {
                            // The key is built from the current time, url and path joined by "#",
                            // then passed through toFileKey; an existing row with that id makes
                            // the item skip.
                            String md5Input = System.currentTimeMillis() + "#" + downloadItem.url + "#" + downloadItem.filePath;
                            downloadItem.id = StringUtils3.toFileKey(md5Input);
                            MultiPurposeAdapter db = manager.database;
                            try {
                                // A duplicate id or a failed insert skips the item entirely, so
                                // only rows that were written reach the task list, the listeners
                                // and addTask.
                                if (db.hasDownload(downloadItem.id)) {
                                    continue;
                                }
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("id", downloadItem.id);
                                contentValues.put("url", downloadItem.url);
                                contentValues.put("sourceUrl", downloadItem.pageUrl);
                                contentValues.put("mimeType", downloadItem.mimeType);
                                contentValues.put("fileName", downloadItem.name);
                                contentValues.put("savePath", downloadItem.filePath);
                                contentValues.put("duration", downloadItem.duration);
                                contentValues.put("fileSize", downloadItem.fileSize);
                                contentValues.put("downSize", downloadItem.downloadedSize.get());
                                contentValues.put("thumbnail", downloadItem.encodeThumbnail());
                                contentValues.put("thumbUrl", downloadItem.thumbUrl);
                                contentValues.put("ct", downloadItem.createTime);
                                contentValues.put("status", downloadItem.status);
                                contentValues.put("audioUrl", downloadItem.audioUrl);
                                contentValues.put("requestHeaders", downloadItem.encodeRequestHeaders());
                                ((SharedState) db.value).insertRow("DownloadInfo", contentValues);
                            } catch (Exception e) {
                                continue;
                            }
                            synchronized (manager.tasks) {
                                // New tasks go to the front of the list under its own lock, so the
                                // newest download is listed first.
                                manager.tasks.add(0, downloadItem);
                            }

                            synchronized (manager.listeners) {
                                // Listeners are walked while their list is locked, and each call
                                // is caught on its own so one failing listener does not stop the
                                // rest.
                                Iterator it = manager.listeners.iterator();
                                while (it.hasNext()) {
                                    DownloadListener listener = (DownloadListener) it.next();
                                    try {
                                        listener.onDownloadAdded(downloadItem);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The task is handed to the manager only after its row, list entry and
                            // listener callbacks exist.
                            manager.addTask(downloadItem);
                        }
                    }

                    try {
                        // The stats request carries the encoded JSON, its reply goes to an adapter
                        // that takes no action, and any failure is ignored so the download flow
                        // goes on.
                        dj.put("vl", videoList);
                        HttpRequest request = AppConfig.INSTANCE.createStatRequest("https://server.example/Server?fn=dhis");
                        request.params.put("dj", StringUtils3.encode(dj.toString()));
                        request.enqueue(new VoidResultAdapter());
                    } catch (Exception ignored1) {
                    }

                    // On API 33 and later, with notification permission not granted and the
                    // activity's tip flag still set, a one-time prompt is shown; clearing the flag
                    // first stops later clicks from showing it again unless it is set back.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && downloadVideoActivity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && downloadVideoActivity.showNotificationTip) {
                        downloadVideoActivity.showNotificationTip = false;
                        // Any earlier detail dialog is dismissed before the field is reused for
                        // the prompt.
                        if (downloadVideoActivity.detailDialog != null) {
                            downloadVideoActivity.detailDialog.dismiss();
                        }
                        downloadVideoActivity.detailDialog = new StyledDialog(downloadVideoActivity, R.style.DialogNoAnimation);
                        downloadVideoActivity.detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        View dlg = LayoutInflater.from(downloadVideoActivity).inflate(R.layout.dialog_need_notification_perm_tip, null, false);
                        dlg.findViewById(R.id.tv_btn_ok).setOnClickListener(new DialogCancelListener(downloadVideoActivity, (byte) 0));
                        downloadVideoActivity.detailDialog.setContentView(dlg);
                        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
                        Window window = downloadVideoActivity.detailDialog.getWindow();
                        downloadVideoActivity.detailDialog.setCancelable(true);
                        lp1.copyFrom(window.getAttributes());
                        // The prompt spans the full width, wraps its height, sits centered and
                        // dims lightly; the attributes are set after show().
                        lp1.dimAmount = 0.1f;
                        lp1.gravity = Gravity.CENTER;
                        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;

                        downloadVideoActivity.detailDialog.show();
                        window.setAttributes(lp1);
                    }

                    // Fly a round badge with the item count from the download button to the download list button
                    final FragmentActivity activity = fragment.getActivity();
                    View fromView = fragment.binding.llBtnDetected;
                    final View cTo = fragment.binding.llBtnDownloading;
                    // The badge text is the number of queued candidates, counted before duplicate
                    // or failed items were skipped.
                    String downloadingStr = "" + items.size();
                    final PluginCreatedRepo endAction = new PluginCreatedRepo(fragment, (byte) 10);

                    final int[] location = new int[2];
                    final int[] location2 = new int[2];
                    final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                    final TextView textView = new TextView(activity);
                    textView.setText(downloadingStr);
                    textView.setTextColor(-1);
                    textView.setTextSize(11f);
                    textView.setGravity(Gravity.CENTER);
                    GradientDrawable bg = new GradientDrawable();
                    bg.setShape(GradientDrawable.OVAL);
                    bg.setColor(-65536);
                    textView.setBackground(bg);
                    // Size is 18dp in pixels, rounded by adding 0.5 before truncating, e.g.
                    // density 2.75 gives 49.5 + 0.5 = 50 px.
                    final int bubbleSize = (int) ((18f * activity.getResources().getDisplayMetrics().density) + 0.5f);
                    // The badge is added to the window's decor view, so it can move over the
                    // fragment's views and dialogs in window coordinates.
                    rootView.addView(textView, new FrameLayout.LayoutParams(bubbleSize, bubbleSize));
                    fromView.getLocationInWindow(location);
                    cTo.getLocationInWindow(location2);
                    // The badge is centred on each button by adding half the button's size and
                    // taking half its own, e.g. x 100, width 200, badge 50 gives 100 + 100 - 25 =
                    // 175.
                    float toX = location[0] + (fromView.getWidth() / 2f) - (bubbleSize / 2f);
                    float toY = (location[1] + (fromView.getHeight() / 2f)) - (bubbleSize / 2f);
                    float distX = (location2[0] + (cTo.getWidth() / 2f)) - (bubbleSize / 2f);
                    float distY = (location2[1] + (cTo.getHeight() / 2f)) - (bubbleSize / 2f);
                    textView.setX(toX);
                    textView.setY(toY);
                    // x and y move together over 600 ms with acceleration, from the download
                    // button's centre to the download list button's centre.
                    ObjectAnimator o1 = ObjectAnimator.ofFloat(textView, "x", toX, distX);
                    ObjectAnimator o2 = ObjectAnimator.ofFloat(textView, "y", toY, distY);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(o1, o2);
                    set.setInterpolator(new AccelerateInterpolator());
                    set.setDuration(600L);
                    // The finishing listener gets the badge, its parent and a code-10 helper on
                    // the fragment.
                    set.addListener(new RemoveViewAnimatorListener(textView, rootView, endAction));
                    set.start();
                    // The detection dialog closes as soon as the animation starts, without waiting
                    // for it to end.
                    fragment.detectVideosDialog.dismiss();
                    return;
                }
                // Nothing selected: shake the visible selection boxes
                LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.detectVideosList.getLayoutManager();
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                int endPos = layoutManager.findLastVisibleItemPosition();
                List<View> checViews = new ArrayList<>();
                for (int i = firstPos; i <= endPos; i++) {
                    View view1 = layoutManager.findViewByPosition(i);
                    if (view1 != null) {
                        checViews.add(view1.findViewById(R.id.iv_select));
                    }
                }
                if (!checViews.isEmpty()) {
                    for (View checkView : checViews) {
                        if (checkView != null) {
                            // Each check box shakes sideways by up to 5 px, with
                            // CycleInterpolator(3) giving three back-and-forth swings in 500 ms.
                            ObjectAnimator oa = ObjectAnimator.ofFloat(checkView, "translationX", 0, 5);
                            oa.setDuration(500);
                            oa.setInterpolator(new CycleInterpolator(3));
                            oa.start();
                        }
                    }
                    return;
                }
                return;
            case 9:
                // Codes 9 and 10 switch the recent section to tab 0 or tab 1.
                fragment.setRecentTab(0);
                return;
            case 10:
                fragment.setRecentTab(1);
                return;
            default:
                // Any other code closes the downloading dialog, checking first that it exists.
                if (fragment.downloadingDialog != null) {
                    fragment.downloadingDialog.dismiss();
                }
        }
    }
}
