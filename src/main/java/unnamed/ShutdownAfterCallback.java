/*
 * Forwards emoji-compat loading results to a delegate callback and then shuts down the executor,
 * whether the delegate returns or throws.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownAfterCallback extends EmojiCompatCallback {
    public final EmojiCompatCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(EmojiCompatCallback emojiCompatCallback, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = emojiCompatCallback;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailure(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // The finally block shuts the executor down even when the delegate throws; shutdown lets
        // queued tasks finish but accepts no new ones.
        try {
            this.delegate.onFailure(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onResult(EmojiCompatMetadataRepo emojiCompatMetadataRepo) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // The same rule holds on success, so either outcome ends the executor's use.
        try {
            this.delegate.onResult(emojiCompatMetadataRepo);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
