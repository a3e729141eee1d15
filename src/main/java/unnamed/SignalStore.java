package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The stored signals (written through writer, a SignalWriter). fetchLocalAsync gives the stored
 * value; there is no remote signal source here, so fetchRemoteAsync always fails.
 */
public class SignalStore {
    public final Object writer;
    public String value;
    public boolean loaded;

    public SignalStore(SignalWriter writer) {
        this.writer = writer;
    }

    public synchronized void load() {
        if (!loaded) {
            SignalWriter w = (SignalWriter) writer;
            value = w.prefs.getString(w.key, null);
            loaded = true;
        }
    }

    public ListenableFuture fetchLocalAsync() {
        load();
        if (value == null) {
            return Futures.immediateFailedFuture(new IllegalStateException("no stored signals"));
        }
        return Futures.immediateFuture(value);
    }

    public ListenableFuture fetchRemoteAsync() {
        return Futures.immediateFailedFuture(new UnsupportedOperationException("no remote signal source"));
    }
}
