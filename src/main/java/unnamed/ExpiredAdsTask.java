/*
 * Logs that loaded ads have expired, then calls a() on the owner's field c when it is non-null.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronLog;

public final class ExpiredAdsTask implements Runnable {
   public final com.ironsource.d6 owner;

   public ExpiredAdsTask(com.ironsource.d6 owner) {
      this.owner = owner;
   }

   public void run() {
      IronLog.INTERNAL.verbose("loaded ads are expired");
      // The field is read once, so the null check and the call use the same reference.
      com.ironsource.o listener = this.owner.c;
      if (listener != null) {
         listener.a();
      }

   }
}
