package unnamed;

/** Receives lifecycle state changes. */
public interface LifecycleStateListener extends LifecycleObserverBase {
  /** Notifies listener of a change in the lifecycle state. */
  public void onStateChanged(LifecycleOwner owner, LifecycleEvent lifecycleEvent);
}
