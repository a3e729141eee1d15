package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Every registered flag, in registration order, and the flags the measurement code reads. */
public final class FlagRegistry {
    public static final List<FlagValue> allFlags = Collections.synchronizedList(new ArrayList<>());
    public static final List entries = allFlags;
    public static final List flags = allFlags;

    public static final FlagValue triggersEnabled = FlagValue.register("triggers_enabled", true);
    public static final FlagValue clearEmptyDefaultParams = FlagValue.register("clear_empty_default_params", true);

    private FlagRegistry() {
    }
}
