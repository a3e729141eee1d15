package unnamed;

import com.welrovex.chaos.os.CompatSettings;

import java.util.HashSet;
import java.util.Set;

/**
 * Broadcast actions the real system keeps to itself (package events, proxy change): the plugins'
 * copies go out under the "plug.action." prefix.
 */
public final class BroadcastActions {
    public static final Set protectedActions = CompatSettings.packageEventActions != null
            ? CompatSettings.packageEventActions : new HashSet();

    private BroadcastActions() {
    }
}
