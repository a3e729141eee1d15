/*
 * Packs many small deferred actions into one Runnable. Each instance stores a byte kind and two
 * objects, and run() switches on kind, casts first and second to the types that branch expects,
 * and performs that action. The three-argument constructor lets callers pick any kind, while the
 * other constructors fix kinds 26, 0 and 25 and keep only two of their arguments. The larger
 * branches convert a video to a GIF and post the result to a queue's handler, load an interstitial
 * ad when none is held, show an add-to-home bottom sheet, and animate a view in from another
 * view's position.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.Bg;
import com.ironsource.D5;
import com.ironsource.Gf;
import com.ironsource.H9;
import com.ironsource.Ha;
import com.ironsource.I2;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.daldato.cloneapp.videotools.GifMakeActivity;
import com.daldato.cloneapp.widget.PYImageView;
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import android.view.Gravity;
import android.view.ViewGroup;

public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the branch of run(); first and second must hold the types that branch casts to, or
     * run() throws ClassCastException.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Fixes kind 26; the int and String arguments are not stored, so only the listener and the
     * dialog reach run().
     */
    public ActionRunnable2(DownloadProgressListener downloadProgressListener, int i, String str, StyledDialog styledDialog) {
        this.kind = (byte) 26;
        this.first = downloadProgressListener;
        this.second = styledDialog;
    }

    /**
     * Fixes kind 0; both contexts are dropped and only the callback and the exception are kept for
     * run().
     */
    public ActionRunnable2(ConnectionContext connectionContext, AbstractResultCallback abstractResultCallback, RequestContext requestContext, IOException iOException) {
        this.kind = (byte) 0;
        this.first = abstractResultCallback;
        this.second = iOException;
    }

    /**
     * Fixes kind 25; the activity is not stored, first holds the view to animate and second the
     * image view it starts from.
     */
    public ActionRunnable2(MainActivity mainActivity, View view, PYImageView pYImageView) {
        this.kind = (byte) 25;
        this.first = view;
        this.second = pYImageView;
    }

    /**
     * The kind comes last here, after the two objects, unlike its place in the field order.
     */
    public ActionRunnable2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AbstractResultCallback) this.first).onFailure((IOException) this.second);
                return;
            case 1:
                Gf.b((WeakReference) this.first, (WeakRefCallback) this.second);
                return;
            case 2:
                GifMakeActivity gifMakeActivity = (GifMakeActivity) this.first;
                File file = (File) this.second;
                // Saves the GIF to the gallery on the current thread, then hands the outcome and
                // the file back to the activity on its UI thread.
                boolean saved = MediaSaver.saveToGallery(gifMakeActivity, false, file, "image/gif");
                gifMakeActivity.runOnUiThread(new TaskRunnable4(gifMakeActivity, saved, file, (byte) 1));
                return;
            case 3:
                DownloadQueue downloadQueue = (DownloadQueue) this.first;
                DownloadTask downloadTask = (DownloadTask) this.second;
                String sourcePath = downloadTask.sourcePath;
                String outputPath = downloadTask.outputPath;
                int fps = downloadTask.fps;
                int width = downloadTask.width;
                int height = downloadTask.height;
                long startMs = downloadTask.startMs;
                long durationMs = downloadTask.durationMs;
                float speed = downloadTask.speed;
                // Progress from every ffmpeg run below is reported through this one callback,
                // which is bound to the queue and the task.
                ProgressCallback progressCallback = new ProgressCallback(downloadQueue, downloadTask, (byte) 14);
                File outputFile = new File(outputPath);
                boolean converted = false;
                // An empty source path, or a non-positive fps, width, height or duration, leaves
                // converted false. The result is still posted, so the queue always gets an answer.
                if (!TextUtils.isEmpty(sourcePath)) {
                    if (fps > 0 && width > 0 && height > 0 && durationMs > 0) {
                        File dir = outputFile.getParentFile();
                        // The output's parent directory must exist or be creatable; a null parent
                        // or a failed mkdirs skips conversion and leaves converted false.
                        if (dir != null && (dir.exists() || dir.mkdirs())) {
                            // The shared flag is reset before each conversion and set true only
                            // when the palette path fails and the single-filter fallback runs.
                            GifSizeHelper.conversionFlag = false;
                            // The palette is a temporary image named with the current time in
                            // milliseconds; it is deleted after conversion whatever the outcome.
                            File palFile = new File(dir, "palette_" + System.currentTimeMillis() + ".png");
                            String quotedSrc = GifSizeHelper.quotePath(sourcePath);
                            String videoFilter = GifSizeHelper.buildVideoFilter(width, speed, height, fps);
                            String trimArgs = GifSizeHelper.buildTrimArgs(startMs, durationMs);
                            String palCmd1 = GifSizeHelper.buildPaletteGenCommand(trimArgs, quotedSrc, videoFilter, palFile);
                            String palCmd2 = GifSizeHelper.buildPaletteCommand(trimArgs, quotedSrc, videoFilter, palFile, outputFile);
                            String singleCmd = GifSizeHelper.buildSingleFilterCommand(trimArgs, quotedSrc, videoFilter, outputFile);
                            // The second palette command runs only if the first succeeds; the two
                            // runs are given the number pairs 0 to 35 and 35 to 100, while the
                            // fallback gets 0 to 100.
                            boolean success = GifSizeHelper.executeFfmpeg(palCmd1, durationMs, 0, 35, progressCallback, false);
                            if (success) {
                                success = GifSizeHelper.executeFfmpeg(palCmd2, durationMs, 35, 100, progressCallback, false);
                            }
                            // If either palette run fails, any partial output is deleted first so
                            // the single-filter run writes a fresh file.
                            if (!success) {
                                outputFile.getAbsolutePath();
                                GifSizeHelper.conversionFlag = true;
                                GifSizeHelper.deleteFile(outputFile);
                                success = GifSizeHelper.executeFfmpeg(singleCmd, durationMs, 0, 100, progressCallback, false);
                            }
                            GifSizeHelper.deleteFile(palFile);
                            // Success needs a true result and an existing, non-empty output;
                            // otherwise the output is removed so no broken GIF is left behind.
                            if (!success || !outputFile.exists() || outputFile.length() <= 0) {
                                GifSizeHelper.deleteFile(outputFile);
                                outputFile.getAbsolutePath();
                            } else {
                                MediaUtils.formatSize(outputFile.length());
                                converted = true;
                            }
                        } else {
                            if (dir != null) {
                                dir.getAbsolutePath();
                            }
                            converted = false;
                        }
                    } else {
                        converted = false;
                    }
                }
                // Posted on the queue's handler, so the queue gets the result on that handler's
                // thread, including every path that left converted false.
                downloadQueue.handler.post(new TaskRunnable4(downloadQueue, downloadTask, converted, (byte) 2));
                return;
            case 4:
                H9.b((IronSourceError) this.first, (H9) this.second);
                return;
            case 5:
                H9.c((InterstitialAd) this.first, (H9) this.second);
                return;
            case 6:
                Ha.g((LevelPlayAdError) this.first, (Ha) this.second);
                return;
            case 7:
                Ha.h((Ha) this.first, (LevelPlayImpressionDataListener) this.second);
                return;
            case 8:
                Ha.d((Ha) this.first, (LevelPlayBannerAdViewListener) this.second);
                return;
            case 9:
                ((EventTarget) this.first).onEvent((Event) this.second);
                return;
            case 10:
                I2.R((I2) this.first, (Map) this.second);
                return;
            case 11:
                I2.N((I2) this.first, (Bg) this.second);
                return;
            case 12:
                I2.M((Throwable) this.first, (I2) this.second);
                return;
            case 13:
                Releasable fatalUpstream = (Releasable) this.first;
                Releasable subscription = (Releasable) this.second;
                // The upstream is always released; the subscription may be null and is released
                // only when present.
                fatalUpstream.release();
                if (subscription != null) {
                    subscription.release();
                    return;
                }
                return;
            case 14:
                ResultTask resultTask = (ResultTask) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                try {
                    // Runs the computation on whatever thread runs this Runnable and completes the
                    // task with its result, or with the exception it threw.
                    taskCompletionSource.setResult(resultTask.compute());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 15:
                InlineStoreActivity.b((Map) this.first, (D5) this.second);
                return;
            case 16:
                AdLoadHost adLoadHost = (AdLoadHost) this.first;
                Activity activity = (Activity) this.second;
                try {
                    // Checked under the list's own lock: if any ad is already held, no new request
                    // is made.
                    synchronized (adLoadHost.loadedAds) {
                        if (adLoadHost.loadedAds.size() > 0) {
                            return;
                        }
                    }
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new AdLoadCallback(adLoadHost, activity, (byte) 1));
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 17:
                IronSourceThreadManager.p((Runnable) this.first, (CountDownLatch) this.second);
                return;
            case 18:
                BadgeHandler badgeHandler = (BadgeHandler) this.first;
                String jsFunction = (String) this.second;
                // The handler's target must be the web view activity; its binding is cast to reach
                // the WebView, and the stored name is called as a JavaScript function with no
                // arguments, so "refresh" becomes "refresh();", with the result ignored.
                BaseActivity baseActivity = (JiFenWebViewActivity) badgeHandler.target;
                ((StubWebViewHolder) baseActivity.binding).webView.evaluateJavascript(jsFunction + "();", null);
                return;
            case 19:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int i6 = JobInfoSchedulerService.a;
                // Passing false for wantsReschedule tells the system the job is done and should
                // not be retried.
                jobService.jobFinished(jobParameters, false);
                return;
            case 20:
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.first, (IronSourceError) this.second);
                return;
            case 21:
                DatabaseHolder databaseHolder = (DatabaseHolder) this.first;
                ClickEvent newEvent = (ClickEvent) this.second;
                ((CameraSession) databaseHolder.session).dispatch(newEvent);
                return;
            case 22:
                ClickEvent clickEvent = (ClickEvent) this.first;
                ResultEvent resultEvent = (ResultEvent) this.second;
                // The consumer receives the value only while the click event is still active;
                // otherwise the result is dropped.
                if (clickEvent.active.get()) {
                    // getClass() here only forces a NullPointerException if resultEvent is null,
                    // before its value is read.
                    resultEvent.getClass();
                    clickEvent.consumer.accept(resultEvent.value);
                    return;
                }
                return;
            case 23:
                MainActivity.addGameShortcut((DownloadInfo) this.first, (Activity) this.second);
                return;
            case 24:
                MainActivity mainActivity = (MainActivity) this.first;
                DownloadInfo downloadInfo = (DownloadInfo) this.second;
                HashMap hashMap = MainActivity.pendingCacheUnused;
                // Nothing is shown once the activity is finishing or destroyed, since a Dialog
                // cannot be attached to a window that is going away.
                if (!(mainActivity.isFinishing() || mainActivity.isDestroyed())) {
                    View dialogLayoutView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_add_to_home, null, false);
                    TextView tvGameName = (TextView) dialogLayoutView.findViewById(R.id.tv_game_name);
                    tvGameName.setText(downloadInfo.name != null ? downloadInfo.name : "");
                    ImageView ivGameIcon = (ImageView) dialogLayoutView.findViewById(R.id.iv_game_icon);
                    if (downloadInfo.iconUrl != null && !downloadInfo.iconUrl.isEmpty()) {
                        // 8 dp converted to pixels; at density 2.0 that is 16 px, and the cast
                        // truncates, so density 1.5 gives 12 px.
                        int cornerRadius = (int) (8.0f * mainActivity.getResources().getDisplayMetrics().density);
                        // Shows the placeholder while loading and on error; a null or empty URL
                        // skips loading and leaves whatever the layout sets.
                        com.bumptech.glide.Glide.with(mainActivity).load(downloadInfo.iconUrl).placeholder(R.drawable.icon_game_placehold).error(R.drawable.icon_game_placehold).transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius)).into(ivGameIcon);
                    }
                    Dialog dialog = new Dialog(mainActivity);
                    dialog.setContentView(dialogLayoutView);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        // A full-width bottom sheet.
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialogWindow.setWindowAnimations(R.style.DialogSlideBottom);
                        // A fully transparent window background lets the layout's rounded top
                        // corners show instead of a square frame.
                        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialogLayoutView.setBackgroundResource(R.drawable.bg_bottom_sheet_top_rounded);
                    // Cancel gets only the dialog, while Add also gets the activity and the
                    // download info it acts on.
                    dialogLayoutView.findViewById(R.id.tv_btn_cancel).setOnClickListener(new PickClickListener(dialog, (byte) 17));
                    dialogLayoutView.findViewById(R.id.tv_btn_add).setOnClickListener(new SelectionClickListener(mainActivity, dialog, downloadInfo, (byte) 0));
                    dialog.show();
                    return;
                }
                return;
            case 25:
                View capturedBitmap = (View) this.first;
                View targetView = (PYImageView) this.second;
                HashMap hashMap2 = MainActivity.pendingCacheUnused;
                int[] startLoc = new int[2];
                targetView.getLocationOnScreen(startLoc);
                // Centres are taken in screen coordinates, so the two views may sit in different
                // parents and still line up.
                float startCenterX = ((float) startLoc[0]) + (((float) targetView.getWidth()) / 2.0f);
                float startCenterY = ((float) startLoc[1]) + (((float) targetView.getHeight()) / 2.0f);
                int[] endLoc = new int[2];
                capturedBitmap.getLocationOnScreen(endLoc);
                float endCenterX = ((float) endLoc[0]) + (((float) capturedBitmap.getWidth()) / 2.0f);
                float endCenterY = ((float) endLoc[1]) + (((float) capturedBitmap.getHeight()) / 2.0f);
                capturedBitmap.setScaleX(0.1f);
                capturedBitmap.setScaleY(0.1f);
                // The view starts shifted so its centre sits on the image view's centre; a start
                // centre of 100 and an end centre of 400 give a translation of -300, which then
                // animates to 0.
                capturedBitmap.setTranslationX(startCenterX - endCenterX);
                capturedBitmap.setTranslationY(startCenterY - endCenterY);
                capturedBitmap.setAlpha(0.0f);
                // Over 500 ms it grows from 10% to full size, fades in from invisible and slides
                // to its laid-out place, overshooting slightly with tension 1.2 before settling.
                capturedBitmap.animate().scaleX(1.0f).scaleY(1.0f).translationX(0.0f).translationY(0.0f).alpha(1.0f).setDuration(500L).setInterpolator(new OvershootInterpolator(1.2f)).setListener(new AnimationListener(capturedBitmap, (byte) 4)).start();
                return;
            case 26:
                DownloadProgressListener downloadProgressListener = (DownloadProgressListener) this.first;
                StyledDialog styledDialog = (StyledDialog) this.second;
                HashMap hashMap3 = MainActivity.pendingCacheUnused;
                // Dismisses the progress dialog, shows the upload-failure message and clears the
                // submitting flag so feedback can be sent again.
                styledDialog.dismiss();
                MainActivity mainActivity2 = downloadProgressListener.activity;
                ToastUtil.show(mainActivity2, mainActivity2.getString(R.string.upload_attach_failed));
                mainActivity2.feedbackSubmitting = false;
                return;
            case 27:
                MaxFullscreenAdImpl.p((MaxFullscreenAdImpl) this.first, (Long) this.second);
                return;
            case 28:
                MaxFullscreenAdImpl.b.d((MaxFullscreenAdImpl.b) this.first, (MaxAd) this.second);
                return;
            // Kind 29 and any other unmatched kind end up in this branch.
            default:
                MaxFullscreenAdImpl.b.e((MaxFullscreenAdImpl.b) this.first, (com.applovin.impl.g3) this.second);
                return;
        }
    }
}
