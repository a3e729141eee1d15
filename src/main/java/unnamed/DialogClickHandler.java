/*
 * Dispatches one dialog button click to one of several actions chosen by the kind byte given at
 * construction, and casts the stored target to the type that action expects. Kinds 0 to 2 are
 * handled here. Kind 0 opens an activity. Kinds 1 and 2 cancel or remove a queued GIF or
 * compression task, and a task that is running has its FFmpeg session cancelled first. Kinds 3 and
 * 4, and any other value, pass the target, dialog and button index to external handlers.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.daldato.cloneapp.videotools.GifMakeActivity;
import com.daldato.cloneapp.videotools.VideoCompressActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; the target must match the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final byte kind;
    public final Object target;

    public DialogClickHandler(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        FfmpegResult gifSession;
        FfmpegTask compressSession;
        byte kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0: {
                Activity activity = (Activity)target;
                // The dialog is dismissed before the launch, and a launch failure is only printed,
                // so the click never throws from here.
                dialog.dismiss();
                try {
                    activity.startActivity(new Intent(activity, JiFenWebViewActivity.class));
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 1: {
                int defaultValue = GifMakeActivity.DEFAULT_VALUE;
                DownloadTask task = (DownloadTask)target;
                DownloadQueue instance = DownloadQueue.instance;
                // Only the task currently in progress has a session to stop; a waiting task is
                // just removed from the queue.
                if(instance.current == task) {
                    task.cancelled = true;
                    gifSession = GifSizeHelper.sessionRunning;
                    if(gifSession != null) {
                        FFmpegKitConfig.nativeFFmpegCancel(gifSession.sessionId);
                        // When a session is cancelled, this method leaves the task in the queue
                        // and does not clear current.
                        return;
                    }
                    instance.current = null;
                }

                instance.remove(task);
                return;
            }
            case 2: {
                int defaultState = VideoCompressActivity.DEFAULT_STATE;
                CompressTask task = (CompressTask)target;
                VideoCompressionManager videoCompressionManager = VideoCompressionManager.instance;
                // Same pattern as the GIF queue, except that currentTask is not cleared here when
                // no session is active.
                if(videoCompressionManager.currentTask == task) {
                    task.cancelled = true;
                    compressSession = MediaUtils.currentSession;
                    if(compressSession != null) {
                        FFmpegKitConfig.nativeFFmpegCancel(compressSession.sessionId);
                        return;
                    }
                }

                videoCompressionManager.removeTask(task);
                return;
            }
            case 3: {
                com.applovin.impl.t3.e((com.applovin.impl.t3)target, dialog, which);
                return;
            }
            case 4: {
                com.applovin.impl.v0.d((Uri)target, dialog, which);
                return;
            }
            default: {
                com.vungle.ads.internal.presenter.w.a(((com.vungle.ads.internal.presenter.w)target), dialog, which);
            }
        }
    }
}
