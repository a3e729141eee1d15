package unnamed;

import java.util.concurrent.Executor;

/** An executor the ad code posts its work to. */
public interface AdExecutor extends Executor {
}
