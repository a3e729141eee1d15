package unnamed;

import android.content.Context;

/** What a mediation adapter load is given: the context, the request info and the ad's parameters. */
public class AdapterRequestContext {
    public final Context context;
    public final Object requestInfo;
    public final AdParameters adConfig;

    public AdapterRequestContext(Context context, Object requestInfo, AdParameters adConfig) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.adConfig = adConfig;
    }

    public static class AdParameters {
        public final Object parameters;

        public AdParameters(Object parameters) {
            this.parameters = parameters;
        }
    }
}
