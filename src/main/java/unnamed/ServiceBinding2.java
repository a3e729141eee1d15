package unnamed;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;

/** A new binding: component (a), callback (b), token (c). */
public final class ServiceBinding2 {
    public final ComponentName a;
    public final IInterface b;
    public final IBinder c;

    public ServiceBinding2(ComponentName a, IInterface b, IBinder c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
