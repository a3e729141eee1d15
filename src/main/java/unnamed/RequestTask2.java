/*
 * Versioned task whose kind byte selects both its version and the Callable2 it submits. Kind 0
 * reports version 5 and submits a Callable2 of kind 11. Every other kind reports 21 and submits
 * kind 21.
 */
package unnamed;

public final class RequestTask2 implements Versioned {

    public final byte kind;

    public final BackgroundExecutor executor;

    public final AppSettings settings;

    public RequestTask2(BackgroundExecutor executor, AppSettings appSettings, byte b) {
        this.kind = b;
        this.executor = executor;
        this.settings = appSettings;
    }

    @Override
    public final CreativeData getMetadata() {
        byte b = this.kind;
        final BackgroundExecutor executor = this.executor;
        switch (b) {
            case 0:
                // The executor must really be a ListeningExecutorService, or this cast throws
                // ClassCastException. Each call submits a new task, so calling twice runs the work
                // twice.
                return ((ListeningExecutorService) executor).submit(new Callable2(this, (byte) 11));
            default:
                return ((ListeningExecutorService) executor).submit(new Callable2(this, (byte) 21));
        }
    }

    @Override
    public final int getVersion() {
        switch (this.kind) {
            case 0:
                return 5;
            default:
                return 21;
        }
    }
}
