package unnamed;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;

/** A new binding: component, callback, token. */
public final class AddBindingRequest {
    public final ComponentName component;
    public final IInterface callback;
    public final IBinder token;

    public AddBindingRequest(ComponentName component, IInterface callback, IBinder token) {
        this.component = component;
        this.callback = callback;
        this.token = token;
    }
}
