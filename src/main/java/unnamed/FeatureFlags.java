package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Feature switches, read through their static flags. */
public final class FeatureFlags {
    /** A switch that can be flipped at run time. */
    public static final class Switch {
        public final Object enabled = new AtomicBoolean(false);
    }

    public static final FlagValue enabled = FlagValue.register("feature_enabled", false);
    public static final FlagValue flag = FlagValue.register("feature_flag", false);
    public static final Switch holder = new Switch();
    public static final ConfigFlag TIMING_EXTRAS = new ConfigFlag("timing_extras", false);
}
