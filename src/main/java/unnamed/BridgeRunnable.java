package unnamed;

import android.content.Intent;

import com.daldato.cloneapp.AccountLoginActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.welrovex.chaosapp.activity.WebViewActivity;

/** JsBridge calls run on the web screen's thread: 0 close the page, 1 account login, 2 video downloader. */
public final class BridgeRunnable implements Runnable {
    public final JsBridge bridge;
    public final byte kind;

    public BridgeRunnable(JsBridge bridge, byte kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WebViewActivity activity = bridge.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // the page reloads when the login screen answers RESULT_OK for 9527
                activity.startActivityForResult(new Intent(activity, AccountLoginActivity.class), 9527);
                return;
            default:
                activity.startActivity(new Intent(activity, DownloadVideoActivity.class));
        }
    }
}
