/*
 * Callback contract for start, stop and destroy lifecycle notifications.
 */
package unnamed;

public interface LifecycleObserver {
   void onStop();

   void onDestroy();

   void onStart();
}
