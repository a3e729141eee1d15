package unnamed;

/** Runs the task it delayed, when its handler's message comes. */
public interface DelayedTaskOwner {
    void runDelayedTask();
}
