package unnamed;

/** Posted with a delay: when it runs first, the wait completes with the timeout result. */
public final class TimeoutTask implements Runnable {
    public final ApkUploadHelper completer;
    public final int timeoutResult;

    public TimeoutTask(ApkUploadHelper completer, int timeoutResult) {
        this.completer = completer;
        this.timeoutResult = timeoutResult;
    }

    @Override
    public void run() {
        completer.complete(timeoutResult);
    }
}
