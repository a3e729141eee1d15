package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

/** A bind request: the component (a), the caller's token (b), the intent (c), flags (d), user (e). */
public final class NotificationParams {
    public ComponentName a;
    public IBinder b;
    public Intent c;
    public int d;
    public int e;
}
