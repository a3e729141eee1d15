package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.daldato.cloneapp.MainActivity;

/**
 * The main screen's handlers. Message 9898 (kind 0) ends the "press back again to exit" window:
 * the next back press counts as a first one again. Message 110 (kind 1), sent 5 s after the memory
 * clean shows its result, closes the clean dialog.
 */
public final class ActivityHandler extends Handler {
    public final MainActivity activity;
    public final byte kind;

    public ActivityHandler(MainActivity activity, Looper looper, byte kind) {
        super(looper);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 0 && msg.what == 9898) {
            activity.exitPressed = false;
        } else if (kind == 1 && msg.what == 110 && activity.cleanDialog != null) {
            activity.cleanDialog.dismiss();
        }
    }
}
