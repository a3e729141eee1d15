/*
 * Lifecycle callbacks for create, start, resume, pause, stop and destroy, each given the
 * LifecycleHost; all default to doing nothing, so implementers override only the stages they need.
 */
package unnamed;

public interface LifecycleStageObserver extends LifecycleObserverBase {
    default void onCreate(LifecycleHost lifecycleHost) {
    }

    default void onDestroy(LifecycleHost lifecycleHost) {
    }

    default void onPause(LifecycleHost lifecycleHost) {
    }

    default void onResume(LifecycleHost lifecycleHost) {
    }

    default void onStart(LifecycleHost lifecycleHost) {
    }

    default void onStop(LifecycleHost lifecycleHost) {
    }
}
