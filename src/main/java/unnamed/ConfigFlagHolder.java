package unnamed;

/** Hands out the ConfigFlags instance, made once. */
public final class ConfigFlagHolder {
    public static final ConfigFlagHolder INSTANCE = new ConfigFlagHolder();
    public final FeatureFlagSupplier.Memo supplier = new FeatureFlagSupplier.Memo(new ConfigFlags());
}
