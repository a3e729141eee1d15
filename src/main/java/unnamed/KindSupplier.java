/*
 * Supplies one of four values from a shared ValueSource, chosen by kind: 0 gives adConfig, 1 gives
 * text, 2 calls create on every get, and any other kind gives secondaryConfig.
 */
package unnamed;

public final class KindSupplier implements Provider4 {
    public final byte kind;
    public final ValueSource source;

    public KindSupplier(final ValueSource source, final byte kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Same as get with kind 0; getSecondary matches get's default case.
     */
    public ServerAdConfig getPrimary() {
        ServerAdConfig value = (ServerAdConfig) this.source.adConfig;
        Preconditions5.checkNotNull(value);
        return value;
    }

    public SecondaryConfig getSecondary() {
        SecondaryConfig value = (SecondaryConfig) this.source.secondaryConfig;
        Preconditions5.checkNotNull(value);
        return value;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                ValueSource src = this.source;
                ServerAdConfig primary = (ServerAdConfig) src.adConfig;
                Preconditions5.checkNotNull(primary);
                return primary;
            }
            case 1: {
                ValueSource src = this.source;
                // Unlike the other cases, text is not null-checked, so get can return null here.
                return (String) src.text;
            }
            case 2: {
                return this.source.create();
            }
            default: {
                ValueSource src = this.source;
                SecondaryConfig secondary = (SecondaryConfig) src.secondaryConfig;
                Preconditions5.checkNotNull(secondary);
                return secondary;
            }
        }
    }
}
