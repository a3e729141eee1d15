package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {


    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final StrictMode.ThreadPolicy policy;
    public final String namePrefix;
    public final byte priority;
    public final AtomicLong threadCount = new AtomicLong();


    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy policy) {

        this.namePrefix = namePrefix;
        this.priority = (byte) priority;
        this.policy = policy;
    }


    /** A factory with no thread policy. */
    public NamedThreadFactory(String namePrefix, byte priority) {
        this(namePrefix, priority, null);
    }


    public final Thread newThread(Runnable runnable) {

        Thread thread = DEFAULT_FACTORY.newThread(new SyncBatchTask(this, runnable, (byte) 0));

        Locale locale = Locale.ROOT;
        long andIncrement = this.threadCount.getAndIncrement();
        thread.setName(namePrefix + " Thread #" + andIncrement);
        return thread;

    }
}
