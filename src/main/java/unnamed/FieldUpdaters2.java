/*
 * Implements ToastUtil2's waiter-list operations with reflective field updaters, one per target
 * field. Plain link and thread writes go through lazySet, while state, value and head changes go
 * through AtomicHelper.compareAndSet, so each updater must be built for the field its method
 * touches.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaters2 extends ToastUtil2 {
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;

    /**
     * Arguments arrive as thread, next, head, state, value, which differs from the field
     * declaration order, so callers must pass the updaters in this parameter order.
     */
    public FieldUpdaters2(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = headUpdater;
        this.stateUpdater = stateUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override // unnamed.ToastUtil2
    public final void setNext(WaiterNode2 waiter, WaiterNode2 next) {
        // lazySet is an ordered store without a full fence, so other threads may see the new next
        // link only later.
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override // unnamed.ToastUtil2
    public final void setThread(WaiterNode2 waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override // unnamed.ToastUtil2
    public final boolean casState(ThreadRegistry owner, NodeState expect, NodeState update) {
        // Returns true only if the owner's state field still held expect and now holds update;
        // false means another thread changed it first.
        return AtomicHelper.compareAndSet(this.stateUpdater, owner, expect, update);
    }

    @Override // unnamed.ToastUtil2
    public final boolean casValue(ThreadRegistry owner, Object expect, Object update) {
        return AtomicHelper.compareAndSet(this.valueUpdater, owner, expect, update);
    }

    @Override // unnamed.ToastUtil2
    public final boolean casHead(ThreadRegistry owner, WaiterNode2 expect, WaiterNode2 update) {
        return AtomicHelper.compareAndSet(this.headUpdater, owner, expect, update);
    }
}
