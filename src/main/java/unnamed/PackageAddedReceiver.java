package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Waits for Play services to be (re)installed while the "updating" dialog shows; once it is, the
 * receiver unregisters itself from the context it was registered with.
 */
public final class PackageAddedReceiver extends BroadcastReceiver {
    public final ExtractorOutput2 observer;
    public Context context;

    public PackageAddedReceiver(ExtractorOutput2 observer) {
        this.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && "com.google.android.gms".equals(data.getSchemeSpecificPart())) {
            synchronized (this) {
                if (this.context != null) this.context.unregisterReceiver(this);
                this.context = null;
            }
        }
    }
}
