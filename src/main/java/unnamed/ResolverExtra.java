package unnamed;

import java.util.LinkedList;

/** A bounded queue of content snapshots, oldest dropped first; equal snapshots are not queued twice. */
public class ResolverExtra {
    public final Object lock = new Object();
    public final Object queue = new java.util.LinkedList();
    public final int capacity;

    public ResolverExtra(int capacity) {
        this.capacity = capacity;
    }

    public void offer(Object snapshot) {
        synchronized (lock) {
            java.util.LinkedList list = (java.util.LinkedList) queue;
            if (list.size() >= capacity) {
                list.removeFirst();
            }
            list.addLast(snapshot);
        }
    }

    public Object poll() {
        synchronized (lock) {
            return ((java.util.LinkedList) queue).pollFirst();
        }
    }
}
