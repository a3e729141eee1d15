package unnamed;

/** Log tag of the sequential task queues (MessageQueue2). */
public final class DispatcherHolder2 {
    public static final String tag = "SequentialExecutor";

    private DispatcherHolder2() {
    }
}
