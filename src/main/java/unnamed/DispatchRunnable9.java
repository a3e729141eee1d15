/*
 * Runs one deferred action, chosen by an opcode byte, so that one Runnable class can carry many
 * different tasks onto executors, new threads or the UI thread. Each instance holds a target and
 * an argument whose real types depend on the opcode and are cast inside run(). Some branches chain
 * work: a background branch builds data and then posts a new instance with a follow-up opcode to
 * the UI thread, or starts a named thread that runs a follow-up opcode. Many other branches only
 * hand target and argument to a static helper in an imported library.
 */
package unnamed;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.ironsource.Y8;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.mbridge.msdk.config.component.style.StyleCpt;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;
import com.daldato.cloneapp.videotools.VideoCompressActivity;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.services.ads.UnityAdsImplementation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable9 implements Runnable {

    /**
     * Chooses the branch in run(); values 0 to 28 have their own case, and any other value falls
     * to the default branch.
     */
    public final byte opcode;

    /**
     * Target and argument are typed as Object and cast per opcode, so a pair that does not match
     * its opcode fails with ClassCastException only when run() executes.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable9(Object target, Object argument, byte opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Copied to a local once so the switch reads a single value.
        byte opcode = this.opcode;

        switch (opcode) {

            case 0: {
                StyleCpt.h((StyleCpt) this.target, (View) this.argument);
                return;
            }

            case 1: {
                // The consumer is read from the AtomicReference when the task runs, not when it is
                // created, so whichever consumer is stored at that moment receives the new event.
                SessionHolder h = (SessionHolder) this.target;
                AtomicReference r = (AtomicReference) this.argument;
                EventConsumer cb = (EventConsumer) r.get();
                SessionEvent event = new SessionEvent(h);
                cb.accept(event);
                return;
            }

            case 2: {
                SystemFloatWindow h = (SystemFloatWindow) this.target;
                ArrayList list = (ArrayList) this.argument;
                MultiViewTypeAdapter adapter = (MultiViewTypeAdapter) h.migrationVersions;
                // With no adapter attached, the new list is dropped and nothing is shown.
                if (adapter != null) {
                    ArrayList<Object> items = (ArrayList<Object>) adapter.items;
                    // The adapter's backing list is replaced in place, clear then addAll, so the
                    // adapter keeps the same list object and one full refresh redraws it.
                    items.clear();
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                return;
            }

            case 3: {
                TTAppEventLogger.i((TTAppEventLogger) this.target, (TTAppEventLogger.FlushReason) this.argument);
                return;
            }

            case 4: {
                AdSession h = (AdSession) this.target;
                AdRequest session = (AdRequest) this.argument;

                AdRequest current = h.currentRequest;
                // Compared by identity: a finishing request clears the stored request and response
                // only if it is still the current one, so a stale request cannot wipe out a newer
                // one.
                if (current != null && current == session) {
                    h.currentRequest = null;
                    h.currentResponse = null;
                }

                // Any pending task is cancelled and dropped whether or not the request matched.
                Cancelable task = h.pendingTask;
                if (task != null) {
                    task.cancel();
                    h.pendingTask = null;
                }
                return;
            }

            case 5: {
                UnityAdsImplementation.b((IUnityAdsLoadListener) this.target, (String) this.argument);
                return;
            }

            case 6: {
                VideoCompressActivity activity = (VideoCompressActivity) this.target;
                File root = (File) this.argument;

                // Stays empty, but is still sorted and posted, when the directory cannot be listed
                // or listing throws.
                ArrayList<CompressFileItem> result = new ArrayList<>();

                try {
                    // listFiles returns null when root is not a readable directory, which the null
                    // check below covers.
                    File[] files = root.listFiles(new MediaFileFilter((byte) 2));

                    if (files != null) {
                        for (File file : files) {
                            CompressFileItem item = new CompressFileItem();
                            item.path = file.getAbsolutePath();
                            item.name = file.getName();
                            item.size = file.length();
                            item.lastModified = file.lastModified();
                            result.add(item);
                        }
                    }

                } catch (Exception ignored) {
                }

                Collections.sort(result, new CompressFileComparator((byte) 26));

                // The file scan runs off the UI thread; the sorted list is handed to opcode 7,
                // which updates views on the UI thread.
                activity.runOnUiThread(
                        new DispatchRunnable9(activity, result, (byte) 7)
                );

                return;
            }

            case 7: {
                VideoCompressActivity activity = (VideoCompressActivity) this.target;
                ArrayList<CompressFileItem> newList = (ArrayList<CompressFileItem>) this.argument;

                ArrayList<Object> items = activity.items;

                // The activity may have closed while files were being scanned, so views are
                // touched only while it is alive.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    items.clear();
                    items.addAll(newList);

                    activity.queueHelper.notifyDataSetChanged();
                    activity.updateEmptyState();

                    // A set paused flag is cleared once, and the pager then moves smoothly to page
                    // index 1, so this jump happens on a single refresh only.
                    if (activity.paused) {
                        activity.paused = false;
                        activity.binding
                                .viewPager.setCurrentItem(1, true);
                    }
                }

                return;
            }

            case 8: {
                VideoCompressActivity activity = (VideoCompressActivity) this.target;
                CompressFileItem item = (CompressFileItem) this.argument;

                // File.delete returns false instead of throwing on failure; that flag is passed to
                // the UI thread with opcode 1 of FileDeleteResult.
                boolean result = new File(item.path).delete();

                activity.runOnUiThread(
                        new FileDeleteResult(activity, result, (byte) 1)
                );

                return;
            }

            case 9: {
                ActionRunnable actionRunnable = (ActionRunnable) this.target;
                String str = (String) this.argument;
                // Broadcasts the deleted media path under the "path" extra, sent through the
                // activity held by the action runnable.
                Intent intent = new Intent("ACTION_MEDIA_DELETE");
                intent.putExtra("path", str);

                VideoPlayerActivity activity = (VideoPlayerActivity) actionRunnable.secondary;
                activity.sendBroadcast(intent);
                return;
            }

            case 10: {
                DatabaseHolder holder = (DatabaseHolder) this.target;
                RateConfig pair = (RateConfig) this.argument;
                ServiceHolder s = (ServiceHolder) holder.service;

                PlaybackController controller = s.controller;
                // The new value is stored before event 25 is posted, so listeners that handle the
                // event read the updated value.
                controller.currentPair = pair;

                controller.eventDispatcher
                        .postEvent(25, new VideoSizeChangedEvent(pair));

                return;
            }

            case 11: {
                DatabaseHolder h = (DatabaseHolder) this.target;
                PendingRequest r = (PendingRequest) this.argument;

                // The empty synchronized block only acquires and releases r's monitor, so this
                // thread waits for any thread currently holding that lock before it goes on.
                synchronized (r) {
                }

                ServiceHolder s = (ServiceHolder) h.service;
                PlaybackController controller = s.controller;
                SessionManager sessionManager = controller.sessionManager;

                // The session is looked up from the current period id in the manager's state, and
                // event 1020 is then dispatched to it with a follow-up task for r.
                Session session = sessionManager.obtainSession(
                        (MediaSourceFactory) sessionManager.state.currentPeriodId);

                sessionManager.dispatchEvent(session, 1020,
                        new SessionRunnable(session, r, (byte) 13));

                return;
            }

            case 12: {
                DatabaseHolder h = (DatabaseHolder) this.target;
                PlayerListener event = (PlayerListener) this.argument;

                ServiceHolder s = (ServiceHolder) h.service;
                PlaybackController mc = s.controller;
                mc.listeners.add(event);
                return;
            }

            case 13: {
                LockHolder wakeLockManager = (LockHolder) this.target;
                AtomicBoolean enabled = (AtomicBoolean) this.argument;

                FailureCallback h = (FailureCallback) wakeLockManager.lockManager;
                // A new named thread is started only when the flag is true at this moment; opcode
                // 14 checks the flag again because it may change before that thread runs.
                if (enabled.get()) {
                    Thread thread = new Thread(
                            new DispatchRunnable9(h, enabled, (byte) 14),
                            "ExoPlayer:WakeLockManager"
                    );
                    thread.start();
                }

                return;
            }

            case 14: {
                FailureCallback h = (FailureCallback) this.target;
                AtomicBoolean enabled = (AtomicBoolean) this.argument;

                // The flag is re-checked while holding the lock owner's monitor, so the release
                // cannot interleave with other code synchronized on the same object, and a missing
                // wake lock is skipped.
                synchronized (h) {
                    if (enabled.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) h.wakeLock;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }

            case 15: {
                LockHolder wifiLockManager = (LockHolder) this.target;
                AtomicBoolean enabled = (AtomicBoolean) this.argument;

                DatabaseHelper h = (DatabaseHelper) wifiLockManager.lockManager;
                // Same pattern as opcodes 13 and 14, applied to the Wi-Fi lock: a new thread is
                // started only while the flag is true.
                if (enabled.get()) {
                    Thread thread = new Thread(
                            new DispatchRunnable9(h, enabled, (byte) 16),
                            "ExoPlayer:WifiLockManager"
                    );
                    thread.start();
                }
                return;
            }

            case 16: {
                DatabaseHelper h = (DatabaseHelper) this.target;
                AtomicBoolean enabled = (AtomicBoolean) this.argument;

                // Holds the owner's monitor and re-checks the flag before releasing the Wi-Fi
                // lock, and does nothing when no lock is held.
                synchronized (h) {
                    if (enabled.get()) {
                        WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) h.wifiLock;
                        if (wifiLock != null) {
                            wifiLock.release();
                        }
                    }
                }
                return;
            }

            case 17: {
                Y8.d((Y8) this.target, (Set) this.argument);
                return;
            }

            case 18: {
                Y8.c((Y8) this.target, (LevelPlayImpressionDataListener) this.argument);
                return;
            }

            case 19: {
                com.mbridge.msdk.config.component.info.provider.subprovider.a.a(
                        (com.mbridge.msdk.config.component.info.provider.subprovider.a) this.target,
                        (com.mbridge.msdk.config.component.info.provider.listener.a) this.argument
                );
                return;
            }

            case 20: {
                com.applovin.impl.adview.a.a(
                        (com.applovin.impl.adview.a) this.target,
                        (MotionEvent) this.argument
                );
                return;
            }

            case 21: {
                com.mbridge.msdk.config.manager.a.h(
                        (com.mbridge.msdk.config.manager.callback.a) this.target,
                        (HashMap) this.argument
                );
                return;
            }

            case 22: {
                com.applovin.impl.adview.a.s(
                        (com.applovin.impl.adview.a) this.target,
                        (WebView) this.argument
                );
                return;
            }

            case 23: {
                com.applovin.impl.adview.a.o(
                        (com.applovin.impl.adview.a) this.target,
                        (AppLovinAd) this.argument
                );
                return;
            }

            case 24: {
                com.ironsource.ae.i(
                        (com.ironsource.ae) this.target,
                        (IronSourceError) this.argument
                );
                return;
            }

            case 25: {
                com.vungle.ads.internal.session.b.a(
                        (File) this.target,
                        (String) this.argument
                );
                return;
            }

            case 26: {
                com.applovin.impl.sdk.nativeAd.b.e(
                        (com.applovin.impl.sdk.nativeAd.b) this.target,
                        (AppLovinNativeAdImpl) this.argument
                );
                return;
            }

            case 27: {
                com.applovin.impl.mediation.b.a(
                        (com.applovin.impl.mediation.b) this.target,
                        (com.applovin.impl.g3) this.argument
                );
                return;
            }

            case 28: {
                com.applovin.impl.mediation.c.a(
                        (com.applovin.impl.mediation.c) this.target,
                        (com.applovin.impl.g3) this.argument
                );
                return;
            }

            default: {
                // Runs for every opcode outside 0 to 28, so an unexpected opcode ends up here and
                // fails on the casts below unless its objects happen to match.
                com.vungle.ads.internal.platform.c.a(
                        (com.vungle.ads.internal.platform.c) this.target,
                        (com.vungle.ads.internal.network.w) this.argument
                );
            }
        }
    }
}
