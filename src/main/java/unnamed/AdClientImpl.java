package unnamed;

import android.content.Context;

/** An AdClient bound to one client config: its label, code and the config wrapper. */
public final class AdClientImpl extends AdClient {
    public final AdClient delegate;
    public final String label;
    public final int code;
    public final Object config;
    public final Object wrapper;

    public AdClientImpl(Context context, AdClient delegate, String label, int code, Object config, Object wrapper) {
        super(context, delegate == null ? null : delegate.versionInfo, label, delegate == null ? null : delegate.requestConfig);
        this.delegate = delegate;
        this.label = label;
        this.code = code;
        this.config = config;
        this.wrapper = wrapper;
    }
}
