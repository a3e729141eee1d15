package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

/**
 * Runs one browser-fragment step chosen by action. Action 6 and any unlisted value are debounced
 * start and stop requests.
 */
public final class VideoDetectTask implements Runnable {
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
                f.loadUrl(f.currentUrl);
                return;
            case 1:
                f.loadUrl(f.currentUrl);
                return;
            case 2: // apply the pending start/stop state
                Activity activity = f.getActivity();
                // The delayed check can fire after the screen is gone, and then it does nothing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if ("start".equals(f.detectState)) {
                    boolean detectEnabled = f.isDetectEnabled();
                    if (detectEnabled) {
                        // Starts the animation only when the button doesn't already show a
                        // DetectingDrawable, so repeated start checks don't restart it.
                        if (!(f.binding.ivDetectImg.getDrawable() instanceof DetectingDrawable)) {
                            f.startDetectAnimation();
                        }
                        Dialog dialog = f.detectDialog;
                        if (dialog != null && dialog.isShowing()) {
                            f.updateDetectDialog(false);
                        }
                    }
                    return;
                } else if ("stop".equals(f.detectState)) {
                    boolean detectEnabled = f.isDetectEnabled();
                    if (detectEnabled) {
                        f.binding.ivDetectImg.setTag("no_parsing");
                        f.showNoVideoDetected();
                        Dialog dialog = f.detectDialog;
                        if (dialog != null && dialog.isShowing()) {
                            f.updateDetectDialog(true);
                        }
                    }
                    return;
                }
                return;
            case 3: // attach the current tab's web view
                try {
                    f.binding.svHome.setVisibility(8);
                    f.binding.llWebviewParent.removeAllViews();
                    CVideoDetectWebView CVideoDetectWebView = TabManager.getInstance().getCurrentWebView();
                    // A View can have only one parent, so the shared web view is detached first.
                    // Otherwise addView would throw.
                    if (CVideoDetectWebView.getParent() != null && (CVideoDetectWebView.getParent() instanceof ViewGroup)) {
                        ((ViewGroup) CVideoDetectWebView.getParent()).removeView(CVideoDetectWebView);
                    }
                    String s = CVideoDetectWebView.getUrl();
                    // The blank page and the bundled error page are not reloaded.
                    if (!TextUtils.equals(s, "about:blank") && !TextUtils.equals(s, "file:///android_asset/error.html")) {
                        f.loadUrl(s);
                    }
                    f.binding.llWebviewParent.addView(TabManager.getInstance().getCurrentWebView());
                    f.binding.llWebviewParent.invalidate();
                    ((DownloadVideoActivity) f.getActivity()).setTabCount(TabManager.getInstance().tabs.size());
                    int v = TabManager.getInstance().getCurrentWebView().getDetectedVideo().size();
                    if (v > 0) {
                        f.showVideoDetected();
                    } else {
                        f.showNoVideoDetected();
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
            // Each request records the wanted state and replaces any pending check, so only the
            // last request within 600 ms is applied. Action 2 reads detectState when it runs.
            case 6: // schedule a delayed start check
                Handler handler = f.detectHandler;
                f.detectState = "start";
                if (f.detectTask != null) {
                    handler.removeCallbacks(f.detectTask);
                }
                VideoDetectTask timer_task = new VideoDetectTask(f, (byte) 2);
                f.detectTask = timer_task;
                handler.postDelayed(timer_task, 600L);
                return;
            default: // schedule a delayed stop check
                Handler downHandler = f.detectHandler;
                f.detectState = "stop";
                if (f.detectTask != null) {
                    downHandler.removeCallbacks(f.detectTask);
                }
                VideoDetectTask downTask = new VideoDetectTask(f, (byte) 2);
                f.detectTask = downTask;
                downHandler.postDelayed(downTask, 600L);
                return;
        }
    }
}
