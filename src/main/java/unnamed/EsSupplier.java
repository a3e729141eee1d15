/*
 * Each supplier builds one SupplierValue and stores it in a ValueHolder; get returns the holder's
 * value field, cast back to SupplierValue.
 */
package unnamed;

public final class EsSupplier implements ValueSupplier {
   public static final EsSupplier INSTANCE = new EsSupplier();
   public final ValueHolder provider;

   public EsSupplier() {
      SupplierValue value = new SupplierValue();
      this.provider = new ValueHolder(value);
   }

   @Override
   public final Object get() {
      return (SupplierValue)this.provider.value;
   }
}
