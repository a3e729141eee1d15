/*
 * Reports elapsed realtime in nanoseconds, either read directly or scaled up from the millisecond
 * clock, depending on the clock type.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends MediaUtils {
   public final byte clockType;
 
   public ElapsedRealtimeClock(byte clockType) {
      super();
      this.clockType = clockType;
   }
 
   @Override
   public final long getDuration() {
      switch (this.clockType) {
         case 0:
            return SystemClock.elapsedRealtimeNanos();
         // Every type other than 0 loses sub-millisecond precision.
         default:
            // milliseconds converted to nanoseconds
            return SystemClock.elapsedRealtime() * 1000000L;
      }
   }
}
