package unnamed;

import android.util.ArrayMap;

/**
 * Authorities whose providers get their own wrapper instead of ExternalProviderProxy: authority
 * to ProviderHookFactory. Nothing in the project registers one yet (MmsCallLogProvider, for the
 * "mms" and "call_log" authorities, would be one), so every external provider gets
 * ExternalProviderProxy.
 */
public final class ProviderRegistry {
    public static final ArrayMap providers = new ArrayMap();

    private ProviderRegistry() {
    }
}
