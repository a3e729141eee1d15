/*
 * On success, logs the task's result under the RemoteConfig tag at debug level; on failure, logs a
 * warning with the task's exception.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Kind 13: logs how the start-up remote config fetch-and-activate ended. */
public final class CompleteListener implements OnCompleteListener {
    public final int kind;

    /**
     * The byte argument is widened to int when stored.
     */
    public CompleteListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) Log.d("RemoteConfig", "activated: " + task.getResult());
        else Log.w("RemoteConfig", "fetch failed", task.getException());
    }
}
