/*
 * Wraps an exception thrown by a coroutine dispatcher, naming the dispatcher and context in its
 * message and handing the wrapped throwable back from getCause.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineDispatchException extends Exception {
   public final Throwable cause;

   public CoroutineDispatchException(Throwable cause, CoroutineScopeContext dispatcher, CoroutineContext context) {
      super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
      this.cause = cause;
   }

   @Override
   public final Throwable getCause() {
      return this.cause;
   }
}
