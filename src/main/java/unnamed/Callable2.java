package unnamed;

import java.util.concurrent.Callable;

/**
 * Ads work run on the background executor, chosen by kind. 5: an AdRequestTask caches its URL
 * through a streaming cache, which is given the task itself; the result tells whether it cached.
 */
public final class Callable2 implements Callable {
    public final Object target;
    public final byte kind;

    public Callable2(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 5: {
                AdRequestTask task = (AdRequestTask) target;
                return task.loader.cacheUrlWithRequest(task.url, task.params, task);
            }
            default:
                throw new UnsupportedOperationException("Callable2 kind " + kind);
        }
    }
}
