package unnamed;

/** Where a mediation ad's events come from. */
public interface AdEventSource {
}
