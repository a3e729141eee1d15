/*
 * Runs one service action on the ServiceOwner in owner.secondary: kind 0 starts the service, kind
 * 1 stops it, any other kind does nothing.
 */
package unnamed;

public final class ServiceRunnable implements Runnable {
   public final byte kind;
   public final TaggedHolder2 owner;

   @Override
   public void run() {
      TaggedHolder2 owner = this.owner;
      switch (this.kind) {
         case 0:
            ((ServiceOwner)owner.secondary).service.startService();
            return;
         case 1:
            ((ServiceOwner)owner.secondary).service.stopService();
            return;
         default:
            break;
      }
   }

   public ServiceRunnable(TaggedHolder2 owner, byte kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }

   /**
    * The marker is ignored; kind is fixed at 2, so run does nothing.
    */
   public ServiceRunnable(TaggedHolder2 owner, MarkerType marker) {
      super();
      this.kind = (byte)2;
      this.owner = owner;
   }
}
