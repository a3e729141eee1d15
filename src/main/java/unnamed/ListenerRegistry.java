/*
 * Holds a lock object and a pending list. Construction fails with NullPointerException when the
 * event loop is null, and the factory is not stored.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerRegistry {
   public boolean active;
   public final Object lock;
   public final ArrayList pending;

   public ListenerRegistry(EventLoop eventLoop, HandlerFactory factory) {
      if (eventLoop != null) {
         this.lock = new Object();
         this.pending = new ArrayList();
      } else {
         throw null;
      }
   }
}
