package unnamed;

import android.content.Context;
import android.os.IInterface;

/** A client of an app-side service: the app's context, its connection and the callback it passes. */
public final class AppServiceHolder {
    public final Context context;
    public final ServiceConnector connection;
    public final IInterface callback;

    public AppServiceHolder(Context context, ServiceConnector connection, IInterface callback) {
        this.context = context;
        this.connection = connection;
        this.callback = callback;
    }
}
