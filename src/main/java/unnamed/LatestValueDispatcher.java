package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueDispatcher implements Runnable {
    public static final Object NO_VALUE = new Object();

    public final AtomicReference valueRef;
    public final Executor executor;
    public final ValueListener listener;
    public final AtomicBoolean active = new AtomicBoolean(true);

    public Object lastValue = NO_VALUE;
    public int latestVersion = -1;
    public boolean scheduled = false;

    public LatestValueDispatcher(AtomicReference valueRef, Executor executor, ValueListener listener) {
        this.valueRef = valueRef;
        this.executor = executor;
        this.listener = listener;
    }

    public final void dispatch(int version) {
        synchronized (this) {
            if (!active.get()) return;
            if (version <= latestVersion) return;
            latestVersion = version;
            if (scheduled) return;
            scheduled = true;
        }

        try {
            executor.execute(this);
        } catch (Throwable t) {
            synchronized (this) {
                scheduled = false;
            }
        }
    }

    @Override
    public final void run() {
        Object value;
        int version;

        synchronized (this) {
            if (!active.get()) {
                scheduled = false;
               return;
            }
            value = valueRef.get();
            version = latestVersion;
        }

        do {
            if (!Objects.equals(lastValue, value)) {
                lastValue = value;
                if (value instanceof ErrorValue) {
                    listener.onError(null);
                } else {
                    listener.onValue(value);
                }
            }

            synchronized (this) {
                if (version == latestVersion || !active.get()) {
                    scheduled = false;
                    return;
                }
                value = valueRef.get();
                version = latestVersion;
            }
        } while (true);
    }

}
