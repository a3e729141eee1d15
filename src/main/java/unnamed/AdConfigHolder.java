package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The ads code's shared executors and default config, read each time a factory runs. The ads SDK
 * fills the ones it owns when it initializes; no ads SDK runs here, so those stay unset.
 */
public final class AdConfigHolder {
    /** The shared background executor the signal sources run on. */
    public static final ListFuture shared = new ListFuture(Executors.newCachedThreadPool());

    /** Background work of the ads code runs on the shared executor. */
    public static final Executor backgroundExecutor = shared;

    public static volatile AdConfigLet DEFAULT;

    public static volatile AdConfigValue executor;

    private AdConfigHolder() {
    }
}
