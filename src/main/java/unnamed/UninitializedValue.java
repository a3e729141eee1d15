package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The marker a lazy value holds before its first computation (INSTANCE, also read as VALUE); kind 25
 * listens for the start-up push token request and logs how it ended.
 */
public final class UninitializedValue implements OnCompleteListener {
    public static final UninitializedValue INSTANCE = new UninitializedValue((byte) 0);
    public static final UninitializedValue VALUE = INSTANCE;
    public final int kind;

    public UninitializedValue(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 25) {
            if (task.isSuccessful()) Log.d("FCM", "token: " + task.getResult());
            else Log.w("FCM", "token request failed", task.getException());
        }
    }
}
