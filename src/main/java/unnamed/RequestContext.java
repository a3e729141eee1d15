package unnamed;

import android.content.Context;

/** A request's context: the app context and the ad request provider it was made with. */
public final class RequestContext {
    public final Context context;
    public final AdRequestProvider provider;

    public RequestContext(Context context, AdRequestProvider provider) {
        this.context = context;
        this.provider = provider;
    }
}
