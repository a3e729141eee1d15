/*
 * A Runnable that holds one target object and one boolean, and whose run picks an action by a kind
 * byte fixed at construction. The actions are: comparing a fetched version number with the
 * installed version code, clearing its own flag, filling storage size labels, toggling a router's
 * enabled state, lowering the volume and scheduling a follow-up, setting a display mode, reporting
 * a custom click, updating a default data collection state, or setting a player's mute state. Each
 * branch casts the target to its own expected type, so kind and target must be paired correctly or
 * run throws ClassCastException.
 */
package unnamed;

import android.media.AudioManager;
import android.text.format.Formatter;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.daldato.cloneapp.AboutUsActivity;
import com.daldato.cloneapp.PlugAppInfoActivity;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;

import java.util.Objects;

import org.json.JSONObject;

public final class DeferredTask2 implements Runnable {

    public final Object target;
    /**
     * Not final because kind 1 clears it, and its meaning differs per kind.
     */
    public boolean flag;
    /**
     * Values 0 to 7 have their own branches, and every other value falls through to the default
     * player-mute branch.
     */
    public final byte kind;

    /**
     * Kind 1; flag starts false here, and running only sets it false again.
     */
    public DeferredTask2(AspectRatioFrameLayout layout) {
        this.kind = 1;
        this.target = layout;
    }

    /**
     * The null check throws at construction, before the target is stored, instead of failing later
     * inside run.
     */
    public DeferredTask2(DataSource dataSource, boolean flag2) {
        this.kind = 7;
        this.flag = flag2;
        Objects.requireNonNull(dataSource);
        this.target = dataSource;

    }

    /**
     * The caller must match kind to target, for example kind 0 with an AboutUsActivity, or kind 2
     * with a WebViewSaveTask whose activity is a PlugAppInfoActivity.
     */
    public DeferredTask2(Object target, boolean flag, byte kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Any nonzero int becomes true, so 2 gives true and 0 gives false.
     */
    public DeferredTask2(VideoPlayerActivity activity, int flag) {
        this.kind = 4;
        this.target = activity;
        this.flag = flag != 0;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Fetch the published version code and report whether an update is available.
                NetResponse resp = null;
                try {
                    NetClient client = (NetClient) HttpManager.getInstance().payload;
                    GetRequestBuilder builder = new GetRequestBuilder();
                    builder.setUrl("https://updates.example/update.json");
                    builder.prepare();
                    GetRequest request = builder.build();
                    resp = new NetCall(client, request).execute();
                    // An unsuccessful response or a missing body goes to the error result.
                    if (resp.isSuccessful() && resp.body != null) {
                        String body = resp.body.string();
                        // A missing "v" yields -1, and a value of 0 or below is reported as an
                        // error, the same as a failed request.
                        int version = ToastUtil2.optInt(new JSONObject(body), "v", -1);
                        AboutUsActivity activity = (AboutUsActivity) this.target;
                        boolean f = this.flag;
                        if (version <= 0) {
                            activity.showUpdateResult(f, false, true);
                        } else {
                            // A remote version of 42 against an installed 41 reports an update,
                            // while equal versions report none; a missing package ends in the
                            // catch block as an error.
                            int vc = activity.getPackageManager()
                                    .getPackageInfo(((AboutUsActivity) this.target).getPackageName(), 0).versionCode;
                            ((AboutUsActivity) this.target).showUpdateResult(this.flag, version > vc, false);
                        }
                    } else {
                        ((AboutUsActivity) this.target).showUpdateResult(this.flag, false, true);
                    }
                } catch (Exception ex) {
                    ((AboutUsActivity) this.target).showUpdateResult(this.flag, false, true);
                } finally {
                    // Runs on every path, so the response is closed even when parsing throws after
                    // execute.
                    if (resp != null) {
                        resp.close();
                    }
                    // The checking marker is cleared only for a flagged run and is otherwise left
                    // as it was.
                    if (this.flag) {
                        ((AboutUsActivity) this.target).checkingUpdate = false;
                    }
                }
                return;

            case 1:
                this.flag = false;
                return;

            case 2:

                PlugAppInfoActivity activity2 = (PlugAppInfoActivity) ((WebViewSaveTask) this.target).activity;
                String cacheText = Formatter.formatFileSize(activity2, activity2.cacheSize);
                String appText = Formatter.formatFileSize(activity2, activity2.dataSize);
                // total = cache + app data
                String memText = Formatter.formatFileSize(activity2, activity2.cacheSize + activity2.dataSize);
                activity2.binding.cacheSizeText.setText(cacheText);
                activity2.binding.dataSizeText.setText(appText);
                activity2.binding.totalSizeText.setText(memText);
                activity2.setForceStopEnabled(this.flag);
                return;

            case 3:
                NetworkCallbackImpl callback = (NetworkCallbackImpl) this.target;
                boolean on = this.flag;
                DoubleBits.ensureLoaded();
                ActivityRouter router = (ActivityRouter) callback.router;
                // The listener is told only on a real change, and an equal value returns without
                // notifying it.
                if (router.enabled != on) {
                    router.enabled = on;
                    ((EnabledStateListener) router.source).setEnabled(on);
                    return;
                }
                return;

            case 4:
                VideoPlayerActivity c3 = (VideoPlayerActivity) this.target;
                // Stays -1 if the audio service or the volume lookup throws, and that -1 is still
                // handed to the scheduled task.
                int currentVol = -1;
                try {
                    c3.audioManager = (AudioManager) c3.getSystemService("audio");
                    currentVol = c3.audioManager.getStreamVolume(3);
                    // A level of 7 is lowered to 3, while a level of 2 is left alone; either way
                    // the original level is passed on.
                    if (currentVol > 3) {
                        c3.audioManager.setStreamVolume(3, 3, 0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                AdLoadHost.getInstance().schedule(c3, new ScanBuffer(this, currentVol, (byte) 9));
                return;

            case 5:
                DisplayController n = (DisplayController) this.target;
                n.setDisplayMode(this.flag);
                return;

            case 6:
                Constants c4 = (Constants) this.target;
                boolean u = this.flag;
                AdViewContainer ad4 = c4.ad;
                // Without an associated ad, only an error is logged and no click is reported.
                if (ad4 == null) {
                    zzo.zzd("Ad should be associated with an ad view before calling recordCustomClickGesture()");
                    return;
                }
                c4.reporter.report(null, ad4.getAdView(), c4.ad.zzh(), c4.ad.zzi(), u, c4.getTouchData(), 0);
                return;

            case 7:
                DataSource ds = (DataSource) this.target;
                AnalyticsStore storage = (AnalyticsStore) ds.store;
                // Read before the change so the checks below can tell whether the effective state
                // moved.
                boolean previous = storage.isCollectionEnabled();
                // A null default counts as false.
                boolean wasDefault = storage.defaultCollectionState != null && storage.defaultCollectionState;
                storage.defaultCollectionState = this.flag;
                // Logs a duplicate but still continues to the checks below.
                if (wasDefault == this.flag) {
                    // Duplicate setting
                    AnalyticsLogger logger = storage.logger;
                    AnalyticsStore.ensureLogger(logger);
                    logger.infoLogger.logState(this.flag, "Default data collection state already set to");
                }
                // Warns when the effective state did not change, or when it disagrees with the new
                // default, for example if it was true before, flag is false, and it stays true.
                if (storage.isCollectionEnabled() == previous
                        || storage.isCollectionEnabled() != (storage.defaultCollectionState != null && storage.defaultCollectionState)) {
                    AnalyticsLogger logger = storage.logger;
                    AnalyticsStore.ensureLogger(logger);
                    logger.warnLogger.logMismatch(this.flag, previous, "Default data collection is different than actual status");
                }
                // Refreshes in every case, whether or not a log was written.
                ds.refresh();
                return;

            default:
                PlayerHandle p = (PlayerHandle) this.target;
                boolean m = this.flag;
                PlayerView playerView = ((SurfaceCallback) p.surface).playerView;
                // The event is posted and flushed only when the mute state actually changes.
                if (playerView.muted != m) {
                    playerView.muted = m;
                    playerView.dispatcher.postEvent(23, new FlagChangedEvent(m));
                    playerView.dispatcher.flushEvents();
                }
                return;
        }
    }
}
