/*
 * Holds one of two sets of component references. Each constructor fills only its own set and
 * leaves the other null, so callers must check which set a bundle carries before reading it.
 */
package unnamed;

public final class ComponentBundle {
    public final BaseMediaSource2 primary;
    public final MediaSourceListener secondary;
    public final ComponentEntry tertiary;

    public ComponentBundle(BaseMediaSource2 primary, MediaSourceListener secondary, ComponentEntry tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /** The ads component parts: source, config, signals and executor. */
    public Object source;
    public ServiceConfig config;
    public Object signals;
    public Object executor;

    public ComponentBundle(SourceComponent source, ServiceConfig config, SignalComponent signals, ExecutorComponent executor) {
        // Passing nulls here gives the three final fields their one required assignment, so they
        // stay null in bundles built this way.
        this(null, null, null);
        this.source = source;
        this.config = config;
        this.signals = signals;
        this.executor = executor;
    }
}
