/*
 * Wraps one SurfaceOutput, and two events are equal only when they wrap the very same output
 * object.
 */
package unnamed;

public final class SurfaceOutputEvent {
   public final SurfaceOutput surfaceOutput;

   public SurfaceOutputEvent(SurfaceOutput surfaceOutput) {
      this.surfaceOutput = surfaceOutput;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof SurfaceOutputEvent) {
         SurfaceOutputEvent event = (SurfaceOutputEvent)other;
         // Uses reference identity, not equals, so events wrapping distinct but equal outputs
         // differ.
         return this.surfaceOutput == event.surfaceOutput;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Equal events wrap the same object and so share a hash; a null output makes this throw
      // NullPointerException.
      return this.surfaceOutput.hashCode() ^ 0xD5009D89;
   }

   @Override
   public final String toString() {
      // String.valueOf prints a null output as null instead of throwing.
      String output = String.valueOf(this.surfaceOutput);
      return "Event{eventCode=0, surfaceOutput=" + output + "}";
   }
}
