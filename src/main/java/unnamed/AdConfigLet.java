package unnamed;

import java.util.concurrent.Executor;

/** The executor ad event listeners are called on. */
public interface AdConfigLet extends Executor {
}
