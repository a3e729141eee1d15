package unnamed;

import android.os.IBinder;

/**
 * The account part of a sign-in answer: its own result and the accessor's binder.
 */
public final class AccountResolution {
    public final PlayConnectionResult result;
    public final IBinder binder;

    public AccountResolution(PlayConnectionResult result, IBinder binder) {
        this.result = result;
        this.binder = binder;
    }
}
