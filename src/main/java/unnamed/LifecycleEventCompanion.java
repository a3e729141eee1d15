package unnamed;

/** The events that move a lifecycle into or out of a state. */
public final class LifecycleEventCompanion {
    /** The event that leaves state going down, or null. */
    public LifecycleEvent downFrom(LifecycleState state) {
        switch (state) {
            case CREATED:
                return LifecycleEvent.ON_DESTROY;
            case STARTED:
                return LifecycleEvent.ON_STOP;
            case RESUMED:
                return LifecycleEvent.ON_PAUSE;
            default:
                return null;
        }
    }

    /** The event that enters state going down, or null. */
    public LifecycleEvent downTo(LifecycleState state) {
        switch (state) {
            case DESTROYED:
                return LifecycleEvent.ON_DESTROY;
            case CREATED:
                return LifecycleEvent.ON_STOP;
            case STARTED:
                return LifecycleEvent.ON_PAUSE;
            default:
                return null;
        }
    }

    /** The event that leaves state going up, or null. */
    public LifecycleEvent upFrom(LifecycleState state) {
        switch (state) {
            case INITIALIZED:
                return LifecycleEvent.ON_CREATE;
            case CREATED:
                return LifecycleEvent.ON_START;
            case STARTED:
                return LifecycleEvent.ON_RESUME;
            default:
                return null;
        }
    }

    /** The event that enters state going up, or null. */
    public LifecycleEvent upTo(LifecycleState state) {
        switch (state) {
            case CREATED:
                return LifecycleEvent.ON_CREATE;
            case STARTED:
                return LifecycleEvent.ON_START;
            case RESUMED:
                return LifecycleEvent.ON_RESUME;
            default:
                return null;
        }
    }
}
