package unnamed;

public final class ContinuationResumer extends CompletionBase {
   public final ResumableContinuation continuation;

   public ContinuationResumer(ResumableContinuation continuation) {
      this.continuation = continuation;
   }

   @Override
   public boolean isOnCancelling() {
      return false;
   }

   @Override
   public void invoke(Throwable cause) {
      Object state = this.getJob().getState();
      if (state instanceof FailedState) {
         this.continuation.resumeWith(ResultFactory.failure(((FailedState)state).cause));
      } else {
         this.continuation.resumeWith(JobStates.unbox(state));
      }
   }
}
