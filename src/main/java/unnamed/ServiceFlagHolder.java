package unnamed;

/** Hands out the ServiceFlags instance, made once. */
public final class ServiceFlagHolder {
    public static final ServiceFlagHolder INSTANCE = new ServiceFlagHolder();
    public final FeatureFlagSupplier.Memo supplier = new FeatureFlagSupplier.Memo(new ServiceFlags());
}
