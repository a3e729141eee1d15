package unnamed;

import android.content.Context;

/** One ads client: the context, the SDK version it runs with, its name and request config. */
public class AdClient {
    public final Context context;
    public final Object versionInfo;
    public final String name;
    public final Object requestConfig;

    public AdClient(Context context, Object versionInfo, String name, Object requestConfig) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.name = name;
        this.requestConfig = requestConfig;
    }
}
