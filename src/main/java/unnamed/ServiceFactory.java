/*
 * Lazily supplies one of several services picked by the type code, each built from the single
 * value in the source, which get casts to whatever that code expects. Codes 0 and 1 wrap settings
 * or configuration with fixed tags, 2 returns an app directory, 3 and 4 adapt executors, and any
 * other code returns the display metrics.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements Supplier2 {
    public final ArgHolder source;
    public final byte type;


    public ServiceFactory(ArgHolder source, byte type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        byte type = this.type;
        ArgHolder source = this.source;
        switch (type) {
            case 0:
                Settings2 settings = (Settings2) source.value;
                return new SettingsStore(settings, (byte) 21);
            case 1:
                ConfigSource configSource = (ConfigSource) source.value;
                return new DbManager(configSource, (byte) 22);
            case 2:
                // Mode 0 makes the directory private to the app, and getDir creates it when
                // absent.
                File dir = ((Context) source.value).getDir("yqzdkcache", 0);
                EdgeToEdgeController.checkNotNull(dir);
                return dir;
            case 3:
                ExecutorService executor = (ExecutorService) source.value;
                // An executor already closeable is returned as is, a scheduled one gets the
                // scheduled wrapper, and any other gets the plain adapter.
                return (executor instanceof CloseableExecutorService ? ((CloseableExecutorService) executor) : executor instanceof ScheduledExecutorService ? new ScheduledExecutorWrapper(((ScheduledExecutorService) executor)) : new ExecutorAdapter(executor));
            case 4:
                ExecutorService executor2 = (ExecutorService) source.value;
                return new ExecutorWrapper(executor2);
            // Any code above 4, or negative, lands here and needs a Context in the source.
            default:
                Context context = (Context) source.value;
                Resources resources = context.getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                EdgeToEdgeController.checkNotNull(displayMetrics);
                return displayMetrics;
        }
    }
}
