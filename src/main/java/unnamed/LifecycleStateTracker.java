package unnamed;

public final class LifecycleStateTracker {

   public StateObserver observer;
   public LifecycleState state;


   public final void handleLifecycleEvent(LifecycleSource source, LifecycleEvent event) {
      LifecycleState targetState = event.getTargetState();
      LifecycleState current = this.state;
      current.getClass();
      // While the observer is notified, the state is the lower of the current and the target state.
      LifecycleState lowest = targetState;
      if(targetState.compareTo(current) >= 0) {
         lowest = current;
      }

      this.state = lowest;
      this.observer.onStateChanged(source, event);
      this.state = targetState;
   }
}
