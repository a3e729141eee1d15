/*
 * Runs one of several deferred callbacks chosen by a one-byte type code, each reading the same
 * three slots: a target object, a boolean flag and a payload. The handled cases finish an
 * interstitial ad in a game web view, finish saving a GIF, settle a finished or failed download
 * task and update a stored size-ratio history, configure a notification delegate, and switch a
 * camera torch. The remaining codes only forward the three slots, in a fixed order, to static
 * methods of ad and analytics SDK classes. Instances carry no other state, so a single run() call
 * does all the work.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.Ha;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.GifMakeActivity;
import com.py.game.GameActivity;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.mediation.LevelPlayAdInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Because every case reads the same generic fields, the type code decides how target and payload
 * are cast in run(), and a mismatched pairing fails with a ClassCastException at run time.
 */
public final class TaskRunnable4 implements Runnable {
    /**
     * Selects the switch branch in run(): codes 0 through 9 have explicit cases, and every other
     * value falls through to the default branch.
     */
    public final byte type;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    /**
     * Always builds a type 0 task, storing any nonzero completed value as true, so both 1 and -1
     * later reach the script as 1.
     */
    public TaskRunnable4(AdHolder adHolder, int completed, String safeFunctionName) {
        this.type = 0;
        this.target = adHolder;
        this.flag = completed != 0;
        this.payload = safeFunctionName;
    }

    /**
     * This constructor and the two below store identical fields and differ only in parameter
     * order, so callers can pass the same four values in whichever order fits.
     */
    public TaskRunnable4(Object target, boolean flag, Object payload, byte type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    public TaskRunnable4(boolean flag, Object target, Object payload, byte type) {
        this.type = type;
        this.flag = flag;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunnable4(Object target, Object payload, boolean flag, byte type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // The flag is turned back into 0 or 1, and this one value goes to both the
                // analytics status and the script argument.
                AdHolder adHolder = (AdHolder) this.target;
                int completed = this.flag ? 1 : 0;
                String safeFunctionName = (String) this.payload;
                DispatchRunnable10 callback = (DispatchRunnable10) adHolder.callback;
                int activeCount = GameActivity.activeCount;
                AdState.refresh();
                Bundle bundle = new Bundle();
                GameActivity gameActivity = ((GameAdController) callback.owner).activity;
                bundle.putInt("id", gameActivity.gameId);
                bundle.putInt("status", completed);
                FirebaseAnalyticsBridge.logFirebaseEventWithParams(bundle, "Game_InterstitialAd");
                WebView webView = gameActivity.webView;
                if (webView != null) {
                    // Calls the page function named by the payload, so a payload of onAdDone with
                    // completed 1 runs onAdDone(1); in the page, and nothing runs if the activity
                    // has no web view.
                    webView.evaluateJavascript(safeFunctionName + "(" + completed + ");", null);
                }
                return;
            }
            case 1: {
                GifMakeActivity gifMakeActivity = (GifMakeActivity) this.target;
                boolean success = this.flag;
                File file = (File) this.payload;
                int activeCount = GifMakeActivity.activeCount;
                // The shared loading popup is dismissed and cleared first, and any exception from
                // dismissing is swallowed so the result toast still shows.
                PopupWindow loadingPopup = PermissionCompat.loadingPopup;
                if (loadingPopup != null) {
                    try {
                        loadingPopup.dismiss();
                        PermissionCompat.loadingPopup = null;
                    } catch (Exception ignored) {}
                }
                // Skips all UI work once the activity is finishing or destroyed, because toasts
                // and the list reload need a live activity.
                if (!gifMakeActivity.isFinishing() && !gifMakeActivity.isDestroyed()) {
                    if (success) {
                        file.delete();
                        gifMakeActivity.sendBroadcast(new Intent("ACTION_SYSTEM_MEDIA_UPDATE"));
                        ToastUtil2.show(gifMakeActivity.getString(R.string.gif_saved_to_gallery));
                    } else {
                        ToastUtil2.show(gifMakeActivity.getString(R.string.gif_save_failed));
                    }
                    gifMakeActivity.loadDoneGifs();
                }
                return;
            }
            case 2: {
                DownloadQueue downloadQueue = (DownloadQueue) this.target;
                DownloadTask downloadTask = (DownloadTask) this.payload;
                boolean flag = this.flag;
                // A cancelled task is handed straight to the queue's cancel handling and never
                // reaches the success or failure paths below.
                if (downloadTask.cancelled) {
                    downloadQueue.handleCancelled(downloadTask);
                } else {
                    // Clears the current slot only when it still holds this exact task, so a task
                    // that has already moved into the slot is left in place.
                    if (downloadQueue.currentTask == downloadTask) {
                        downloadQueue.currentTask = null;
                    }
                    if (flag) {
                        downloadTask.progress = 100;
                        // The task list is changed under its own lock, which suggests other
                        // threads read or change it too.
                        synchronized (downloadQueue.tasks) {
                            downloadQueue.tasks.remove(downloadTask);
                        }
                        long length = new File(downloadTask.outputPath).length();
                        "\u9884\u4f30=".concat(FileSizes.format(GifSizeEstimator.estimate(downloadTask.width,
                                downloadTask.height, downloadTask.frameRate, downloadTask.durationMs, downloadTask.speed)));
                        "\u5b9e\u9645=".concat(FileSizes.format(length));
                        "\u7f16\u7801\u8def\u5f84="
                                .concat(GifSizeEstimator.singlePassFallback ? "\u5355\u904d\u515c\u5e95(256\u8272)"
                                : "\u4e24\u904d\u8c03\u8272\u677f(128\u8272)");
                        if (!GifSizeEstimator.singlePassFallback) {
                            int width = downloadTask.width;
                            int height = downloadTask.height;
                            int frameRate = downloadTask.frameRate;
                            long durationMs = downloadTask.durationMs;
                            float speed = downloadTask.speed;
                            // A ratio is only computed when every dimension and the file length
                            // are positive, so a zero size cannot cause a division by zero or a
                            // useless sample.
                            if (width > 0 && height > 0 && frameRate > 0 && durationMs > 0L && length > 0L) {
                                // bytes of the written file per pixel per frame
                                float ratio = (float) (length / ((double) width * height * Math.max(1L,
                                        Math.round(GifSizeEstimator.effectiveDurationMs(durationMs, speed) / 1000.0 * frameRate))));
                                // Example: a 100x100 GIF at 10 fps whose effective duration works
                                // out to 2000 ms has 20 frames, and a 100000 byte file gives
                                // 100000 / (100*100*20) = 0.5, which is kept; values below 0.005
                                // or above 2.0 are dropped as outliers.
                                if (!(ratio < 0.005F) && !(ratio > 2.0F)) {
                                    synchronized (GifSizeEstimator.ratioLock) {
                                        ArrayList list = GifSizeEstimator.loadRatios();
                                        list.add(Float.valueOf(ratio));
                                        // Only the five newest ratios are kept by removing from
                                        // the front, and the average is then recomputed from that
                                        // trimmed list and saved.
                                        while (list.size() > 5) {
                                            list.remove(0);
                                        }
                                        GifSizeEstimator.saveRatios(list);
                                        GifSizeEstimator.averageRatio = GifSizeEstimator.average(list);
                                    }
                                    GifSizeEstimator.loadRatios().size();
                                }
                            }
                        }
                        FileSizes.format(length);
                        // A success result is posted to the queue's handler, then listeners are
                        // told and the next task is started, so the queue keeps moving.
                        downloadQueue.handler.post(new DispatchRunnable3(downloadQueue, downloadTask, true));
                        downloadQueue.notifyListeners();
                        downloadQueue.startNext();
                    } else {
                        // A pending retry resets the task to state 3 with zero progress and clears
                        // the retry mark so it is not retried again by the same path; otherwise
                        // the task goes to state 4.
                        if (downloadTask.retryPending) {
                            downloadTask.retryPending = false;
                            downloadTask.state = 3;
                            downloadTask.progress = 0;
                        } else {
                            downloadTask.state = 4;
                        }
                        downloadQueue.handler.post(new DispatchRunnable3(downloadQueue, downloadTask, false));
                        downloadQueue.notifyListeners();
                        downloadQueue.startNext();
                    }
                }
                return;
            }
            case 3:
                Ha.f(this.flag, (LevelPlayAdInfo) this.target, (Ha) this.payload);
                return;
            case 4: {
                Context context = (Context) this.target;
                boolean flag = this.flag;
                TaskCompletionSource resultSource = (TaskCompletionSource) this.payload;
                try {
                    // Work only goes ahead when the calling uid matches the app's own uid, and a
                    // mismatch just logs an error.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging",
                                "error configuring notification delegate for package " + context.getPackageName());
                    } else {
                        SharedPreferences.Editor editor = ProxyPrefs.get(context).edit();
                        editor.putBoolean("proxy_notification_initialized", true);
                        editor.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        // A true flag sets the delegate, while a false flag clears it only when
                        // the current delegate is com.google.android.gms, so a delegate owned by
                        // another package is left as it is.
                        if (flag) {
                            NotificationDelegates.setGmsDelegate(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            NotificationDelegates.clearDelegate(notificationManager);
                        }
                    }
                } finally {
                    // The completion source is resolved in finally, so waiters are released even
                    // when the prefs or notification calls throw.
                    resultSource.trySetResult(null);
                }
                return;
            }
            case 5:
                TTAppEventLogger.k((TTAppEventLogger) this.target, (List) this.payload, this.flag);
                return;
            case 6: {
                TorchController torchController = (TorchController) this.target;
                FutureCompleter callback3 = (FutureCompleter) this.payload;
                int status = this.flag ? 1 : 0;
                StateLiveData torchState = torchController.torchState;
                // Without a flash unit the caller's completer fails right away and the torch state
                // is not touched.
                if (!torchController.hasFlashUnit) {
                    if (callback3 != null) {
                        callback3.fail(new IllegalStateException("No flash unit"));
                    }
                } else if (!torchController.active) {
                    // An inactive camera reports torch state 0 before failing the completer.
                    TorchController.postTorchState(torchState, 0);
                    if (callback3 != null) {
                        callback3.fail(new CameraOperationException("Camera is not active."));
                    }
                } else {
                    torchController.torchEnabled = status != 0;
                    torchController.cameraControl.applyTorch(status != 0);
                    TorchController.postTorchState(torchState, status);
                    // Any earlier unresolved request is failed before the new completer is stored,
                    // so only the latest request waits for the torch result.
                    FutureCompleter pendingCallback = torchController.pendingCallback;
                    if (pendingCallback != null) {
                        pendingCallback.fail(new CameraOperationException("There is a new enableTorch being set"));
                    }
                    torchController.pendingCallback = callback3;
                }
                return;
            }
            case 7:
                // Codes 7, 8 and 9 and the default only forward target, flag and payload to static
                // SDK methods in the argument order each method takes.
                com.applovin.impl.i0.a((com.applovin.impl.i0) this.target, this.flag, (Runnable) this.payload);
                return;
            case 8:
                com.ironsource.sdk.controller.v.s.c((com.ironsource.sdk.controller.v.s) this.target, this.flag, (String) this.payload);
                return;
            case 9:
                com.applovin.impl.x2.r(this.flag, (MaxAdRevenueListener) this.target, (MaxAd) this.payload);
                return;
            // Any code other than 0 to 9 ends up here, so the payload must be a String and the
            // target a MaxAdRequestListener.
            default:
                com.applovin.impl.x2.l(this.flag, (MaxAdRequestListener) this.target, (String) this.payload);
        }
    }
}
