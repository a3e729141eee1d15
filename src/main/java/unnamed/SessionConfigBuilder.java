package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Gathers the session configs of several use cases into one. */
public final class SessionConfigBuilder {
    public final List configs = new ArrayList();
    public final List surfaces = new ArrayList();

    public void add(SessionConfig config) {
        configs.add(config);
        surfaces.addAll(config.surfaces);
    }
}
