/*
 * Packs one deferred action into a Runnable. The byte kind chooses which branch of run executes,
 * and target and payload are the two objects that branch casts and acts on. The branches report
 * media playback events to a session, pass results and errors to callbacks, refresh game and video
 * lists, classify the active network, load an app-open ad when none is cached, import a picked
 * video into a work folder, and swap a spherical view's surface. Kind 25 copies the video and then
 * posts a new kind-26 task to the UI thread, which shows the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.PopupWindow;

import androidx.camera.view.PreviewView;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mbridge.msdk.config.component.style.StyleCpt;
import com.mbridge.msdk.out.strategy.component.NativeComponentStrategy;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.SelectCompressVideoActivity;
import com.py.game.MyGamesFragment;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Nothing checks that target and payload match kind when an instance is built. A mismatch only
 * shows up as a ClassCastException once run executes.
 */
public final class DispatchTask4 implements Runnable
{
    /**
     * Kinds 0 to 28 each have their own case in run. Any other value falls through to the default
     * StyleCpt branch.
     */
    public final byte kind;
    /**
     * The object the chosen branch acts on. In kind 7 the roles swap, and target is the value
     * handed to the receiver held in payload.
     */
    public final Object target;
    /**
     * The data for the branch, such as an event, a URI, a list or an exception. Kind 26 receives
     * the EventBus built by kind 25.
     */
    public final Object payload;

    /**
     * The host argument is not kept. This form always builds kind 16, which passes the payload to
     * the callback's onResult.
     */
    public DispatchTask4(CallbackHost host, DoubleBits callback, Object o) {
        kind = 16;
        target = callback;
        payload = o;
    }
    
    /**
     * The general form. The caller picks the kind and must pass a target and payload of the types
     * that kind's branch casts to.
     */
    public DispatchTask4(Object target, Object payload, byte variant) {
        this.kind = variant;
        this.target = target;
        this.payload = payload;
    }
    
    /**
     * Only the callback and the exception are stored; host and req are dropped. Variant must pick
     * a branch that casts target to DoubleBits and payload to an exception: 17 for any Exception,
     * or 18 only for an IOException.
     */
    public DispatchTask4(CallbackHost host, DoubleBits callback, RequestContext req, Exception ex, byte variant) {
        kind = variant;
        target = callback;
        payload = ex;
    }

    /**
     * Fixed to kind 2, which reports the error event through the reporter's playbackSession.
     */
    public DispatchTask4(PlaybackMetricsReporter reporter, PlaybackErrorEvent event) {
        kind = 2;
        target = reporter;
        payload = event;
    }

    /**
     * Fixed to kind 1, the network-event branch.
     */
    public DispatchTask4(PlaybackMetricsReporter reporter, NetworkEvent event) {
        kind = 1;
        target = reporter;
        payload = event;
    }
    
    @Override
    public final void run() {
        // The casts at the top of each case are what bind a kind number to the constructor
        // arguments it needs.
        switch (kind)
        {
            
            // Kinds 0 to 4 each forward one media-metrics object to reporter.playbackSession. They
            // differ only in the event type and the report method.
            case 0: {
                final PlaybackMetricsReporter reporter = (PlaybackMetricsReporter) target;
                final TrackChangeEvent trackChangeEvent = (TrackChangeEvent) payload;
                reporter.playbackSession.reportTrackChangeEvent(trackChangeEvent);
            }
            break;
            
            case 1: {
                final PlaybackMetricsReporter reporter = (PlaybackMetricsReporter) target;
                final NetworkEvent networkEvent = (NetworkEvent) payload;
                reporter.playbackSession.reportNetworkEvent(networkEvent);
            }
            break;
            
            case 2: {
                final PlaybackMetricsReporter reporter = (PlaybackMetricsReporter) target;
                final PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) payload;
                reporter.playbackSession.reportPlaybackErrorEvent(playbackErrorEvent);
            }
            break;
            
            case 3: {
                final PlaybackMetricsReporter reporter = (PlaybackMetricsReporter) target;
                final PlaybackMetrics playbackMetrics = (PlaybackMetrics) payload;
                reporter.playbackSession.reportPlaybackMetrics(playbackMetrics);
            }
            break;
            
            case 4: {
                final PlaybackMetricsReporter reporter = (PlaybackMetricsReporter) target;
                final PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) payload;
                reporter.playbackSession.reportPlaybackStateEvent(playbackStateEvent);
            }
            break;
            
            case 5:
                ((ItemConsumer) target).accept((QueuedItem) payload);
            break;
            
            case 6:
                MediationServiceImpl.b.a((MediationServiceImpl.b) target, (MaxAd)payload);
            break;
            
            // The roles are reversed here: payload is the receiver, and target is the value it
            // receives.
            case 7:
                ((ValueReceiver)payload).receive((ReceivedValue) target);
            break;
            
            // Removes the game from gamesById by its id, then reloads so the shown list no longer
            // contains it.
            case 8: {
                final MyGamesFragment myGamesFragment = (MyGamesFragment) target;
                final DownloadInfo gameItem = (DownloadInfo) payload;
                final int id = gameItem.id;
                myGamesFragment.gamesById.remove(Integer.valueOf(id));
                myGamesFragment.loadMyGames();
            }
            break;
                
            // A static call with the DownloadInfo in target and the Context in payload.
            case 9:
                MyGamesFragment.createShortcut((DownloadInfo) target, (Context) payload);
            break;
            
            case 10: {
                final MyGamesFragment myGamesFragment = (MyGamesFragment) target;
                final ArrayList list = (ArrayList) payload;
                myGamesFragment.showGameList(list);
            }
            break;
            
            case 11:
                NativeComponentStrategy.b((NativeComponentStrategy) target, (Exception)payload);
            break;
            
            // Each run registers a new connectivity receiver (DispatchReceiver kind 9). Nothing
            // in this branch unregisters it, so running it twice leaves two receivers.
            case 12: {
                final NetworkTypeMonitor monitor = (NetworkTypeMonitor) target;
                final Context context = (Context) payload;
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new DispatchReceiver(monitor, (byte) 9), intentFilter);
            }
            break;
            
            // Turns the active connection into an int code and passes it to the monitor stored in
            // the receiver's target.
            case 13: {
                final DispatchReceiver receiver = (DispatchReceiver) target;
                final Context context = (Context) payload;
                final NetworkTypeMonitor monitor = (NetworkTypeMonitor) receiver.target;
                // Some inputs give a fixed code without any type lookup. A missing
                // ConnectivityManager gives 0, no active or no connected network gives 1, and a
                // SecurityException gives 0.
                final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                int networkType;
                if (connectivityManager != null) {
                    try {
                        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            // Types 0, 4 and 5 go through the subtype switch. Types 1, 6 and 9 map
                            // straight to 2, 5 and 7, and any other type maps to 8.
                            switch (activeNetworkInfo.getType()) {
                                case 0:
                                case 4:
                                case 5: {
                                    // Mobile connections are classified by their radio subtype
                                    switch (activeNetworkInfo.getSubtype())
                                    {
                                        case 1:
                                        case 2:
                                            networkType = 3;
                                            break;
                                        
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 14:
                                        case 15:
                                        case 17:
                                            networkType = 4;
                                            break;
                                        
                                        case 13:
                                            networkType = 5;
                                            break;
                                        
                                        case 18:
                                            networkType = 2;
                                            break;
                                        
                                        // Subtype 20 gets code 9 only on Android Q or later; on
                                        // older releases it gets 0. Subtypes not listed fall to
                                        // the default, so subtype 16 or 19 gives 6.
                                        case 20:
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                networkType = 9;
                                            }
                                            else {
                                                networkType = 0;
                                            }
                                            break;
                                        
                                        default:
                                            networkType = 6;
                                    }
                                }
                                break;
                                
                                case 1:
                                    networkType = 2;
                                    break;
                                
                                case 6:
                                    networkType = 5;
                                    break;
                                
                                case 9:
                                    networkType = 7;
                                    break;
                                
                                default:
                                    networkType = 8;
                                    break;
                            }
                        }
                        else {
                            networkType = 1;
                        }
                    }
                    catch (final SecurityException ex) {
                        networkType = 0;
                    }
                }
                else {
                    networkType = 0;
                }
                // For code 5 on Android S or later, this branch calls updateNetworkType only if
                // the telephony calls throw a RuntimeException (a null TelephonyManager included);
                // in that case 5 is reported. Every other code, and 5 on earlier releases, is
                // reported directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) {
                    try {
                        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        DisplayInfoListener callback = new DisplayInfoListener(monitor, (byte) 0);
                        telephonyManager.registerTelephonyCallback(monitor.executor, callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    }
                    catch (final RuntimeException ex2) {
                        monitor.updateNetworkType(5);
                    }
                }
                else {
                    monitor.updateNetworkType(networkType);
                }
            }
            break;
            
            // A new app-open ad is requested only while cachedAds is empty. The size check holds
            // the list's lock, but the load call runs after that lock is released.
            case 14: {
                final AppOpenAdManager appOpenAdManager = (AppOpenAdManager) target;
                final Activity activity = (Activity) payload;
                try {
                    synchronized (appOpenAdManager.cachedAds) {
                        if (appOpenAdManager.cachedAds.size() > 0) {
                            // Returning here ends run, so a cached ad already present stops the
                            // load.
                            return;
                        }
                    }
                    AppOpenAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new AppOpenLoadCallback(appOpenAdManager, activity));
                }
                catch (final Exception ex3) {
                    // Exceptions thrown inside the try are printed and go no further than this
                    // branch.
                    ex3.printStackTrace();
                }
            }
            break;
            
            case 15:
                ((PlayerView) target).d((Bitmap)payload);
            break;
            
            case 16:
                ((DoubleBits) target).onResult(payload);
            break;
            
            case 17:
                ((DoubleBits) target).onError((Exception)payload);
            break;

            case 18:
                ((DoubleBits) target).onError((IOException)payload);
            break;

            case 19:
                ((PreviewStateObserver) target).onStateChanged((PreviewState)payload);
            break;
            
            case 20:
                ((PreviewView) ((AdHolder)target).content).updatePreviewStreamState((PreviewState)payload);
            break;
            
            // Installs seek information for a media period. The supplied seekInfo is kept only
            // when headers is null; otherwise an UnseekableInfo takes its place. durationUs is
            // still read from the supplied seekInfo in both cases.
            case 21: {
                final MediaPeriodImpl mediaPeriodImpl = (MediaPeriodImpl) target;
                final SeekInfo seekInfo = (SeekInfo) payload;
                if (mediaPeriodImpl.headers == null) {
                    mediaPeriodImpl.seekInfo = seekInfo;
                }
                else {
                    mediaPeriodImpl.seekInfo = new UnseekableInfo(-9223372036854775807L);
                }
                mediaPeriodImpl.durationUs = seekInfo.getDurationUs();
                final boolean lengthKnown = mediaPeriodImpl.lengthKnown;
                boolean durationUnknown;
                // The duration counts as unknown only when lengthKnown is false and getDurationUs
                // returns -9223372036854775807L, the same value given to UnseekableInfo above.
                if (!lengthKnown && seekInfo.getDurationUs() == -9223372036854775807L) {
                    durationUnknown = true;
                }
                else {
                    durationUnknown = false;
                }
                mediaPeriodImpl.unknownDuration = durationUnknown;
                int dataType;
                if (durationUnknown) {
                    dataType = 7;
                }
                else {
                    dataType = 1;
                }
                mediaPeriodImpl.dataType = dataType;
                // An already prepared period reports the refreshed info to its listener, and one
                // still preparing calls finishPrepare. A single run does exactly one of the two.
                if (mediaPeriodImpl.prepared) {
                    mediaPeriodImpl.listener.onSourceInfoRefreshed(mediaPeriodImpl.durationUs, seekInfo, durationUnknown);
                }
                else {
                    mediaPeriodImpl.finishPrepare();
                }
            }
            break;
            
            case 22:
                ((VersionUtils) target).applyTypeface((Typeface)payload);
            break;
            
            case 23:
                SdkProperties.c((InitializationListener) target, (String)payload);
            break;
            
            case 24:
                SdkProperties.b((IUnityAdsInitializationListener) target, (String)payload);
            break;
            
            // Imports a picked video. It looks up the display name and size, copies the stream
            // into a new folder named after the current time, and wraps the outcome in an
            // EventBus. The status is 1 with the path in data, 2 when the free-space check fails,
            // or 3 for the other failures.
            case 25: {
                final SelectCompressVideoActivity selectCompressVideoActivity = (SelectCompressVideoActivity) target;
                final Uri uri = (Uri) payload;
                // Both queries below use this projection, and each one opens and closes its own
                // cursor.
                final String[] columns = GifSizeHelper.openableColumns;
                String queryVideoDisplayName = null;
                Cursor cursor = null;
                try {
                    cursor = selectCompressVideoActivity.getContentResolver().query(uri, columns, (String)null, (String[])null, (String)null);
                    int columnIndex;
                    // The name is read only when the cursor has a first row and the _display_name
                    // column exists. A query exception is swallowed and leaves the name null.
                    if (cursor != null && cursor.moveToFirst() && (columnIndex = cursor.getColumnIndex("_display_name")) >= 0) {
                        queryVideoDisplayName = cursor.getString(columnIndex);
                    }
                }
                catch (final Exception ex) {
                    uri.toString();
                    queryVideoDisplayName = null;
                }
                finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        }
                        catch (final Exception ex2) {}
                    }
                }
                // An empty or missing name falls back to video_ followed by the current
                // milliseconds and .mp4. For example, 123 milliseconds gives video_123.mp4.
                if (TextUtils.isEmpty((CharSequence)queryVideoDisplayName)) {
                    final StringBuilder sb = new StringBuilder("video_");
                    sb.append(System.currentTimeMillis());
                    sb.append(".mp4");
                    queryVideoDisplayName = sb.toString();
                }
                // A size of -1 means unknown. It stays -1 when the column is missing or null or
                // the query throws, and then the free-space check below is skipped.
                long querySourceVideoSize = -1L;
                Cursor cursor2 = null;
                try {
                    cursor2 = selectCompressVideoActivity.getContentResolver().query(uri, columns, (String)null, (String[])null, (String)null);
                    int columnIndex;
                    if (cursor2 != null && cursor2.moveToFirst() && (columnIndex = cursor2.getColumnIndex("_size")) >= 0 && !cursor2.isNull(columnIndex)) {
                        querySourceVideoSize = cursor2.getLong(columnIndex);
                    }
                }
                catch (final Exception ex) {
                    uri.toString();
                    querySourceVideoSize = -1L;
                }
                finally {
                    if (cursor2 != null) {
                        try {
                            cursor2.close();
                        }
                        catch (final Exception ex2) {}
                    }
                }
                // Each import gets its own folder named by the current milliseconds, so the copied
                // file's name only has to be unique inside that folder.
                final File file = new File(ChaosFilter.getWorkDir((Context)selectCompressVideoActivity), String.valueOf(System.currentTimeMillis()));
                EventBus eventBus;
                // A folder that already exists is reused. Status 3 results only when the folder is
                // missing and mkdirs fails.
                if (!file.exists() && !file.mkdirs()) {
                    file.getAbsolutePath();
                    eventBus = new EventBus(3, (String) null);
                }
                else {
                    final File file2 = new File(file, ChaosFilter.toSafeFileName(queryVideoDisplayName));
                    // When hasFreeSpace reports false for a known positive size, such as 500000000
                    // bytes, the folder is deleted and status 2 is chosen before any bytes are
                    // copied.
                    if (querySourceVideoSize > 0L && !MediaUtils.hasFreeSpace(file, querySourceVideoSize)) {
                        MediaUtils.formatSize(querySourceVideoSize);
                        GifSizeHelper.deleteRecursively(file);
                        eventBus = new EventBus(2, (String) null);
                    }
                    else {
                        // Stays null unless copying the stream fails
                        eventBus = null;
                        try {
                            // The input stream is opened before the output file is created. A null
                            // stream is allowed as a resource, but it then triggers the
                            // IllegalStateException, and the catch below deletes the folder and
                            // chooses status 3.
                            try (final InputStream openInputStream = selectCompressVideoActivity.getContentResolver().openInputStream(uri);
                                 final FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                                if (openInputStream == null) {
                                    throw new IllegalStateException("openInputStream 返回 null");
                                }
                                // Copies in 64 KiB chunks until read returns -1. The
                                // try-with-resources closes both streams, including when the copy
                                // fails.
                                final byte[] buffer = new byte[65536];
                                while (true) {
                                    final int read = openInputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                }
                                fileOutputStream.flush();
                            }
                        }
                        catch (final Exception ex) {
                            uri.toString();
                            GifSizeHelper.deleteRecursively(file);
                            eventBus = new EventBus(3, (String) null);
                        }
                        // A copy that finished without an exception still gets status 3 if the
                        // file is empty, for example when the provider sent zero bytes. Otherwise
                        // status 1 carries the file's absolute path.
                        if (eventBus == null) {
                            if (file2.length() <= 0L) {
                                file2.getAbsolutePath();
                                GifSizeHelper.deleteRecursively(file);
                                eventBus = new EventBus(3, (String) null);
                            }
                            else {
                                file2.getName();
                                MediaUtils.formatSize(file2.length());
                                eventBus = new EventBus(1, file2.getAbsolutePath());
                            }
                        }
                    }
                }
                // The chosen status is handed to the UI thread as a kind-26 task, whichever status
                // it is.
                selectCompressVideoActivity.runOnUiThread(new DispatchTask4(selectCompressVideoActivity, eventBus, (byte) 26));
            }
            break;
            
            // Shows the import outcome. The shared loading popup is dismissed and cleared first,
            // even when the activity is already finishing.
            case 26: {
                final SelectCompressVideoActivity selectCompressVideoActivity2 = (SelectCompressVideoActivity) target;
                final EventBus eventBus2 = (EventBus) payload;
                final PopupWindow loadingPopup = PermissionCompat.loadingPopup;
                if (loadingPopup != null) {
                    try {
                        loadingPopup.dismiss();
                        // The field is cleared only when dismiss does not throw. If dismiss
                        // throws, the static field keeps the old popup.
                        PermissionCompat.loadingPopup = null;
                    }
                    catch (final Exception ex4) {}
                }
                // No UI work happens for a finishing or destroyed activity. Status 1 returns the
                // path as result_video_path with RESULT_OK and closes the activity. Status 2 shows
                // the no-space message, and any other status, 3 included, shows the import-failed
                // message.
                if (!selectCompressVideoActivity2.isFinishing() && !selectCompressVideoActivity2.isDestroyed()) {
                    switch (eventBus2.status) {
                        case 1: {
                            final Intent intent = new Intent();
                            intent.putExtra("result_video_path", (String)eventBus2.data);
                            selectCompressVideoActivity2.setResult(Activity.RESULT_OK, intent);
                            selectCompressVideoActivity2.finish();
                            return;
                        }
                        case 2: {
                            ToastUtil2.show(selectCompressVideoActivity2.getString(R.string.compress_no_space));
                        }
                        break;
                        
                        default: {
                            ToastUtil2.show(selectCompressVideoActivity2.getString(R.string.import_video_failed));
                        }
                        break;
                    }
                }
            }
            break;
            
            // Replaces the fragment list with src and refreshes the pager, unless the activity is
            // finishing or destroyed. Because fragments is cleared before addAll, src must be a
            // different list object, or the list ends up empty.
            case 27: {
                final SelectCompressVideoActivity selectCompressVideoActivity3 = (SelectCompressVideoActivity) target;
                final ArrayList src = (ArrayList) payload;
                final ArrayList fragments = selectCompressVideoActivity3.fragments;
                if (!selectCompressVideoActivity3.isFinishing() && !selectCompressVideoActivity3.isDestroyed()) {
                    fragments.clear();
                    fragments.addAll(src);
                    selectCompressVideoActivity3.pagerAdapter.notifyDataSetChanged();
                    // When a video picker exists, an empty list shows its empty view and hides the
                    // recycler view. A non-empty list does the reverse.
                    if (selectCompressVideoActivity3.videoPicker != null) {
                        final boolean empty = fragments.isEmpty();
                        selectCompressVideoActivity3.videoPicker.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                        selectCompressVideoActivity3.videoPicker.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                    }
                    fragments.size();
                }
            }
            break;
            
            // Switches the view to a new SurfaceTexture. A Surface is made from the texture, both
            // are stored on the view, and the Surface is handed to each listener's player.
            case 28: {
                final SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) target;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                final SurfaceTexture oldTexture = sphericalGLSurfaceView.g;
                final Surface oldSurface = sphericalGLSurfaceView.h;
                final Surface surface = new Surface(surfaceTexture);
                sphericalGLSurfaceView.g = surfaceTexture;
                sphericalGLSurfaceView.h = surface;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the loop do not disturb it.
                for (final VideoSurfaceListener listener : (CopyOnWriteArrayList<VideoSurfaceListener>) sphericalGLSurfaceView.a) {
                    listener.player.setVideoSurface(surface);
                }
                // The old texture and surface are released only after the players have been moved
                // to the new surface. This way no player is pointed at a released surface during
                // the switch.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
            }
            break;
            
            // Any kind outside 0 to 28 lands here, so target and payload must then be a StyleCpt
            // and its style model.
            default:
                StyleCpt.i((StyleCpt) target, (com.mbridge.msdk.config.component.style.model.b)payload);
            break;
        }
    }
}
