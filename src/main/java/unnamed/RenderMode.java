/*
 * Two render modes; compatible is true for any nonzero code, so only PERFORMANCE has it false.
 */
package unnamed;

public enum RenderMode {
   PERFORMANCE(0),
   COMPATIBLE(1);

   public final boolean compatible;

   private RenderMode(int mode) {
      boolean isCompatible;
      if(mode != 0) {
         isCompatible = true;
      } else {
         isCompatible = false;
      }

      this.compatible = isCompatible;
   }
}
