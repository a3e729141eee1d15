/*
 * Picks, once at class load, the helper that subclasses share through atomicHelper: an
 * AtomicFieldHolder, or a SynchronizedHelper if building one throws anything. atomicHelper is
 * assigned before the failure is logged at SEVERE, so the class still loads with the fallback.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public abstract class AggregateFutureStateBase extends EmptyMessageBase {
   public static final LazyLogger logger = new LazyLogger(AggregateFutureStateBase.class, (byte)1);
   public static final AppUtils2 atomicHelper;
   public volatile Set seenExceptions;
   public volatile int remainingCount;

   static {
      Throwable failure = null;

      AppUtils2 helper;
      try {
         helper = new AtomicFieldHolder();
      } catch (Throwable error) {
         helper = new SynchronizedHelper();
         failure = error;
      }

      atomicHelper = helper;
      if (failure != null) {
         logger.getLogger().logp(Level.SEVERE, "com.google.common.util.concurrent.AggregateFutureState", "<clinit>", "SafeAtomicHelper is broken!", failure);
      }

   }
}
