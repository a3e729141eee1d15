package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Atomic helper that works through field updaters.
 */
public final class FieldUpdaters extends ToastUtil2 {
  public final AtomicReferenceFieldUpdater threadUpdater;
  public final AtomicReferenceFieldUpdater nextUpdater;
  public final AtomicReferenceFieldUpdater tailUpdater;
  public final AtomicReferenceFieldUpdater stateUpdater;
  public final AtomicReferenceFieldUpdater itemUpdater;

  public FieldUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater,
      AtomicReferenceFieldUpdater tailUpdater, AtomicReferenceFieldUpdater stateUpdater,
      AtomicReferenceFieldUpdater itemUpdater) {
    this.threadUpdater = threadUpdater;
    this.nextUpdater = nextUpdater;
    this.tailUpdater = tailUpdater;
    this.stateUpdater = stateUpdater;
    this.itemUpdater = itemUpdater;
  }

  @Override
  public final void putNext(ThreadTracker tracker, ThreadTracker next) {
    nextUpdater.lazySet(tracker, next);
  }

  @Override
  public final void putThread(ThreadTracker tracker, Thread thread) {
    threadUpdater.lazySet(tracker, thread);
  }

  @Override
  public final boolean casState(FutureBase future, ListenerEntry expected, ListenerEntry value) {
    while (!stateUpdater.compareAndSet(future, expected, value)) {
      if (stateUpdater.get(future) != expected) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean casItem(FutureBase future, Object expected, Object value) {
    while (!itemUpdater.compareAndSet(future, expected, value)) {
      if (itemUpdater.get(future) != expected) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean casTail(FutureBase future, ThreadTracker expected, ThreadTracker value) {
    while (!tailUpdater.compareAndSet(future, expected, value)) {
      if (tailUpdater.get(future) != expected) {
        return false;
      }
    }
    return true;
  }
}
