package unnamed;

/** Where a mediation ad's click events come from. */
public interface AdClickSource {
}
