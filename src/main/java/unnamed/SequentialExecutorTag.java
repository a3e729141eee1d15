package unnamed;

/** Log tag of the sequential task queues (SerialTaskQueue). */
public final class SequentialExecutorTag {
    public static final String tag = "SequentialExecutor";

    private SequentialExecutorTag() {
    }
}
