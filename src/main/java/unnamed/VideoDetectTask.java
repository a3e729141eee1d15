/*
 * Runs one UI step on a browser fragment, chosen by an action byte: setting the URL bar, applying
 * a video-detection start or stop state, attaching the current tab's web view, and clearing focus
 * on the input or selecting its text. Action 6 and the default do not act at once. They write the
 * wanted state to detectState, cancel the fragment's pending task and post a new action-2 task
 * after 600 ms, so only the last of several quick calls runs. Action 2 reads detectState when it
 * fires, so it applies the most recent state written.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

public final class VideoDetectTask implements Runnable {
    /**
     * 0 and 1 both copy pendingUrl into the URL bar, 6 schedules a start check, and any value
     * other than 0 to 6 schedules a stop check.
     */
    public final byte action;
    public final BrowserHomeFragment fragment;

    public VideoDetectTask(BrowserHomeFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BrowserHomeFragment f = this.fragment;
        switch (action) {
            case 0:
                f.setUrlBarText(f.pendingUrl);
                return;
            case 1:
                f.setUrlBarText(f.pendingUrl);
                return;
            case 2: // apply the pending start/stop state
                Activity activity = f.getActivity();
                // The check can fire 600 ms after it was posted, so it does nothing once the
                // fragment has no activity or the activity is finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Both states act only while the page has no detected video yet, so a late check
                // cannot hide a count already shown.
                if ("start".equals(f.detectState)) {
                    boolean detectEnabled = f.isNoDataShown();
                    if (detectEnabled) {
                        // Starts the animation only when the button doesn't already show it (a null
                        // tag), so repeated start checks don't restart it.
                        if (f.binding.ivDetectImg.getTag() != null) {
                            f.showLoadingIcon();
                        }
                        // When the help dialog is showing, a start sets the parsing state to false
                        // and a stop sets it to true.
                        Dialog dialog = f.videoHelpDialog;
                        if (dialog != null && dialog.isShowing()) {
                            f.setParsingState(false);
                        }
                    }
                    return;
                } else if ("stop".equals(f.detectState)) {
                    boolean detectEnabled = f.isNoDataShown();
                    if (detectEnabled) {
                        // The no_parsing tag is non-null, so a later start check reaches
                        // showLoadingIcon.
                        f.binding.ivDetectImg.setTag("no_parsing");
                        f.showNoVideoIcon();
                        Dialog dialog = f.videoHelpDialog;
                        if (dialog != null && dialog.isShowing()) {
                            f.setParsingState(true);
                        }
                    }
                    return;
                }
                return;
            case 3: // attach the current tab's web view
                try {
                    // the search panel ("home view", see hideHomeView) closes; the home page stays
                    // until a page is loaded
                    f.binding.llSearchHis.setVisibility(View.GONE);
                    // Old views are cleared and the web view is detached from any other parent
                    // first, because addView throws when the child already has a parent.
                    f.binding.llWebviewParent.removeAllViews();
                    CVideoDetectWebView CVideoDetectWebView = TabManager.getInstance().getCurrentWebView();
                    if (CVideoDetectWebView.getParent() != null && (CVideoDetectWebView.getParent() instanceof ViewGroup)) {
                        ((ViewGroup) CVideoDetectWebView.getParent()).removeView(CVideoDetectWebView);
                    }
                    String s = CVideoDetectWebView.getUrl();
                    // Blank pages and the bundled error page are not passed to loadSearchUrl; any
                    // other current URL is.
                    if (!TextUtils.equals(s, "about:blank") && !TextUtils.equals(s, "file:///android_asset/error.html")) {
                        f.loadSearchUrl(s, false, null, null);
                    }
                    f.binding.llWebviewParent.addView(TabManager.getInstance().getCurrentWebView());
                    f.binding.llWebviewParent.invalidate();
                    ((DownloadVideoActivity) f.getActivity()).setTabCount(TabManager.getInstance().tabs.size());
                    // A non-empty list of detected videos shows the count, and an empty one shows
                    // the no-video icon.
                    int v = TabManager.getInstance().getCurrentWebView().getDetectedVideo().size();
                    if (v > 0) {
                        f.updateDetectedCount();
                    } else {
                        f.showNoVideoIcon();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                f.binding.etInput.clearFocus();
                return;
            case 5:
                f.binding.etInput.selectAll();
                return;
            case 6: // schedule a delayed start check
                Handler handler = f.mainHandler;
                f.detectState = "start";
                // Removing the earlier task is what limits the checks to one: each call within 600
                // ms replaces the one before it.
                if (f.pendingTask != null) {
                    handler.removeCallbacks(f.pendingTask);
                }
                VideoDetectTask timer_task = new VideoDetectTask(f, (byte) 2);
                f.pendingTask = timer_task;
                handler.postDelayed(timer_task, 600L);
                return;
            default: // schedule a delayed stop check
                Handler downHandler = f.mainHandler;
                // This matches action 6 except that the recorded state is stop.
                f.detectState = "stop";
                if (f.pendingTask != null) {
                    downHandler.removeCallbacks(f.pendingTask);
                }
                VideoDetectTask downTask = new VideoDetectTask(f, (byte) 2);
                f.pendingTask = downTask;
                downHandler.postDelayed(downTask, 600L);
                return;
        }
    }
}
