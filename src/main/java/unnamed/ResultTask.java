package unnamed;

import android.app.Activity;

import java.util.concurrent.Callable;

/**
 * Kind 3: posted to the UI thread when a guarded wait for an activity result completes; the
 * waiting screen returns that result and closes. Kind 0: wraps a computation run by a task
 * (ActionRunnable2 kind 14 completes a TaskCompletionSource with compute()).
 */
public final class ResultTask implements Runnable {
    public final byte kind;
    public final Object owner;
    public final int value;

    public ResultTask(Object owner, int value, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    public ResultTask(Callable callable) {
        this.kind = 0;
        this.owner = callable;
        this.value = 0;
    }

    public Object compute() throws Exception {
        return ((Callable) this.owner).call();
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3: {
                Activity activity = ((TimeoutGuard) ((ApkUploadHelper) this.owner).target).host.activity;
                activity.setResult(this.value);
                activity.finish();
                return;
            }
            default:
                try {
                    compute();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
