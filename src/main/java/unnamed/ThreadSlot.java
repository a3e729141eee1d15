package unnamed;

public final class ThreadSlot {
    public static final ThreadSlot EMPTY = new ThreadSlot(0);
    public volatile Thread thread;
    public volatile ThreadSlot next;

    public ThreadSlot(int empty) { // The argument is ignored; used to create the EMPTY element
    }

    /**
     * Creates a slot holding the current thread
     */
    public ThreadSlot() {
        Thread thread = Thread.currentThread();
        ThreadManager.helper.putThread(this, thread);
    }
}
