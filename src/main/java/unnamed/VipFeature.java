package unnamed;

/** VIP features by the names the main screen uses (the keys are FeatureKey's). */
public final class VipFeature {
    public static final FeatureKey MULTI_OPEN = FeatureKey.BATCH_CLONE;
    /** More than one video compression a day (one of the unlimited tools). */
    public static final FeatureKey VIDEO_COMPRESS = FeatureKey.UNLIMITED_TOOLS;

    private VipFeature() {
    }
}
