/*
 * Runs a deferred update whose target and branch are fixed by a byte tag, applying one stored
 * boolean to the target when run() is called. Tags 0 to 2 push the flag into an event controller,
 * a camera control state or a recorder controller. Tags 3 and 4 report a compression or download
 * result to the live screens that listen for it. Tags 5 to 8 and the default case hand the target
 * and flag to static methods of ad libraries or a WebView handler. The target must match the type
 * its tag's branch casts to, or run() throws ClassCastException.
 */
package unnamed;

import android.webkit.WebView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.GifMakeActivity;
import com.daldato.cloneapp.videotools.VideoCompressActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DispatchRunnable3 implements Runnable {

    /**
     * The flag applied to the target; for tags 3 and 4 it is the task's success result.
     */
    public final boolean enabled;
    /**
     * Picks the branch in run(); values 0 to 8 each have a case, and any other value reaches the
     * default branch, which casts the target to WebView.
     */
    public final byte tag;
    public final Object target;

    /**
     * Tag-3 constructor: it keeps only the manager and the success flag.
     */
    public DispatchRunnable3(VideoCompressionManager videoCompressionManager, CompressTask compressTask, boolean success, String error) {
        this.tag = 3;
        this.target = videoCompressionManager;
        this.enabled = success;
    }

    /**
     * Tag-4 constructor: it keeps only the queue and the success flag.
     */
    public DispatchRunnable3(DownloadQueue downloadQueue, DownloadTask downloadTask, boolean success) {
        this.tag = 4;
        this.target = downloadQueue;
        this.enabled = success;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case (byte) 0:
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.target;
                boolean flagEnabled = this.enabled;
                StateHolder stateHolder = (StateHolder) multiTypeHolder.secondary;
                String str = PlayerUtil.value;
                EventController eventController = stateHolder.controller;
                // The flag is stored and event 23 is sent only when the value changes, so posting
                // the same value twice notifies listeners once.
                if (eventController.enabled != flagEnabled) {
                    eventController.enabled = flagEnabled;
                    eventController.listeners.send(23, new FlagEventCallback(flagEnabled, (byte) 1));
                }
                return;
            case (byte) 1:
                CameraControlState fileEntry2 = (CameraControlState) this.target;
                boolean active = this.enabled;
                // Only a real change of the active state does anything; a repeated value returns
                // at once.
                if (fileEntry2.active != active) {
                    fileEntry2.active = active;
                    // On becoming inactive, a waiting completer is failed with
                    // InactiveControlException and then cleared, so it is failed at most once.
                    if (!active) {
                        InactiveControlException inactiveException = new InactiveControlException("The camera control has became inactive.");
                        FutureCompleter callback3 = (FutureCompleter) fileEntry2.callback;
                        if (callback3 != null) {
                            callback3.setException(inactiveException);
                            fileEntry2.callback = null;
                            return;
                        }
                        return;
                    } else if (fileEntry2.pending) {
                        // Build the completer/future pair and schedule the session config update on the camera executor
                        CameraSession cameraSession = (CameraSession) fileEntry2.session;
                        FutureCompleter completer = new FutureCompleter();
                        completer.result = new PendingResult();
                        SafeFuture safeFuture = new SafeFuture(completer);
                        completer.future = safeFuture;
                        // The tag holds the resolver class until execute() accepts the task, and
                        // only then becomes the operation name.
                        completer.tag = SessionUpdateResolver.class;
                        try {
                            cameraSession.executor.execute(new CameraTask(cameraSession, completer, (byte) 16));
                            completer.tag = "updateSessionConfigAsync";
                        } catch (Exception e) {
                            // If the executor rejects the task, the future is failed with that
                            // exception, so the listener added below still runs.
                            safeFuture.fail(e);
                        }
                        // FlushTask (variant 12) runs on the control's SerialExecutor once the
                        // update future completes, whether it succeeded or failed.
                        StringUtils3.wrapFuture(safeFuture).addListener(new FlushTask(fileEntry2, (byte) 12), (SerialExecutor) fileEntry2.executor);
                        // Clearing pending means the next activation does not start another config
                        // update unless pending is set again.
                        fileEntry2.pending = false;
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case (byte) 2:
                Controller controller = (Controller) this.target;
                boolean recording = this.enabled;
                controller.recording = recording;
                // Release happens only when recording turns on while the controller's state is 4;
                // for example recording=true with state 3 only stores the flag.
                if (recording && controller.state == 4) {
                    controller.release(false);
                    return;
                }
                return;
            case (byte) 3:
                VideoCompressionManager videoCompressionManager = (VideoCompressionManager) this.target;
                boolean compressSucceeded = this.enabled;
                // Screens that are finishing or destroyed are skipped, so no toast or state change
                // reaches a dead activity.
                for (TaskListener taskListener : videoCompressionManager.getListeners()) {
                    VideoCompressActivity videoCompressActivity = taskListener.activity;
                    if (!videoCompressActivity.isFinishing() && !videoCompressActivity.isDestroyed()) {
                        if (!compressSucceeded) {
                            ToastUtil2.show(videoCompressActivity.getString(R.string.compress_failed));
                        } else if (VideoCompressionManager.instance.snapshotTasks().isEmpty()) {
                            int defaultState = VideoCompressActivity.DEFAULT_STATE;
                            if (videoCompressActivity.binding.viewPager.getCurrentItem() == 0) {
                                videoCompressActivity.paused = true;
                            }
                        }
                    }
                }
                return;
            case (byte) 4:
                DownloadQueue downloadQueue = (DownloadQueue) this.target;
                boolean downloadSucceeded = this.enabled;
                // A CopyOnWriteArrayList iterator walks a snapshot, so screens added or removed
                // while looping do not throw ConcurrentModificationException.
                Iterator<GifMakeActivity> it = ((CopyOnWriteArrayList<GifMakeActivity>) downloadQueue.activities).iterator();
                while (it.hasNext()) {
                    GifMakeActivity gifMakeActivity = it.next();
                    if (!gifMakeActivity.isFinishing() && !gifMakeActivity.isDestroyed()) {
                        // A fresh task snapshot is taken for each live screen and used both for
                        // the tab check and for the list refresh.
                        ArrayList snapshot = DownloadQueue.store.snapshot();
                        // The tab switch is flagged only on success with an empty task list while
                        // the first page is shown.
                        if (downloadSucceeded && snapshot.isEmpty() && gifMakeActivity.binding.viewPager.getCurrentItem() == 0) {
                            gifMakeActivity.pendingTabSwitch = true;
                        }
                        // The task list and finished GIFs are refreshed on both success and
                        // failure.
                        gifMakeActivity.updateTaskList(snapshot);
                        gifMakeActivity.loadDoneGifs();
                    }
                }
                return;
            case (byte) 5:
                // Tags 5 to 8 pass the target and flag straight to a library method and do nothing
                // else.
                com.applovin.impl.adview.a.b((com.applovin.impl.adview.a) this.target, this.enabled);
                return;
            case (byte) 6:
                com.mbridge.msdk.system.a.c((com.mbridge.msdk.system.a) this.target, this.enabled);
                return;
            case (byte) 7:
                com.ironsource.o9.c((com.ironsource.o9) this.target, this.enabled);
                return;
            case (byte) 8:
                com.applovin.impl.q4.k((com.applovin.impl.q4) this.target, this.enabled);
                return;
            default:
                // Every tag without its own case lands here, so the target must then be a WebView.
                com.applovin.impl.t8.c((WebView) this.target, this.enabled);
                return;
        }
    }

    /**
     * General constructor; note the order target, flag, tag, unlike the field order.
     */
    public DispatchRunnable3(Object target, boolean enabled, byte tag) {
        this.tag = tag;
        this.target = target;
        this.enabled = enabled;
    }
}
