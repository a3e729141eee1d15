package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

/** A bound service connection held while it is used; release unbinds it once. */
public final class ProcessHolder {
    public final Context context;
    public final ServiceConnection connection;
    private boolean released;

    public ProcessHolder(Context context, ServiceConnection connection) {
        this.context = context;
        this.connection = connection;
    }

    public synchronized void release() {
        if (released) {
            return;
        }
        released = true;
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            // it was not bound any more
        }
    }
}
