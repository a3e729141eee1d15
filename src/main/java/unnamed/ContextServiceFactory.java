/*
 * Wraps one Context and a type byte and serves as a factory, a payload source and a value
 * supplier. create always builds a ServiceImpl with type 0 from the stored context, and the
 * registry it receives is not used. getValue delegates to a deep-link factory lambda for type 1;
 * any other type lazily builds one process-wide TimeoutCache under the TimeoutCache class lock.
 */
package unnamed;

import android.content.Context;

import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import java.util.HashMap;

public final class ContextServiceFactory implements ServiceFactory4, PayloadSource, ValueSupplier {

   public final Context context;
   public final byte type;

   public ContextServiceFactory(Context context, byte type) {
      this.type = type;
      this.context = context;
   }

  @Override
  public ResourceLoaderFactory create(final PendingIntentRegistry moduleRegistry) {
    return new ServiceImpl(context, (byte) 0);
  }

  @Override
  public Object getValue() {
    switch(this.type) {
    case 1:
       return HsdpDeepLinkServiceFactory._lambda$createInternal$1(this.context);
    default:
       int flags = CacheConstants.flags;
       Context context = this.context;
       CacheLogger logger = TimeoutCache.logger;
       // The lock makes the null check and the assignment to TimeoutCache.instance one step, so
       // concurrent callers share one instance.
       synchronized(TimeoutCache.class) {
          TimeoutCache cache = TimeoutCache.instance;
          if (cache == null) {
             if(context != null) {
                // The application context is stored in the cache, not the caller's context; a null
                // context is passed through as null.
                context = context.getApplicationContext();
             }

             HashMap timeouts = new HashMap(8);
             timeouts.put(0, 1000000L);
             timeouts.put(2, -9223372036854775807L);
             timeouts.put(3, -9223372036854775807L);
             timeouts.put(4, -9223372036854775807L);
             timeouts.put(5, -9223372036854775807L);
             timeouts.put(10, -9223372036854775807L);
             timeouts.put(9, -9223372036854775807L);
             timeouts.put(7, -9223372036854775807L);
             // Built only while TimeoutCache.instance is null; later calls return that instance
             // whatever Context this factory holds.
             cache = new TimeoutCache(context, timeouts);
             TimeoutCache.instance = cache;
          }

          return cache;
       }
    }
 }

}
