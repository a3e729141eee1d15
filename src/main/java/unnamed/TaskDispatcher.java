/*
 * Runs one of many deferred callbacks, chosen by the byte kind stored at construction, so that
 * work from ad loaders, media players, camera preview surfaces, font loading, result completion
 * and a video import screen can be posted to an executor or thread as a single Runnable. Each
 * branch of run casts target and argument to the types its kind expects, so the kind and the
 * objects passed in must match. Most branches forward to a listener or update a field and return.
 * Kind 17 copies a picked video into app storage, then posts a new instance with kind 18 to the UI
 * thread to report the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.camera.view.PreviewView;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.ironsource.A;
import com.ironsource.C4;
import com.ironsource.P9;
import com.ironsource.Q9;
import com.ironsource.R9;
import com.ironsource.S2;
import com.ironsource.Sg;
import com.ironsource.T9;
import com.ironsource.Ta;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.SelectCompressVideoActivity;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.services.core.properties.SdkProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several deferred callbacks; {@code kind} selects which one,
 * {@code target} and {@code argument} carry its receiver and payload.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Picks the branch in run; 0 through 28 have their own cases and any other value falls through
     * to the default surface-request cleanup.
     */
    public final byte kind;
    /**
     * Cast in run to the type the current kind needs; a pairing that does not match fails with
     * ClassCastException only when run executes.
     */
    public final Object target;
    public final Object argument;

    /**
     * Always uses kind 3, so run completes target successfully with argument as the value; source
     * is not stored.
     */
    public TaskDispatcher(final CompletionSource source, final ResultCompleter target, final Object argument) {
        this.kind = 3;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Stores error as the argument and keeps only target, error and kind. With kind 4 any
     * Exception is accepted, but kind 5 casts to IOException, so the error must be one for that
     * kind.
     */
    public TaskDispatcher(final CompletionSource source, final ResultCompleter target, final CompletionContext context, final Exception error, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = error;
    }

    /**
     * General form used by every other kind, including the kind 18 result that kind 17 posts back
     * to the UI thread.
     */
    public TaskDispatcher(final Object target, final Object argument, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Clears the active request and surface only when the finished request is the very
                // same instance (reference equality), so a newer request that already replaced it
                // is left alone.
                final SurfaceRequestTracker tracker = (SurfaceRequestTracker) this.target;
                final PreviewSurfaceRequest request = (PreviewSurfaceRequest) this.argument;
                final PreviewSurfaceRequest activeRequest = tracker.activeRequest;
                if (activeRequest != null && activeRequest == request) {
                    tracker.activeRequest = null;
                    tracker.activeSurface = null;
                }
                // The release handle is released whether or not the request matched, and is then
                // nulled so a later run cannot release it twice.
                final ReleaseHandle releaseHandle = tracker.releaseHandle;
                if (releaseHandle != null) {
                    releaseHandle.release();
                    tracker.releaseHandle = null;
                }
                return;
            }
            case 28: {
                // Logs the failure and passes it to the listener held in the argument's field i,
                // which case 27 sets; nothing is forwarded while that field is null.
                final BannerLoadError error = (BannerLoadError) this.target;
                final Ta bannerView = (Ta) this.argument;
                final Ta.a o = Ta.o;
                IronLog.CALLBACK.info("LevelPlayBannerAdViewListener.onBannerAdLoadFailed() error: " + error);
                final BannerAdViewListener listener = bannerView.i;
                if (listener != null) {
                    listener.onAdLoadFailed(error);
                }
                return;
            }
            // Stores the listener that case 28 later reads from the same field.
            case 27: {
                ((Ta) this.target).i = (BannerAdViewListener) this.argument;
                return;
            }
            case 26: {
                final Ta ta = (Ta) this.target;
                final LevelPlayImpressionDataListener levelPlayImpressionDataListener = (LevelPlayImpressionDataListener) this.argument;
                // Hands the impression listener to the object held in the target's field f.
                ta.f.a(levelPlayImpressionDataListener);
                return;
            }
            case 25: {
                // Delegates to the logger's static method i with the flush reason as given.
                TTAppEventLogger.i((TTAppEventLogger) this.target, (TTAppEventLogger.FlushReason) this.argument);
                return;
            }
            case 24: {
                // Turns the load error into an AdError that keeps the original code and message
                // under the domain "com.ironsource.mediationsdk", then reports it to the load
                // callback of the bridge held in the loader listener's field b.
                final IronSourceError ironSourceError = (IronSourceError) this.target;
                final T9 loaderListener = (T9) this.argument;
                IronLog.CALLBACK.info("InterstitialAdLoaderListener.onInterstitialAdLoadFailed error: " + ironSourceError);
                final InterstitialAdapterBridge bridge = (InterstitialAdapterBridge) loaderListener.b;
                Log.e("IronSourceMediationAdapter", ironSourceError.toString());
                final AdError adError = new AdError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage(), "com.ironsource.mediationsdk");
                bridge.loadCallback.onFailure(adError);
                return;
            }
            case 23: {
                final LoadedInterstitialAd loadedAd = (LoadedInterstitialAd) this.target;
                final T9 loaderListener = (T9) this.argument;
                IronLog.CALLBACK.info("InterstitialAdLoaderListener.onInterstitialAdLoaded adInfo: " + loadedAd.adData.getAdInfo());
                final InterstitialAdapterBridge bridge = (InterstitialAdapterBridge) loaderListener.b;
                // The loaded ad is stored on the bridge before onSuccess, so the bridge already
                // holds it when it is passed in; the returned callback is kept for later
                // interstitial events.
                bridge.interstitialAd = loadedAd;
                bridge.interstitialCallback = (MediationInterstitialAdCallback) bridge.loadCallback.onSuccess(bridge);
                return;
            }
            case 22: {
                final SelectCompressVideoActivity tabsHost = (SelectCompressVideoActivity) this.target;
                final ArrayList list = (ArrayList) this.argument;
                // Replaces the adapter's items in place rather than swapping the list, so the
                // adapter keeps the same list reference; nothing happens when no adapter is set
                // yet.
                final MultiViewTypeAdapter tabsAdapter = tabsHost.pagerAdapter;
                if (tabsAdapter != null) {
                    final ArrayList items = (ArrayList) tabsAdapter.items;
                    items.clear();
                    items.addAll(list);
                    tabsAdapter.notifyDataSetChanged();
                }
                return;
            }
            // The consumer is read from the AtomicReference only when this runs, so whatever
            // consumer is set at that moment gets the event.
            case 21: {
                final OutputSurface outputSurface = (OutputSurface) this.target;
                ((EventConsumer) ((AtomicReference) this.argument).get()).accept(new OutputSurfaceEvent(outputSurface));
                return;
            }
            case 20: {
                final SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                final int l = SphericalGLSurfaceView.l;
                // The old texture and surface are captured before the fields are overwritten, so
                // they can be released once every listener has moved to the new surface.
                final SurfaceTexture oldTexture = sphericalGLSurfaceView.g;
                final Surface oldSurface = sphericalGLSurfaceView.h;
                final Surface surface = new Surface(surfaceTexture);
                sphericalGLSurfaceView.g = surfaceTexture;
                sphericalGLSurfaceView.h = surface;
                // Iterating a CopyOnWriteArrayList works on a snapshot, so listeners added or
                // removed during the loop do not break it.
                for (final SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) sphericalGLSurfaceView.a) {
                    listener.owner.setVideoOutput(surface);
                }
                // Released only after all listeners were switched, so no listener is left pointing
                // at a released surface.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 19: {
                final SelectCompressVideoActivity selectCompressVideoActivity = (SelectCompressVideoActivity) this.target;
                final ArrayList videos = (ArrayList) this.argument;
                final int requestCode = SelectCompressVideoActivity.REQUEST_CODE;
                final ArrayList videoItems = selectCompressVideoActivity.fragments;
                // Results that arrive after the screen is finishing or destroyed are dropped,
                // which avoids touching views of a dead activity.
                if (selectCompressVideoActivity.isFinishing() || selectCompressVideoActivity.isDestroyed()) {
                    return;
                }
                // The fragments list is cleared and refilled in place, so the pager adapter sees
                // the new contents through the same reference.
                videoItems.clear();
                videoItems.addAll(videos);
                if (selectCompressVideoActivity.pagerAdapter != null) {
                    selectCompressVideoActivity.pagerAdapter.notifyDataSetChanged();
                }
                if (selectCompressVideoActivity.videoPicker != null) {
                    final boolean empty = videoItems.isEmpty();
                    // Exactly one of the empty view and the list is shown.
                    selectCompressVideoActivity.videoPicker.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                    selectCompressVideoActivity.videoPicker.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                }
                videoItems.size();
                return;
            }
            case 18: {
                final SelectCompressVideoActivity selectCompressVideoActivity2 = (SelectCompressVideoActivity) this.target;
                final DelayedExecutor importResult = (DelayedExecutor) this.argument;
                final int requestCode = SelectCompressVideoActivity.REQUEST_CODE;
                // Dismisses the shared loading popup; the static is cleared only when dismiss does
                // not throw, and any exception is ignored so the result is still handled.
                final PopupWindow popup = LoadingPopups.current;
                if (popup != null) {
                    try {
                        popup.dismiss();
                        LoadingPopups.current = null;
                    } catch (final Exception ex) {
                    }
                }
                if (!selectCompressVideoActivity2.isFinishing() && !selectCompressVideoActivity2.isDestroyed()) {
                    // Result codes come from kind 17: 1 means success with the copied path in
                    // value, 2 means not enough free space, and any other code (3 there) shows the
                    // generic import failure.
                    final int code = importResult.code;
                    if (code != 1) {
                        ToastUtil.show(selectCompressVideoActivity2.getString(code == 2 ? R.string.compress_no_space : R.string.import_video_failed));
                    } else {
                        final Intent intent = new Intent();
                        intent.putExtra("result_video_path", importResult.value);
                        // The caller reads the copied file path from "result_video_path".
                        selectCompressVideoActivity2.setResult(Activity.RESULT_OK, intent);
                        selectCompressVideoActivity2.finish();
                    }
                }
                return;
            }
            case 17: {
                final SelectCompressVideoActivity selectCompressVideoActivity3 = (SelectCompressVideoActivity) this.target;
                final Uri uri = (Uri) this.argument;
                final int requestCode = SelectCompressVideoActivity.REQUEST_CODE;
                // Queries the content resolver, copies a stream and touches files, all blocking
                // work, then reports back through runOnUiThread, so it can be run off the UI
                // thread.
                final String[] columns = MediaImportHelper.MEDIA_COLUMNS;
                // Display name of the picked video
                String string = null;
                Cursor cursor = null;
                try {
                    cursor = selectCompressVideoActivity3.getContentResolver().query(uri, columns, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // A missing column gives index -1, which leaves the name null so the
                        // fallback below applies.
                        final int columnIndex = cursor.getColumnIndex("_display_name");
                        if (columnIndex >= 0) {
                            string = cursor.getString(columnIndex);
                        }
                    }
                } catch (final Exception ex) {
                    uri.toString();
                    string = null;
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (final Exception ex) {
                        }
                    }
                }
                if (TextUtils.isEmpty(string)) {
                    // Fallback name when the provider gives none or an empty one, e.g. "video_"
                    // followed by the current milliseconds and ".mp4".
                    string = "video_" + System.currentTimeMillis() + ".mp4";
                }
                // Size of the picked video, -1 when unknown
                long size = -1L;
                Cursor sizeCursor = null;
                try {
                    // Size is read in its own query; when the column is absent, null or the query
                    // fails, size stays -1.
                    sizeCursor = selectCompressVideoActivity3.getContentResolver().query(uri, columns, null, null, null);
                    if (sizeCursor != null && sizeCursor.moveToFirst()) {
                        final int columnIndex2 = sizeCursor.getColumnIndex("_size");
                        if (columnIndex2 >= 0 && !sizeCursor.isNull(columnIndex2)) {
                            size = sizeCursor.getLong(columnIndex2);
                        }
                    }
                } catch (final Exception ex) {
                    uri.toString();
                    size = -1L;
                } finally {
                    if (sizeCursor != null) {
                        try {
                            sizeCursor.close();
                        } catch (final Exception ex) {
                        }
                    }
                }
                // Each import gets a subfolder named by the current time in milliseconds, and
                // every failure path below deletes that whole subfolder.
                final File importDir = FileHelper.getImportDir(selectCompressVideoActivity3);
                final String folderName = String.valueOf(System.currentTimeMillis());
                final File file = new File(importDir, folderName);
                DelayedExecutor delayedExecutor2;
                // A folder that neither exists nor can be created yields code 3 with no path.
                if (!file.exists() && !file.mkdirs()) {
                    file.getAbsolutePath();
                    delayedExecutor2 = new DelayedExecutor(3, (String) null);
                } else {
                    // The display name is passed through FileHelper.sanitizeFileName before it is
                    // used as the file name.
                    final String fileName = FileHelper.sanitizeFileName(string);
                    final File file2 = new File(file, fileName);
                    // The free-space check runs only for a known positive size; with -1 or 0 the
                    // copy is attempted anyway. When space is short the folder is removed and code
                    // 2 is returned, which case 18 shows as the no-space message.
                    if (size > 0L && !StorageUtil.hasFreeSpace(file, size)) {
                        StorageUtil.formatSize(size);
                        MediaImportHelper.deleteRecursively(file);
                        delayedExecutor2 = new DelayedExecutor(2, (String) null);
                    } else {
                        Exception copyError = null;
                        // Try-with-resources closes both streams even when the copy fails. A null
                        // input stream is allowed as a resource, so the explicit throw below
                        // routes it into the same error path as a failed copy.
                        try (final InputStream openInputStream = selectCompressVideoActivity3.getContentResolver().openInputStream(uri);
                             final OutputStream outputStream = new FileOutputStream(file2)) {
                            if (openInputStream == null) {
                                throw new IllegalStateException("openInputStream 返回 null");
                            }
                            // Copies in 64 KiB chunks until read returns -1 at end of stream; only
                            // the bytes actually read are written each time.
                            final byte[] buffer = new byte[65536];
                            while (true) {
                                final int read = openInputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                outputStream.write(buffer, 0, read);
                            }
                            outputStream.flush();
                        } catch (final Exception ex) {
                            copyError = ex;
                        }
                        // Any copy error deletes the folder and yields code 3.
                        if (copyError != null) {
                            uri.toString();
                            MediaImportHelper.deleteRecursively(file);
                            delayedExecutor2 = new DelayedExecutor(3, (String) null);
                        } else if (file2.length() <= 0L) {
                            file2.getAbsolutePath();
                            MediaImportHelper.deleteRecursively(file);
                            delayedExecutor2 = new DelayedExecutor(3, (String) null);
                        } else {
                            file2.getName();
                            StorageUtil.formatSize(file2.length());
                            // Success carries the absolute path of the copied file, which case 18
                            // returns under "result_video_path".
                            delayedExecutor2 = new DelayedExecutor(1, file2.getAbsolutePath());
                        }
                    }
                }
                // Posts the outcome as kind 18, so the popup and the activity result are handled
                // on the UI thread.
                selectCompressVideoActivity3.runOnUiThread(new TaskDispatcher(selectCompressVideoActivity3, delayedExecutor2, (byte) 18));
                return;
            }
            case 16: {
                // Delegates to the static SdkProperties.b with the listener and message.
                SdkProperties.b((IUnityAdsInitializationListener) this.target, (String) this.argument);
                return;
            }
            case 15: {
                // Delegates to the static SdkProperties.c with the listener and message.
                SdkProperties.c((InitializationListener) this.target, (String) this.argument);
                return;
            }
            case 14: {
                final Throwable error = (Throwable) this.target;
                final S2 banner = (S2) this.argument;
                final int b = S2.B;
                // Passes the throwable to C4.d().a, then logs the built "destroyBanner -
                // exception" message and passes the same text down the chain from banner.f().
                C4.d().a(error);
                final String message = "destroyBanner - exception = " + error.getLocalizedMessage();
                IronLog.INTERNAL.error(banner.k(message));
                banner.f().f().h().g(message);
                return;
            }
            case 13: {
                final S2 banner = (S2) this.target;
                final Sg sg = (Sg) this.argument;
                // Binding happens only when both the view in field z and the layout params in
                // field A are set; otherwise this does nothing.
                final View bannerView = banner.z;
                if (bannerView != null) {
                    final FrameLayout.LayoutParams params = banner.A;
                    if (params != null) {
                        sg.a(bannerView, params, banner.f());
                        IronLog.INTERNAL.verbose(com.ironsource.x0.a(banner.f(), "Bind banner view", null, 2, null));
                        // After binding, a DeferredTask with kind 4 for the same banner is handed
                        // to banner.f().a.
                        banner.f().a(new DeferredTask(banner, (byte) 4));
                    }
                }
                return;
            }
            case 12: {
                final A banner = (S2) this.target;
                final Map map = (Map) this.argument;
                final int b2 = S2.B;
                // Merges the map into the target's map i; keys already present are overwritten by
                // the new values.
                banner.i.putAll(map);
                return;
            }
            // Forwards the retrieved typeface to the callback unchanged.
            case 11: {
                ((FontLoadCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            }
            case 10: {
                final R9 loader = (R9) this.target;
                final com.ironsource.da adInstance = (com.ironsource.da) this.argument;
                // Flag m makes only the first outcome count: both this load branch and the failure
                // branch of kind 9 set it before doing anything, so a late second outcome is
                // ignored.
                if (!loader.m) {
                    loader.m = true;
                    final com.ironsource.zg timer = loader.k;
                    if (timer != null) {
                        timer.cancel();
                    }
                    // The start time must be set before an outcome arrives; when it is null,
                    // throwUninitializedProperty throws, and the throw null after it is never
                    // reached.
                    final com.ironsource.w5 startedTime = loader.j;
                    if (startedTime == null) {
                        FontLoadCallback.throwUninitializedProperty("taskStartedTime");
                        throw null;
                    }
                    // The elapsed time since the start is reported together with loader field f.
                    final com.ironsource.v1.f elapsed = new com.ironsource.v1.f(com.ironsource.w5.a(startedTime));
                    com.ironsource.s1.c.a.a(elapsed).a(loader.f);
                    final com.ironsource.o2 tracker = loader.l;
                    if (tracker != null) {
                        tracker.c("onAdInstanceDidLoad");
                    }
                    // The ad instance is converted through loader.g, with tracker l, and the
                    // result is handed to loader.c.
                    final LoadedInterstitialAd loadedAd = (LoadedInterstitialAd) loader.g.a(adInstance, loader.l);
                    loader.c.a(loadedAd);
                }
                return;
            }
            case 9: {
                final R9 loader = (R9) this.target;
                final IronSourceError ironSourceError2 = (IronSourceError) this.argument;
                // Same single-outcome guard as kind 10; here the error code, message and elapsed
                // time are reported, and the error itself goes to loader.c.
                if (!loader.m) {
                    loader.m = true;
                    final com.ironsource.zg timer = loader.k;
                    if (timer != null) {
                        timer.cancel();
                    }
                    final com.ironsource.s1.c.a events = com.ironsource.s1.c.a;
                    final com.ironsource.v1.j errorCode = new com.ironsource.v1.j(ironSourceError2.getErrorCode());
                    final com.ironsource.v1.k errorMessage = new com.ironsource.v1.k(ironSourceError2.getErrorMessage());
                    final com.ironsource.w5 startedTime = loader.j;
                    if (startedTime == null) {
                        FontLoadCallback.throwUninitializedProperty("taskStartedTime");
                        throw null;
                    }
                    events.a(errorCode, errorMessage, new com.ironsource.v1.f(com.ironsource.w5.a(startedTime))).a(loader.f);
                    final com.ironsource.o2 tracker = loader.l;
                    if (tracker != null) {
                        tracker.a("onAdInstanceDidFailToLoad");
                    }
                    loader.c.a(ironSourceError2);
                }
                return;
            }
            case 8: {
                final MediaPeriodImpl period = (MediaPeriodImpl) this.target;
                final SeekInfo seekIndex = (SeekInfo) this.argument;
                // When headers are present the period is treated as unseekable with an unset
                // duration; durationUs is still taken from the seek info in both cases.
                period.seekInfo = ((period.headers == null) ? seekIndex : new UnseekableInfo(PlayerUtil.TIME_UNSET));
                period.durationUs = seekIndex.getDurationUs();
                // Duration counts as unknown only when the stream length is not known and the seek
                // info reports TIME_UNSET; that sets dataType 7, otherwise 1.
                period.unknownDuration = (!period.lengthKnown && seekIndex.getDurationUs() == PlayerUtil.TIME_UNSET);
                period.dataType = (period.unknownDuration ? 7 : 1);
                // A period that is already prepared only reports the refreshed source info;
                // otherwise this call completes preparation.
                if (period.prepared) {
                    period.listener.onSourceInfoRefreshed(period.durationUs, seekIndex, period.unknownDuration);
                } else {
                    period.finishPrepare();
                }
                return;
            }
            case 7: {
                // Forwards the surface request to the holder's surface provider.
                final PreviewHolder holder = (PreviewHolder) this.target;
                holder.surfaceProvider.onSurfaceRequested((PreviewSurfaceRequest) this.argument);
                return;
            }
            case 6: {
                ((SurfaceRequestHandler) this.target).onSurfaceRequested((PreviewSurfaceRequest) this.argument);
                return;
            }
            // Fails the completer with the argument cast to IOException.
            case 5: {
                ((ResultCompleter) this.target).completeExceptionally((IOException) this.argument);
                return;
            }
            // Fails the completer with any Exception.
            case 4: {
                ((ResultCompleter) this.target).completeExceptionally((Exception) this.argument);
                return;
            }
            // Completes the completer successfully with argument, which may be null.
            case 3: {
                ((ResultCompleter) this.target).complete(this.argument);
                return;
            }
            case 2: {
                final PlayerView playerView = (PlayerView) this.target;
                final Bitmap bitmap = (Bitmap) this.argument;
                final int g2 = PlayerView.G;
                // Shows the bitmap through the player view's method d.
                playerView.d(bitmap);
                return;
            }
            case 1: {
                final P9 showListener = (P9) this.target;
                final IronSourceError ironSourceError3 = (IronSourceError) this.argument;
                // Forwards the show failure to the listener in field k; nothing happens when it is
                // not set.
                final Q9 listener = showListener.k;
                if (listener != null) {
                    listener.onAdInstanceDidFailedToShow(ironSourceError3);
                }
                return;
            }
            case 0: {
                final AppOpenAdManager adManager = (AppOpenAdManager) this.target;
                final Activity activity = (Activity) this.argument;
                try {
                    // The cache size is checked while holding the lock on cachedAds, and returning
                    // from inside the block releases it; the load call itself runs after the lock
                    // is released.
                    synchronized (adManager.cachedAds) {
                        if (adManager.cachedAds.size() > 0) {
                            return;
                        }
                    }
                    // The load result goes to OpenAdLoadListener, which receives the same manager
                    // and activity.
                    AppOpenAd.load(activity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new OpenAdLoadListener(adManager, activity));
                } catch (final Exception ex15) {
                    ex15.printStackTrace();
                }
                return;
            }
        }
    }
}
