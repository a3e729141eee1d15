package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes threads that all carry one name, daemon or not (okhttp's threadFactory(name, daemon)).
 */
public final class FixedNameThreadFactory implements ThreadFactory {
    public final byte kind;
    public final String name;
    public final boolean daemon;

    public FixedNameThreadFactory(byte kind, String name, boolean daemon) {
        this.kind = kind;
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
