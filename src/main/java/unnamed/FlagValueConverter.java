/*
 * Picks a CreativeData payload from the owner's providers according to kind. Kind 2 returns the
 * payload from the flag result provider, and every other kind, including 0, 1 and any unlisted
 * value, returns the signal provider's payload.
 */
package unnamed;

public final class FlagValueConverter implements ValueConverter2 {
    public final byte kind;
    public final ConfigHolder3 owner;

    public FlagValueConverter(ConfigHolder3 configHolder3, byte kind) {
        this.kind = kind;
        this.owner = configHolder3;
    }

    @Override // unnamed.ValueConverter2
    public final CreativeData convert(Object value) {
        byte kind = this.kind;
        ConfigHolder3 configHolder3 = this.owner;
        // Each branch casts value to its expected type before reading a provider, so a value of
        // the wrong type fails with ClassCastException first; a null value passes the cast.
        switch (kind) {
            case 0: {
                Boolean enabled = (Boolean) value;
                return ((SignalProvider) configHolder3.signalProvider.get()).getSignalPayload();
            }
            case 1: {
                Boolean enabled = (Boolean) value;
                return ((SignalProvider) configHolder3.signalProvider.get()).getSignalPayload();
            }
            case 2: {
                ConfigFetchResult configFetchResult = (ConfigFetchResult) value;
                return ((FlagResult) configHolder3.flagResultProvider.get()).getPayload();
            }
            default: {
                Boolean enabled = (Boolean) value;
                return ((SignalProvider) configHolder3.signalProvider.get()).getSignalPayload();
            }
        }
    }
}
