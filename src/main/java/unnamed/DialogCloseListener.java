package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.daldato.cloneapp.SubVipActivity;
import com.daldato.cloneapp.videotools.GifMakeActivity;
import com.daldato.cloneapp.videotools.SelectCompressVideoActivity;

/**
 * Buttons that close something or start from a list. 15: a GIF task's button (target is the
 * DownloadTask): a task that failed or waits for a retry is queued again. 16: the GIF maker's
 * "select video" (target is the page adapter of GifMakeActivity): the video picker opens
 * (result 2301). 26: the compress picker's "from gallery" (adapter of SelectCompressVideoActivity):
 * the system picker opens. 29: the VIP screen's "view all": the VIP benefits sheet opens. Any other kind: the APK upload list
 * dialog (target is its CompressFileViews) closes and stops listening to the upload queue.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public DialogCloseListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 15: {
                DownloadTask task = (DownloadTask) target;
                DownloadQueue queue = DownloadQueue.INSTANCE;
                if (queue.currentTask == task) {
                    return;
                }
                task.retryPending = false;
                task.start();
                queue.notifyListeners();
                queue.dispatch();
                return;
            }
            case 16: {
                GifMakeActivity activity = (GifMakeActivity) ((DetectVideoAdapter) target).host;
                activity.startActivityForResult(new Intent(activity, SelectCompressVideoActivity.class), 2301);
                return;
            }
            case 26: {
                SelectCompressVideoActivity activity = (SelectCompressVideoActivity) ((DetectVideoAdapter) target).host;
                if (activity.pickVideoLauncher != null) {
                    activity.pickVideoLauncher.launch("video/*");
                }
                return;
            }
            case 29:
                DialogHolder.showVipBenefitsSheet((SubVipActivity) target);
                return;
            default: {
                CompressFileViews views = (CompressFileViews) target;
                Dialog dialog = (Dialog) views.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ApkUploadQueue task = (ApkUploadQueue) views.requestTask;
                if (task != null && views.dismissCallback != null) {
                    task.removeListener((UploadQueueListener) views.dismissCallback);
                }
            }
        }
    }
}
