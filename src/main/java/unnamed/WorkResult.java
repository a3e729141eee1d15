package unnamed;

/** The outcome of a work: success (with output data), failure (with output data) or retry. */
public final class WorkResult {
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int RETRY = 2;

    public final int type;
    public final WorkData outputData;

    public WorkResult(int type, WorkData outputData) {
        this.type = type;
        this.outputData = outputData;
    }

    public static WorkResult success(WorkData outputData) {
        return new WorkResult(SUCCESS, outputData);
    }

    public static WorkResult failure(WorkData outputData) {
        return new WorkResult(FAILURE, outputData);
    }

    public static WorkResult retry() {
        return new WorkResult(RETRY, null);
    }
}
