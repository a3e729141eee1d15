package unnamed;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Kind 13: loads the emoji font through the system's downloadable-font provider on executor and
 * tells callback the outcome; the executor is shut down once the load is over (or could not start).
 */
public final class SharedTask implements Runnable {
    public final ApkUploadHelper owner;
    public final EmojiLoadCallback callback;
    public final ThreadPoolExecutor executor;
    public final byte kind;

    public SharedTask(ApkUploadHelper owner, EmojiLoadCallback callback, ThreadPoolExecutor executor, byte kind) {
        this.owner = owner;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create((Context) owner.target);
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            config.setLoadingExecutor(executor);
            config.registerInitCallback(new EmojiCompat.InitCallback() {
                @Override
                public void onInitialized() {
                    try {
                        callback.onLoaded();
                    } finally {
                        executor.shutdown();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    try {
                        callback.onFailed(throwable);
                    } finally {
                        executor.shutdown();
                    }
                }
            });
            EmojiCompat.init(config);
        } catch (Throwable throwable) {
            callback.onFailed(throwable);
            executor.shutdown();
        }
    }
}
