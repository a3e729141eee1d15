/*
 * Feature that reports enabled only when the base check passes, the MULTI_PROCESS gate is on and
 * the SDK statics report multi-process as enabled.
 */
package unnamed;

public final class MultiProcessSupport extends FeatureBase {
   public MultiProcessSupport(String name, String label, byte kind) {
      super(name, label, kind);
   }

   @Override
   public final boolean isEnabled() {
      if (!super.isEnabled()) {
         return false;
      } else if (FeatureGate.isEnabled("MULTI_PROCESS")) {
         int state = FeatureState.value;
         // Once the gate is on, an unavailable multi-process check throws instead of returning
         // false.
         if (!FeatureGate.multiProcess.isAvailable()) {
            throw FeatureGate.newUnsupportedException();
         }
         return SdkHolder.factory.getStatics().isMultiProcessEnabled();
      } else {
         return false;
      }
   }
}
