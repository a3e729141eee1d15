package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class TimestampHolder {
    public final AtomicLong timestamp = new AtomicLong();

    public TimestampHolder(TimestampSource source) {
        this.timestamp.set(((TimestampState) source.provider.state).lastTimestamp.get());
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp.set(timestamp);
    }
}
