package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.UserActivity;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;

/**
 * A request of the points page run on the main thread, by kind: 0 open the video downloader, 1 show
 * the wait dialog, 2 open the user centre, 3 close the page, 4 ask the user to sign in inside the
 * clone, 5 close the message dialog shown just before it was made.
 */
public final class PointsPageRequestRunnable implements Runnable {
    public final JsBridge2 bridge;
    public final byte kind;
    /** Kind 5: the message dialog ToastUtil opened last when this was made. */
    private final AlertDialog dialog = ToastUtil.dialog;

    public PointsPageRequestRunnable(JsBridge2 bridge, byte kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        JiFenWebViewActivity activity = bridge.activity;
        if (activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, DownloadVideoActivity.class));
                return;
            case 1:
                AppLogger.showProgress(activity, null, true);
                return;
            case 2:
                activity.startActivity(new Intent(activity, UserActivity.class));
                return;
            case 3:
                activity.finish();
                return;
            case 4:
                ToastUtil2.show(activity.getString(R.string.clone_added_please_login));
                return;
            default:
                ToastUtil.dismissDialog(dialog);
        }
    }
}
