package unnamed;

import java.util.Set;

public final class DefaultSetWrapper extends AbstractSetHolder implements DefaultsApplicable {
    public DefaultSetWrapper(Set set) {
        super(set);
    }

    @Override
    public final void applyDefaults() {
        forEachListener(CommonConstants.APPLY_DEFAULTS);
    }
}
