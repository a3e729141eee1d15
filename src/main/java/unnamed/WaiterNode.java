package unnamed;

/**
 * Node of a singly linked waiter list. The normal constructor records the creating thread, and the
 * sentinel has none.
 */
public final class WaiterNode {
    public static final WaiterNode sentinel = new WaiterNode(0);
    public volatile WaiterNode next;
    public volatile Thread thread;

    public WaiterNode() {
        FutureBase.atomicHelper.putThread(this, Thread.currentThread());
    }

    // Leaves the thread unset; used for the sentinel.
    public WaiterNode(int unused) {
    }
}
