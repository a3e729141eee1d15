/*
 * Returns the PanelBinding's root cast to SignalsHelper, passed through
 * Preconditions5.checkNotNull, on each getValue call.
 */
package unnamed;

public final class ValueSupplier3 implements Provider4 {
   public final PanelBinding holder;
 
   public ValueSupplier3(PanelBinding holder) {
      this.holder = holder;
   }
 
   @Override
   public final Object getValue() {
      SignalsHelper helper = (SignalsHelper) this.holder.root;
      Preconditions5.checkNotNull(helper);
      return helper;
   }
}
