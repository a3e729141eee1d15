/*
 * Runs one resumption of a coroutine continuation as a task. run takes the stored state from the
 * subclass, chooses cancellation, failure or success, and resumes the wrapped continuation while
 * the continuation's thread context is installed. Subclasses supply the delegate and the state,
 * and getFailure and getSuccessValue split that state into an exception or a value. Failures
 * inside this machinery are passed to the context's exception handling through ToastUtil.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;

public abstract class ResumableTask extends TaskBase {
    public int resumeMode;

    public ResumableTask(int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }

    public abstract Continuation2 getDelegate();

    /**
     * Only a CompletedFailure state counts as a failure. Any other value, including null, yields
     * null.
     */
    public Throwable getFailure(Object state) {
        CompletedFailure cause = null;
        if (state instanceof CompletedFailure) {
            cause =  (CompletedFailure) state;
        }
        if (cause != null) {
            return cause.exception;
        }
        return null;
    }

    public Object getSuccessValue(Object state) {
        return state;
    }

    /**
     * Wraps the throwable with a message naming this task before handing it on, so the report
     * identifies which task failed.
     */
    public final void handleFatalException(Throwable exception) {
        NotImplementedError fatalException = new NotImplementedError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        ToastUtil.handleCoroutineException(getDelegate().getContext(), fatalException);
    }

    public void onCancelled(CancellationException cancellationException) {
    }

    public abstract Object takeState();

    @Override
    public final void run() {
        try {
            Continuation2 c = getDelegate();

            // The delegate is cast without a check, so a delegate of another type throws here and
            // ends in handleFatalException.
            DispatchingContinuation throwOnFailure = (DispatchingContinuation) c;
            Continuation2 taskContinuation = throwOnFailure.continuation;
            Object countOrElement = throwOnFailure.countOrElement;
            CoroutineContext context = taskContinuation.getContext();
            Object affected = HelperUtils.normalizeState(context, countOrElement);
            // Thread context elements are installed only when the context has any. The returned
            // handle's clearThreadContext decides whether the restore below runs.
            ThreadLocalCoroutine newState = affected != HelperUtils.noThreadElements ? BaseLoader.prepareUndispatched(taskContinuation, context, affected) : null;
            try {
                CoroutineContext collectorContext = taskContinuation.getContext();
                Object state = takeState();
                Throwable exception = getFailure(state);

                int i = this.resumeMode;
                boolean supportUnconfined = i == 1 || i == 2;
                // 只有没有失败且模式可取消时才检查Job
                CoroutineJob job = exception != null || !supportUnconfined ? null : (CoroutineJob) collectorContext.get(DatabaseHandle.key);
                // For example, mode 1 with a success state and an inactive job calls onCancelled
                // and resumes with the job's cancellation exception instead of the value.
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationException();
                    onCancelled(cause);
                    taskContinuation.resumeWith(ResultUtils.createFailure(cause));
                } else if (exception != null) {
                    taskContinuation.resumeWith(new ResultFailure(exception));
                } else {
                    taskContinuation.resumeWith(getSuccessValue(state));
                }
            } catch (Throwable afterErr) {
                // The thread context is restored on the throwing path as well as on the normal
                // path below, before the error propagates.
                if (newState == null || newState.clearThreadContext()) {
                    HelperUtils.checkFoldResult(context, affected);
                }
                throw afterErr;
            }
            if (newState == null || newState.clearThreadContext()) {
                HelperUtils.checkFoldResult(context, affected);
            }
        } catch (CoroutineDispatchException t) {
            // A CoroutineDispatchException already carries the real cause, which is reported as
            // is. Any other throwable is wrapped as a fatal machinery error.
            ToastUtil.handleCoroutineException(getDelegate().getContext(), t.cause);
        } catch (Throwable t2) {
            handleFatalException(t2);
        }
    }
}
