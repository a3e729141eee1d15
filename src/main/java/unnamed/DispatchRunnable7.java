/*
 * A single Runnable that holds a byte type code and a target object; run() switches on the code
 * and performs one of many unrelated deferred actions on that target. These actions include
 * refreshing a bandwidth estimate after a network-type change, cancelling or completing futures,
 * loading an emoji font, delivering a player message, pushing an audio session id, refreshing
 * download and GIF screens, and resetting a game's stored data. Any code outside 0 to 28 falls
 * through to showing a recommendation layout on a game-center fragment. The target's runtime class
 * must match the chosen case, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.ironsource.Fe;
import com.ironsource.Ge;
import com.ironsource.Ue;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.daldato.cloneapp.videotools.GifMakeActivity;
import com.daldato.cloneapp.videotools.GifModeActivity;
import com.daldato.cloneapp.videotools.widget.GifRangeBarView;
import com.py.game.GameActivity;
import com.py.game.GameInstallCache;
import com.py.game.MyGamesFragment;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONObject;

public final class DispatchRunnable7 implements Runnable {

    @Override
    public final void run() {
        // Every matched case returns, so only codes with no case reach the code after this switch.
        switch (this.type) {
            case 28: {
                final NetworkTypeNotifier notifier = (NetworkTypeNotifier) this.target;
                // If the listener is no longer available, the network-type change is dropped.
                final NetworkListener listener = (NetworkListener) notifier.listenerRef.get();
                if (listener != null) {
                    final int networkType = notifier.observer.getNetworkType();
                    final BandwidthEstimator estimator = listener.estimator;
                    synchronized (estimator) {
                        final int previousType = estimator.networkType;
                        // The estimate is recomputed only when no type has been recorded yet or
                        // resets are enabled, and also only when the type really changed or the
                        // country is still unknown. For example, with previousType 0 and a new
                        // type of 2 the update goes ahead, while repeating the same type with a
                        // known country does nothing.
                        if ((previousType == 0 || estimator.resetOnNetworkTypeChange)
                                && (previousType != networkType || estimator.countryCode == null)) {
                            estimator.networkType = networkType;
                            // Offline, unknown and other network types keep the previous estimate
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                // The country is resolved only once. It comes from the telephony
                                // network country ISO code and falls back to the default locale's
                                // country when there is no context, no TelephonyManager or an
                                // empty code.
                                if (estimator.countryCode == null) {
                                    final Context context = estimator.context;
                                    final String tag = PlayerUtil.TAG;
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone"))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = GifSizeHelper.toUpperAscii(networkCountryIso);
                                    } else {
                                        countryCode = GifSizeHelper.toUpperAscii(Locale.getDefault().getCountry());
                                    }
                                    estimator.countryCode = countryCode;
                                }
                                estimator.bitrateEstimate = estimator.getInitialBitrateEstimate(networkType);
                                final long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The elapsed time of the current sample is reported only while
                                // streams are active (streamCount > 0) and is 0 otherwise. It is
                                // reported along with the bytes counted so far and the new initial
                                // estimate, before the window restarts at the current time.
                                estimator.notifyBandwidthSample(
                                        estimator.streamCount > 0 ? (int) (elapsedRealtime - estimator.sampleStartTimeMs) : 0,
                                        estimator.sampleBytesTransferred,
                                        estimator.bitrateEstimate);
                                estimator.sampleStartTimeMs = elapsedRealtime;
                                // Resetting the sample and total counters means later bandwidth
                                // samples measure only traffic on the new network type.
                                estimator.sampleBytesTransferred = 0L;
                                estimator.totalBytesTransferred = 0L;
                                estimator.totalElapsedTimeMs = 0L;
                                final SlidingPercentile percentile = estimator.slidingPercentile;
                                // Clearing the samples, setting the sort order to -1 and setting
                                // the weight to zero leave the sliding percentile empty, so values
                                // from the old network no longer affect it.
                                percentile.samples.clear();
                                percentile.currentSortOrder = -1;
                                percentile.nextSampleIndex = 0;
                                percentile.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            }
            case 27: {
                MoreOfferContainerView.b((MoreOfferContainerView) this.target);
                return;
            }
            case 26: {
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.target);
                return;
            }
            case 25: {
                MaxNativeAdView.c((MaxNativeAdView) this.target);
                return;
            }
            case 24: {
                MaxAdPlacer.c((MaxAdPlacer) this.target);
                return;
            }
            case 23: {
                ((RecyclerView) this.target).requestLayout();
                return;
            }
            case 22: {
                LevelPlayNativeAd.c((LevelPlayNativeAd) this.target);
                return;
            }
            case 21: {
                // Asks the page loaded in the activity's WebView to run its adModal() script; the
                // result callback is null, so any return value is ignored.
                final BaseActivity activity = (JiFenWebViewActivity) ((BadgeHandler) this.target).target;
                ((StubWebViewHolder) activity.binding).webView.evaluateJavascript("adModal();", null);
                return;
            }
            case 20: {
                final SearchSession searchSession = (SearchSession)this.target;
                // The pending task is cleared and any pending result is taken and nulled under the
                // lock before dispatch, so a stored result is dispatched at most once.
                synchronized (searchSession.lock) {
                    searchSession.pendingTask = null;
                    final PendingResult result = searchSession.pendingResult;
                    if (result != null) {
                        searchSession.pendingResult = null;
                        searchSession.dispatch(result);
                    }
                }
                return;
            }
            case 19: {
                // Only GifMakeActivity instances that are neither finishing nor destroyed receive
                // the task list, which is read from DownloadQueue.instance.
                final Iterator iterator = ((DownloadQueue)this.target).activities.iterator();
                while (iterator.hasNext()) {
                    final GifMakeActivity gifMakeActivity = (GifMakeActivity)iterator.next();
                    if (gifMakeActivity.isFinishing() || gifMakeActivity.isDestroyed()) {
                        continue;
                    }
                    gifMakeActivity.updateTaskList(DownloadQueue.instance.getTasks());
                }
                return;
            }
            case 18: {
                final GifRangeBarView gifRangeBarView = (GifRangeBarView)this.target;
                final WindowChangeListener listener = gifRangeBarView.windowListener;
                if (listener != null) {
                    // The window start is rounded to the nearest whole millisecond, for example
                    // 1234.6 becomes 1235, before the listener is notified.
                    final long round = Math.round(gifRangeBarView.windowStart);
                    final long duration = gifRangeBarView.windowSpanMs;
                    ((RangeBarListener) listener).onWindowChanged(round, duration);
                }
                return;
            }
            case 17:{
                GifModeActivity gifModeActivity = (GifModeActivity)this.target;
                // No size estimate is made without media info or a video path, or when the
                // selected range is shorter than 500 ms.
                if (gifModeActivity.mediaInfo == null) {
                    return;
                }
                if (TextUtils.isEmpty(gifModeActivity.videoPath)) {
                    return;
                }
                final long selectionStartMs = gifModeActivity.binding.rangeBar.getSelectionStartMs();
                final long selectionDurationMs = gifModeActivity.binding.rangeBar.getSelectionDurationMs();
                if (selectionDurationMs < 500L) {
                    return;
                }
                // Each scheduled estimate gets a new, larger request id taken from compressState,
                // which is passed along to GifEncodeTask.
                final int requestId = ++gifModeActivity.compressState;
                // The key joins the path, range start, duration, target size, estimated size, fps
                // and speed, so identical settings map to the same entry in taskMap.
                final StringBuilder sb = new StringBuilder();
                sb.append(gifModeActivity.videoPath);
                sb.append("|");
                sb.append(selectionStartMs);
                MessageFormatter.appendWithSeparators(sb, "|", selectionDurationMs, "|");
                sb.append(gifModeActivity.targetSize);
                sb.append("");
                sb.append(gifModeActivity.estimatedSize);
                sb.append("@");
                sb.append(gifModeActivity.targetFps);
                sb.append("|");
                sb.append(gifModeActivity.playbackSpeed);
                sb.append("");
                final String taskKey = sb.toString();
                final Long cachedSize = (Long) gifModeActivity.taskMap.get(taskKey);
                // A cached size is applied directly and no encoding runs.
                if (cachedSize != null) {
                    gifModeActivity.updateEstimatedSize(cachedSize);
                    return;
                }
                // No new estimate starts while DownloadQueue.INSTANCE has a current task.
                if (DownloadQueue.INSTANCE.currentTask != null) {
                    return;
                }
                final String videoPath = gifModeActivity.videoPath;
                final int targetSize = gifModeActivity.targetSize;
                final int estimatedSize = gifModeActivity.estimatedSize;
                final int targetFps = gifModeActivity.targetFps;
                final float playbackSpeed = gifModeActivity.playbackSpeed;
                // The sampling flag is set and any running sampling session is cancelled by its
                // session id before a new GifEncodeTask is queued on the activity's executor.
                GifSizeHelper.gifSampleEnabled = true;
                final FfmpegResult secondarySession = GifSizeHelper.sampling;
                if (secondarySession != null) {
                    FFmpegKitConfig.nativeFFmpegCancel(secondarySession.sessionId);
                }
                gifModeActivity.executor.execute(new GifEncodeTask(gifModeActivity, requestId, videoPath, targetSize, estimatedSize, targetFps, selectionStartMs, selectionDurationMs, playbackSpeed, taskKey));
                return;
            }
            case 16: {
                Ge.i((Ue) this.target);
                return;
            }
            case 15: {
                Ge.g((IronSourceError) this.target);
                return;
            }
            case 14: {
                Ge.h((com.ironsource.xe) this.target);
                return;
            }
            case 13: {
                // Resets the game's localStorage and removes its stored files
                final GameActivity gameActivity = ((GameJsBridge)this.target).activity;
                // Under storageLock, the in-memory storage is replaced with an empty object and
                // marked dirty. The main, backup and temporary files are then deleted, and the
                // result of each delete is ignored.
                synchronized (gameActivity.storageLock) {
                    gameActivity.localStorage = new JSONObject();
                    gameActivity.storageDirty = true;
                    final File storageFile = new File(gameActivity.storageDir, ".__localstorage.json");
                    if (storageFile.exists()) {
                        storageFile.delete();
                    }
                    final File backupFile = new File(gameActivity.storageDir, ".__localstorage.json.bak");
                    if (backupFile.exists()) {
                        backupFile.delete();
                    }
                    final File tempFile = new File(gameActivity.storageDir, ".__localstorage.json.tmp");
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                }
                return;
            }
            case 12: {
                final DelegatingWebViewClient delegatingWebViewClient = (DelegatingWebViewClient)this.target;
                final GameActivity gameActivity = (GameActivity)delegatingWebViewClient.target;
                final WebView webView = gameActivity.webView;
                // The WebView is destroyed and its field nulled before the activity finishes, so
                // nothing later reaches the destroyed view.
                if (webView != null) {
                    webView.destroy();
                    gameActivity.webView = null;
                }
                gameActivity.finish();
                return;
            }
            case 11: {
                final GameActivity gameActivity = (GameActivity)this.target;
                final List<DownloadInfo> games = (List<DownloadInfo>) GameInstallCache.getInstance(gameActivity).getGames();
                DownloadInfo gameInfo = null;
                // The first game whose id equals gameId supplies the share text and name; if no
                // game matches, both fields keep their old values.
                for (final DownloadInfo candidate : games) {
                    if (candidate.id == gameActivity.gameId) {
                        gameInfo = candidate;
                        break;
                    }
                }
                if (gameInfo != null) {
                    gameActivity.shareText = gameInfo.shareText;
                    gameActivity.gameName = gameInfo.name;
                }
                return;
            }
            case 10: {
                ((FutureCompleter)this.target).complete(null);
                return;
            }
            case 9: {
                ((ScheduledFuture)this.target).cancel(true);
                return;
            }
            case 8: {
                final EmojiFontRequest emojiFontRequest = (EmojiFontRequest)this.target;
                synchronized (emojiFontRequest.lock) {
                    // If the callback has already been cleared, the font is not fetched at all.
                    if (emojiFontRequest.callback == null) {
                        return;
                    }
                }
                try {
                    final FontsContractCompat.FontInfo fontEntry = emojiFontRequest.fetchFonts();
                    final int result = fontEntry.getResultCode();
                    // Result code 2 briefly takes the lock and does nothing else there. Every
                    // non-zero code, 2 included, then throws here and ends in onFailed.
                    if (result == 2) {
                        synchronized (emojiFontRequest.lock) {
                        }
                    }
                    if (result != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
                    }
                    Object buildEmojiCompatMetadataRepo;
                    try {
                        // The two trace sections are nested, and each finally closes one of them,
                        // so both are ended even when building the typeface or the metadata
                        // throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final Typeface buildTypeface = TypefaceCompat.createFromFontInfo(emojiFontRequest.context, null, new FontsContractCompat.FontInfo[]{fontEntry}, 0);
                        final ByteBuffer mapFontFile = TypefaceCompatUtil.mmap(emojiFontRequest.context, null, fontEntry.getUri());
                        // A font file that cannot be mapped or a typeface that cannot be built
                        // counts as a failure and goes to onFailed.
                        if (mapFontFile == null || buildTypeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            buildEmojiCompatMetadataRepo = MetadataRepo.create(buildTypeface, mapFontFile);
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (emojiFontRequest.lock) {
                        // The callback is read again under the lock before it is used, and
                        // finish() runs on both the success path and the failure path.
                        final EmojiCompat.MetadataRepoLoaderCallback callback = emojiFontRequest.callback;
                        if (callback != null) {
                            callback.onLoaded((MetadataRepo) buildEmojiCompatMetadataRepo);
                        }
                    }
                    emojiFontRequest.finish();
                } catch (final Throwable t) {
                    synchronized (emojiFontRequest.lock) {
                        final EmojiCompat.MetadataRepoLoaderCallback callback2 = emojiFontRequest.callback;
                        if (callback2 != null) {
                            callback2.onFailed(t);
                        }
                    }
                    emojiFontRequest.finish();
                }
                return;
            }
            case 7: {
                Fe.d((Fe) this.target);
                return;
            }
            case 6: {
                final MessageDelivery delivery = (MessageDelivery)this.target;
                try {
                    if (false) {
                        throw (PlayerErrorException) null;
                    }
                    synchronized (delivery) {
                    }
                    try {
                        // The delivery is marked processed in the finally block even if the
                        // handler throws. A PlayerErrorException is logged and then passed to
                        // ErrorUtil.rethrow.
                        delivery.target.handleMessage(delivery.messageType, delivery.payload);
                    } finally {
                        delivery.markAsProcessed(true);
                    }
                } catch (PlayerErrorException e) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    ErrorUtil.rethrow(e);
                }
                return;
            }
            case 5: {
                final EventDispatcher dispatcher = ((EmojiCompatInitTask)this.target).eventDispatcher;
                // Sends event 1034, stamped with the dispatcher's current event time.
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1034, new ListenerEvent((byte) 14));
                return;
            }
            case 4: {
                final PlaybackController controller = (PlaybackController)this.target;
                final AudioSessionHolder holder = controller.audioSessionHolder;
                final Context context = controller.context;
                final String tag = PlayerUtil.TAG;
                // AudioManager reports failure as -1, which is stored here as 0.
                int audioSessionId = AppUtils2.getAudioManager(context).generateAudioSessionId();
                if (audioSessionId == -1) {
                    audioSessionId = 0;
                }
                // The worker thread reads its own copy; any other caller must be on the caller thread
                final Looper looper = Looper.myLooper();
                Object currentValue;
                // On the worker thread the worker's copy is read; otherwise the caller must be on
                // the caller handler's thread, or checkState fails.
                if (looper == ((HandlerWrapper) holder.workerHandler).handler.getLooper()) {
                    currentValue = holder.workerValue;
                } else {
                    Preconditions2.checkState(looper == ((HandlerWrapper) holder.callerHandler).handler.getLooper());
                    currentValue = holder.callerValue;
                }
                // Nothing happens unless the id changed. When it did, the caller copy is updated
                // and a SessionRunnable is posted to the worker, but only while the worker's
                // thread is alive.
                if (((Integer) currentValue).intValue() != audioSessionId) {
                    final Integer newValue = (Integer) (holder.callerValue = audioSessionId);
                    final SessionRunnable update = new SessionRunnable(holder, newValue, (byte) 0);
                    final HandlerWrapper workerHandler = (HandlerWrapper) holder.workerHandler;
                    if (workerHandler.handler.getLooper().getThread().isAlive()) {
                        workerHandler.post(update);
                    }
                    final HandlerWrapper playbackHandler = controller.internalPlayer.handler;
                    final HandlerMessage message = playbackHandler.obtainMessage(40, audioSessionId, 0);
                    final Handler handler = playbackHandler.handler;
                    final Message rawMessage = message.message;
                    // Message 40 carries the new id and goes to the front of the internal player's
                    // queue, ahead of messages already waiting; the wrapper is recycled after
                    // sending.
                    handler.sendMessageAtFrontOfQueue(rawMessage);
                    message.recycle();
                }
                return;
            }
            case 3: {
                // Each ConfigurationLoader in the listener map is released; a null map does
                // nothing.
                final AbstractMap listenerMap = (HashMap) ((AdInfo)this.target).listeners;
                if (listenerMap != null) {
                    final Iterator iterator4 = listenerMap.values().iterator();
                    while (iterator4.hasNext()) {
                        final ConfigurationLoader loader = (ConfigurationLoader)iterator4.next();
                        loader.release();
                    }
                }
                return;
            }
            case 2: {
                final RefreshState refreshState = (RefreshState)this.target;
                // Sets the flag before update() runs, so update() sees it set.
                refreshState.flag = true;
                refreshState.update();
                return;
            }
            case 1: {
                final DialogHolder downloadDialogState = (DialogHolder)this.target;
                try {
                    // The list takes a copy of the manager's tasks. Any exception is printed and
                    // swallowed, which can leave the dialog only partly refreshed.
                    downloadDialogState.items = new ArrayList<>(VideoDownloadManager.getInstance().tasks);
                    downloadDialogState.adapter.notifyDataSetChanged();
                    downloadDialogState.showListOrEmpty();
                    downloadDialogState.listView.smoothScrollToPosition(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 0: {
                ((Future) this.target).cancel(true);
                return;
            }
        }
        // For unmatched codes the target must be a GameCenterFragment; nothing is done once it is
        // stopped.
        final GameCenterFragment host = (GameCenterFragment) this.target;
        if (!host.stopped) {
            final MyGamesFragment fragment = host.gameListFragment;
            // The layout is shown only when the fragment is attached, has a layout, has
            // recommendShown set and the layout is not yet visible. A pre-draw listener is added
            // each time it is made visible.
            if (fragment != null && fragment.recommendLayout != null && fragment.recommendShown && fragment.isAdded()
                    && fragment.recommendLayout.getVisibility() != View.VISIBLE) {
                fragment.recommendLayout.setVisibility(View.VISIBLE);
                fragment.recommendLayout.getViewTreeObserver().addOnPreDrawListener(new DispatchPreDrawListener(fragment, (byte) 2));
            }
        }
    }

    /**
     * Accepts any byte code, but only 0 to 28 have their own cases; every other value takes the
     * game-center path.
     */
    public DispatchRunnable7(final Object target, final byte type) {
        this.type = type;
        this.target = target;
    }


    /**
     * The int argument is ignored and the code is always 5.
     */
    public DispatchRunnable7(final EmojiCompatInitTask target, final int type) {
        this.type = 5;
        this.target = target;
    }

    /**
     * The first argument is ignored; the code is always 6 and the MessageDelivery becomes the
     * target.
     */
    public DispatchRunnable7(final EmojiCompatInitTask target, final MessageDelivery target2) {
        this.type = 6;
        this.target = target2;
    }

    /**
     * Chooses the case in run(); fixed for the life of the runnable.
     */
    public final byte type;
    public final Object target;
}
