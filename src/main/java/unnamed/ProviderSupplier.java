/*
 * Singleton supplier whose holder receives one ProvidedObject at construction; get() returns the
 * holder's current instance cast to ProvidedObject.
 */
package unnamed;

public final class ProviderSupplier implements InstanceSupplier {

   public static final ProviderSupplier INSTANCE = new ProviderSupplier();
   public final InstanceHolder holder;


   public ProviderSupplier() {
      ProvidedObject provided = new ProvidedObject();
      this.holder = new InstanceHolder(provided);
   }

   @Override
   public final Object get() {
      ProvidedObject provided = (ProvidedObject)this.holder.instance;
      return provided;
   }
}
