package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Work on a context, run on its own thread. Kind 0: after the engine dropped the packages no user
 * has any more, the app's cache directory is emptied (what was extracted or downloaded for them).
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final byte kind;

    public ContextTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            File[] files = context.getCacheDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    FileUtils2.deleteQuietly(file);
                }
            }
        }
    }
}
