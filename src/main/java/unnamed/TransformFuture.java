/*
 * Abstract future that works once its input future is done: it feeds the input's result to a
 * stored function through doTransform and completes itself from the outcome. afterDone passes the
 * input to maybePropagateCancellation and then drops both references. run clears inputFuture
 * first, so only the first call does any work. The default path treats function as an
 * AsyncFunction, and the future it returns becomes this future's value through setFuture.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public abstract class TransformFuture extends FutureBase implements Runnable {
   public static final int UNSET = 0;
   public CameraFuture inputFuture;
   public Object function;

   public TransformFuture(CameraFuture inputFuture, Object function) {
      // A null input fails at once with NullPointerException; function may be null, in which case
      // run does nothing.
      if (inputFuture != null) {
         this.inputFuture = inputFuture;
         this.function = function;
      } else {
         throw null;
      }
   }

   @Override
   public final void afterDone() {
      this.maybePropagateCancellation(this.inputFuture);
      this.inputFuture = null;
      this.function = null;
   }

   @Override
   public final String pendingToString() {
      CameraFuture inputFuture = this.inputFuture;
      Object function = this.function;
      String superString = super.pendingToString();
      String prefix;
      if (inputFuture != null) {
         String futureString = inputFuture.toString();
         int length = futureString.length();
         // The capacity counts the 13 characters of inputFuture=[ and the 3 of "], ", so a
         // 20-character input string gets a 36-character builder.
         prefix = ProtoInternal.joinInto("inputFuture=[", futureString, "], ", new StringBuilder(length + 16));
      } else {
         prefix = "";
      }

      // With a function present, the superclass text is left out; without one, superString is
      // appended to the prefix, or null is returned when superString is null.
      if (function != null) {
         int length = prefix.length();
         String functionString = function.toString();
         int capacity = functionString.length() + (length + 10);
         return TextJoin.appendAll(new StringBuilder(capacity + 1), prefix, "function=[", functionString, "]");
      }

      if (superString != null) {
         return prefix.concat(superString);
      }

      return null;
   }

   @Override
   public final void run() {
      CameraFuture inputFuture = this.inputFuture;
      Object function = this.function;
      if (value instanceof CancelledState | inputFuture == null | function == null) {
         return;
      }

      // Clearing inputFuture before doing the work makes any later run stop at the guard above.
      this.inputFuture = null;
      if (!inputFuture.isCancelled()) {
         Object result;
         try {
            result = EdgeToEdgeController.getDone(inputFuture);
         } catch (CancellationException e) {
            this.cancel(false);
            return;
         } catch (ExecutionException e) {
            this.setException(e.getCause());
            return;
         } catch (Exception e) {
            this.setException(e);
            return;
         } catch (Error e) {
            this.setException(e);
            return;
         }

         Object transformed;
         try {
            transformed = this.doTransform(function, result);
         } catch (Throwable e) {
            try {
               // Restores the interrupt flag that throwing InterruptedException clears, and the
               // finally drops the function even if setException throws.
               if (e instanceof InterruptedException) {
                  Thread.currentThread().interrupt();
               }
               this.setException(e);
            } finally {
               this.function = null;
            }
            return;
         }

         this.function = null;
         this.setFutureResult(transformed);
         return;
      }

      // Reached only for a cancelled input, which is handed to setFuture as it is.
      this.setFuture(inputFuture);
   }

   /**
    * By default the transformed value is treated as a future; subclasses can override this for
    * plain values.
    */
   public void setFutureResult(Object result) {
      this.setFuture((CameraFuture)result);
   }

   public Object doTransform(Object function, Object input) throws IOException, JSONException, CameraOperationException, ServiceException, ProcessingException {
      AsyncFunction asyncFunction = (AsyncFunction)function;
      CameraFuture future = asyncFunction.apply(input);
      if (future != null) {
         return future;
      }

      // A null future is reported through Failures.report, and null is still returned to run.
      Failures.report(TextFormat.format("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncFunction));
      return null;
   }
}
