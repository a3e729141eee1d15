package unnamed;

/** Something held for the length of a task and released after it, even when the task throws. */
public interface ScopeGuard {
    void release();
}
