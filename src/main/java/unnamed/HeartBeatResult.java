/*
 * An immutable value that pairs a non-null user-agent string with a list of used dates. Equality,
 * hashing and the text form are all based on both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {
   public final String userAgent;
   public final ArrayList usedDates;

   public HeartBeatResult(String userAgent, ArrayList usedDates) {
      // A null user agent is reported and then rejected: throw null raises a NullPointerException,
      // so no instance is created.
      if (userAgent != null) {
         this.userAgent = userAgent;
         this.usedDates = usedDates;
      } else {
         ErrorReporter.reportNull("Null userAgent");
         throw null;
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj != this) {
         if (obj instanceof HeartBeatResult) {
            HeartBeatResult other = (HeartBeatResult) obj;
            if (this.userAgent.equals(other.userAgent) && this.usedDates.equals(other.usedDates)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Mixes each field's hash with the constant 1000003 so that equal results hash equally.
      // usedDates must be non-null here and in equals.
      return (((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode());
   }

   @Override
   public final String toString() {
      return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
   }
}
