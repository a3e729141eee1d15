package unnamed;

import java.util.Set;

/** The set of rollout assignments active for this app (RolloutRecord items). */
public final class ActiveRollouts {
    public final Set rollouts;

    public ActiveRollouts(Set rollouts) {
        this.rollouts = rollouts;
    }
}
