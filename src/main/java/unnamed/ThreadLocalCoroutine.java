/*
 * Wraps a continuation so that thread-context state set up outside the normal dispatch is saved
 * per thread and undone later. The constructor adds CoroutineKey.INSTANCE to the context when it
 * is missing. Unless the continuation's context carries a CoroutineScopeContext, the constructor
 * then updates the thread context, folds that state back at once, and stores the (context, state)
 * pair in a ThreadLocal. afterResume and releaseIntercepted call restoreThreadLocal to fold any
 * saved pair and clear it. afterResume then updates the thread context again around
 * uCont.resumeWith and decides in its finally block, using restoreContext, whether to fold that
 * state.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ThreadLocalCoroutine extends ContinuationImpl2 {
   /**
    * Once set to true this flag is never cleared, even though the pair it guards is stored and
    * removed separately for each thread.
    */
   private volatile boolean threadLocalIsSet;
   public final ThreadLocal threadLocalState = new ThreadLocal();

   public ThreadLocalCoroutine(Continuation2 uCont, CoroutineContext context) {
      super(uCont, context.get(CoroutineKey.INSTANCE) == null ? context.plus(CoroutineKey.INSTANCE) : context);
      if (!(uCont.getContext().get(CoroutineKeyHolder.KEY) instanceof CoroutineScopeContext)) {
         Object state = HelperUtils.updateThreadContext(context, (Object)null);
         HelperUtils.checkFoldResult(context, state);
         this.saveThreadLocal(context, state);
      }

   }

   @Override
   public final void releaseIntercepted() {
      this.restoreThreadLocal();
   }

   public final boolean restoreContext() {
      // For example, with the flag true and no pair stored on this thread, the method returns
      // false, so afterResume skips its own checkFoldResult. The ThreadLocal is cleared in every
      // case.
      boolean stateIsAbsent = this.threadLocalIsSet && this.threadLocalState.get() == null;
      this.threadLocalState.remove();
      return !stateIsAbsent;
   }

   public final void restoreThreadLocal() {
      if (this.threadLocalIsSet) {
         // The stored value is always a Pair from saveThreadLocal, with the context as first and
         // the state as second.
         Pair state = (Pair)this.threadLocalState.get();
         if (state != null) {
            HelperUtils.checkFoldResult((CoroutineContext)state.first, state.second);
         }

         this.threadLocalState.remove();
      }
   }

   public final void saveThreadLocal(CoroutineContext context, Object state) {
      this.threadLocalIsSet = true;
      this.threadLocalState.set(new Pair(context, state));
   }

   @Override
   public final void afterResume(Object result) {
      this.restoreThreadLocal();
      Object recovered = CoroutineStart.recoverResult(result);
      Continuation2 uCont = this.uCont;
      CoroutineContext context = uCont.getContext();
      ThreadLocalCoroutine tlcoroutine = null;
      Object state = HelperUtils.updateThreadContext(context, (Object)null);
      // The BaseLoader lookup happens only when updateThreadContext returned something other than
      // noThreadElements. Otherwise tlcoroutine stays null and the state is always folded back.
      if (state != HelperUtils.noThreadElements) {
         tlcoroutine = BaseLoader.updateUndispatchedCompletion(uCont, context, state);
      }

      try {
         uCont.resumeWith(recovered);
      } finally {
         // The fold runs even if resumeWith throws, and it is skipped only when a returned
         // coroutine reports through restoreContext that its state was absent.
         if (tlcoroutine == null || tlcoroutine.restoreContext()) {
            HelperUtils.checkFoldResult(context, state);
         }

      }

   }
}
