/*
 * Passes a job's result on to a stored completion after running it through
 * ResultUtils.recoverResult. On completion it resumes the intercepted form of the completion in a
 * cancellable way, while afterResume resumes the completion directly. getCallerFrame exposes the
 * completion as the next frame only when it implements CallerFrame.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class ContinuationImpl2 extends JobHandle implements CallerFrame {
    public final Continuation2 completion;

    @Override
    public final boolean shouldIntercept() {
        return true;
    }

    public void releaseIntercepted() {
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation2 completion = this.completion;
        if (completion instanceof CallerFrame) {
            return (CallerFrame) completion;
        }
        return null;
    }

    @Override
    public void afterCompletion(Object result) {
        AppConstants.resumeCancellable(Prefs.intercepted(this.completion), ResultUtils.recoverResult(result));
    }

    @Override
    public void afterResume(Object result) {
        this.completion.resumeWith(ResultUtils.recoverResult(result));
    }

    public ContinuationImpl2(Continuation2 completion, CoroutineContext coroutineContext) {
        super(coroutineContext, true);
        this.completion = completion;
    }
}
