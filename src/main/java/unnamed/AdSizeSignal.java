package unnamed;

/** Signal source for the ad size. */
public final class AdSizeSignal {
}
