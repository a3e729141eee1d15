package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

/** A bind request: the component, the caller's token, the intent, flags and user. */
public final class ServiceBindRequest {
    public ComponentName component;
    public IBinder token;
    public Intent intent;
    public int flags;
    public int userId;
}
