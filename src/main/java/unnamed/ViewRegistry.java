package unnamed;

import java.util.HashMap;

/** Views kept by key, with the poster that updates them on the main thread. */
public final class ViewRegistry {
    public final TaskPoster dispatcher;
    public final HashMap views = new HashMap();

    public ViewRegistry(TaskPoster dispatcher) {
        this.dispatcher = dispatcher;
    }
}
