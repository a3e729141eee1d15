/*
 * Fans a background-state change out to every registered app instance. Under the shared instance
 * lock it copies the instance map's values and skips instances whose resource-management flag is
 * off. It logs once for each remaining instance and, when the flag passed in is false, records a
 * heartbeat on the owning app of each of that instance's background listeners.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateNotifier implements BackgroundStateListener {

  public static final AtomicReference instanceRef = new AtomicReference();

  @Override
  public final void onBackgroundStateChanged(boolean z) {
    synchronized (FirebaseAppInstance.LOCK) {
      ArrayList arrayList = new ArrayList(FirebaseAppInstance.INSTANCES.values());
      int size = arrayList.size();
      int i = 0;
      while (i < size) {
        Object obj = arrayList.get(i);
        i ++;
        FirebaseAppInstance appInstance = (FirebaseAppInstance)obj;
        if (appInstance.resourceManagementEnabled.get()) {
          Log.d("FirebaseApp", "Notifying background state change listeners.");
          for (AppBackgroundListener listener : (CopyOnWriteArrayList<AppBackgroundListener>) appInstance.backgroundListeners) {
            FirebaseAppInstance owner = listener.app;
            if (!z) {
              HeartbeatStore heartbeatStore = (HeartbeatStore)owner.heartbeatController.get();
              heartbeatStore.registerHeartbeat();
            }
          }
        }
      }
    }
  }
}
