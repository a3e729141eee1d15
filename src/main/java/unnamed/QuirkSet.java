package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Which quirks are forced on or off; the others apply when the device calls for them. */
public class QuirkSet {
    public final boolean enabledWhenDeviceHasQuirk;
    public final Set<Class> forceEnabled;
    public final Set<Class> forceDisabled;

    public QuirkSet(boolean enabledWhenDeviceHasQuirk, Set<Class> forceEnabled, Set<Class> forceDisabled) {
        this.enabledWhenDeviceHasQuirk = enabledWhenDeviceHasQuirk;
        this.forceEnabled = new HashSet<>(forceEnabled);
        this.forceDisabled = new HashSet<>(forceDisabled);
    }

    public QuirkSet() {
        this(true, new HashSet<>(), new HashSet<>());
    }

    public boolean isApplicable(Class quirkClass, boolean deviceHasQuirk) {
        if (forceEnabled.contains(quirkClass)) {
            return true;
        }
        if (forceDisabled.contains(quirkClass)) {
            return false;
        }
        return enabledWhenDeviceHasQuirk && deviceHasQuirk;
    }
}
