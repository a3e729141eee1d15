/*
 * Deferred load from the owner's BillingManager store, chosen by the action byte. Actions 0 and 1
 * call loadEntries, while 2 and any other value call loadRecords, each with the same scope, filter
 * and name.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ContentCallable implements Callable {
   public final byte action;
   public final String scope;
   public final String filter;
   public final String name;
   public final BundleOwner owner;

   public ContentCallable(BundleOwner owner, String scope, String filter, String name, byte action) {
      this.action = action;
      this.scope = scope;
      this.filter = filter;
      this.name = name;
      this.owner = owner;
   }

   @Override
   public final Object call() {
      String scope = this.scope;
      String filter = this.filter;
      String name = this.name;
      BundleOwner owner = this.owner;
      // Every branch calls ensureInitialized on the manager and then checkInitialized on its
      // store, so the store is checked after initialization is requested and before any load runs.
      switch(this.action) {
      case 0: {
         BillingManager manager = owner.service;
         manager.ensureInitialized();
         DataStore store = manager.store;
         BillingManager.checkInitialized(store);
         return store.loadEntries(scope, filter, name);
      }
      case 1: {
         BillingManager manager = owner.service;
         manager.ensureInitialized();
         DataStore store = manager.store;
         BillingManager.checkInitialized(store);
         return store.loadEntries(scope, filter, name);
      }
      case 2: {
         BillingManager manager = owner.service;
         manager.ensureInitialized();
         DataStore store = manager.store;
         BillingManager.checkInitialized(store);
         return store.loadRecords(scope, filter, name);
      }
      default: {
         BillingManager manager = owner.service;
         manager.ensureInitialized();
         DataStore store = manager.store;
         BillingManager.checkInitialized(store);
         return store.loadRecords(scope, filter, name);
      }
      }
   }
}
