package unnamed;

public interface CancellableTask extends Continuation2 {
    SentinelValue tryResume(Object value, Dispatcher handler);

    boolean tryResumeWithException(Throwable exception);

    boolean isActive();

    void completeResume(Object token);
}
