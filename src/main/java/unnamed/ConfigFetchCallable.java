package unnamed;

import java.util.concurrent.Callable;

/** Kind 3: applies the remote config settings (minimum fetch interval) on the config's executor. */
public final class ConfigFetchCallable implements Callable<Void> {
    public final vh1 remoteConfig;
    public final bi1 settings;
    public final int kind;

    public ConfigFetchCallable(vh1 remoteConfig, bi1 settings, byte kind) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
