/*
 * Holds one static SparseArray that every subclass shares, and a static counter nextKey that
 * starts at 1.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class BroadcastSparseReceiver extends BroadcastReceiver {
   public static final SparseArray registry;
   public static int nextKey;

   static {
      registry = new SparseArray();
      nextKey = 1;
   }
}
