package unnamed;

/** The outcome of a work: success (with output data), failure (with output data) or retry. */
public final class WorkResult {
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int RETRY = 2;

    public final int type;
    public final CacheHolder outputData;

    public WorkResult(int type, CacheHolder outputData) {
        this.type = type;
        this.outputData = outputData;
    }

    public static WorkResult success(CacheHolder outputData) {
        return new WorkResult(SUCCESS, outputData);
    }

    public static WorkResult failure(CacheHolder outputData) {
        return new WorkResult(FAILURE, outputData);
    }

    public static WorkResult retry() {
        return new WorkResult(RETRY, null);
    }
}
