package unnamed;

/** Where a mediation ad's impression events come from. */
public interface AdImpressionSource {
}
