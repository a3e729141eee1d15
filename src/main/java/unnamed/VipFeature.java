package unnamed;

/** VIP features by the names the main screen uses (the keys are FeatureKey's). */
public final class VipFeature {
    public static final FeatureKey MULTI_OPEN = FeatureKey.BATCH_CLONE;

    private VipFeature() {
    }
}
