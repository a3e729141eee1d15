package unnamed;

import java.util.Set;

/** The set of rollout assignments active for this app (RolloutRecord items). */
public final class IpState {
    public final Set rollouts;

    public IpState(Set rollouts) {
        this.rollouts = rollouts;
    }
}
