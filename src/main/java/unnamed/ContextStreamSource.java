package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A data source for a screen: uris local to the app are opened through its context, everything
 * else through the upstream source. Transfer listeners are kept here and passed to the upstream.
 */
public final class ContextStreamSource implements StreamSource {
    public final Context context;
    public final MediaDataSource upstream;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public ContextStreamSource(Context context, MediaDataSource upstream) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.upstream = upstream;
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        if (listener == null) {
            return;
        }
        this.upstream.addTransferListener(listener);
        this.listeners.addIfAbsent(listener);
    }
}
