/*
 * Builds one object per call from the value held by a ServiceProvider4, with a kind byte fixed at
 * construction choosing what to build. The options are wrapped callbacks or request configs, an
 * app-private cache directory, executor adapters, or the display metrics. The provider's value
 * must have the type the chosen kind casts it to.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory6 implements Provider4 {
    public final byte kind;
    public final ServiceProvider4 source;

    public ServiceFactory6(ServiceProvider4 provider, byte kind) {
        this.kind = kind;
        this.source = provider;
    }

    @Override // unnamed.Provider4
    public final Object create() {
        int kind = this.kind;
        ServiceProvider4 provider = this.source;
        switch (kind) {
            case 0:
                return new MultiPurposeAdapter((StringCallback) provider.value, (byte) 18);
            case 1:
                return new AdRequestTimer((RequestConfig) provider.value, (byte) 21);
            case 2:
                // getDir creates the directory if it does not exist; mode 0 makes it private to
                // the app.
                File dir = ((Context) provider.value).getDir("yqzdkcache", 0);
                Checks.notNull(dir);
                return dir;
            case 3:
                ExecutorService executorService = (ExecutorService) provider.value;
                // A ListeningExecutor is returned as it is, a scheduled executor gets a scheduled
                // listening wrapper, and any other executor is wrapped in an AdConfigValue.
                return executorService instanceof ListeningExecutor ? (ListeningExecutor) executorService : executorService instanceof ScheduledExecutorService ? new ScheduledListeningExecutor((ScheduledExecutorService) executorService) : new AdConfigValue(executorService);
            case 4:
                ExecutorService executorService2 = (ExecutorService) provider.value;
                return new ExecutorAdapter(executorService2);
            // Any kind not listed above returns the context's display metrics.
            default:
                DisplayMetrics displayMetrics = ((Context) provider.value).getResources().getDisplayMetrics();
                Checks.notNull(displayMetrics);
                return displayMetrics;
        }
    }
}
