/*
 * Supplies a long sort key chosen by selector: 0 reads a JobInfo's minimum latency, 1 a UsageStats
 * last-used time, and any other value a File's last-modified time.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.usage.UsageStats;

import java.io.File;
import java.util.function.ToLongFunction;

public final class PendingJobComparator implements ToLongFunction {
    public final byte selector;

    public PendingJobComparator(byte selector) {
        this.selector = selector;
    }

    @Override
    public final long applyAsLong(Object o) {
        // The object must be of the selector's type, or the cast throws ClassCastException.
        switch (this.selector) {
            case 0:
                return ((JobInfo) o).getMinLatencyMillis();
            case 1:
                return ((UsageStats) o).getLastTimeUsed();
            default:
                return ((File) o).lastModified();
        }
    }
}
