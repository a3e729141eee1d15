package unnamed;

import android.app.AlertDialog;
import android.util.Log;

import java.io.IOException;

/**
 * Kind 4: the listener of a resource update download (ResUpdateUtil.startDownload): its progress
 * dialog, the screen's router, the update's event name and the listener told when it is done.
 * The code also uses the name for a loader whose purchase state reports failures.
 */
public final class EmojiCompatMetadataRepo {
    public final AlertDialog dialog;
    public final ActivityRouter router;
    public final String event;
    public final ResultListener listener;
    public final byte kind;
    public Object purchaseState;

    public EmojiCompatMetadataRepo(AlertDialog dialog, ActivityRouter router, String event, ResultListener listener, byte kind) {
        this.dialog = dialog;
        this.router = router;
        this.event = event;
        this.listener = listener;
        this.kind = kind;
    }

    /** The download failed: its progress dialog closes. */
    public void b(IOException e) {
        Log.w("ResUpdate", event, e);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
