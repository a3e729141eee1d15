package unnamed;

/** The source a RetryScheduler retries; the ad SDK hands it out through a provider. */
public class FlagAdapter {
}
