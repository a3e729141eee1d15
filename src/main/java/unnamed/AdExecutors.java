package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The ad code's executors: background runs on one shared worker thread. */
public final class AdExecutors {
    private static final ExecutorService BACKGROUND_POOL = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AdBackground");
        thread.setDaemon(true);
        return thread;
    });

    public static final AdExecutor background = BACKGROUND_POOL::execute;

    private AdExecutors() {
    }
}
