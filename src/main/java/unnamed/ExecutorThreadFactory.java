package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes worker threads that run their task through OpcodeRunnable (opcode 10): a failing task is
 * logged instead of ending the thread, and network access can be forbidden on the thread.
 */
public final class ExecutorThreadFactory implements ThreadFactory {
    public final boolean preventNetworkOperations;
    private final String name;
    private int count;

    public ExecutorThreadFactory(String name, boolean preventNetworkOperations) {
        this.name = name;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public synchronized Thread newThread(Runnable r) {
        return new Thread(new OpcodeRunnable(this, r, false, (byte) 10), name + "-thread-" + count++);
    }
}
