package unnamed;

/** Where a mediation ad's reward events come from. */
public interface AdRewardSource {
}
