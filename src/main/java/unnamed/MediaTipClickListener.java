package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;

/**
 * Buttons of the video player's dialogs. 0: restore the video to the gallery (the dialog closes
 * and MediaActionTask 3 moves the file out of the private album). 1: the delete dialog is
 * cancelled. 2: the restore dialog is cancelled.
 */
public final class MediaTipClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;
    public final byte kind;

    public MediaTipClickListener(VideoPlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                dismiss(activity.revertDialog);
                new Thread(new MediaActionTask(activity, System.currentTimeMillis(), (byte) 3)).start();
                return;
            case 1:
                dismiss(activity.deleteDialog);
                return;
            default:
                dismiss(activity.revertDialog);
        }
    }
}
