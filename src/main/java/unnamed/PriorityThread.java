/*
 * A Thread subclass in which the constructor used fixes what run does, through the priority byte.
 * The single-name constructor makes a timeout watchdog for AbstractTask, and the two Runnable
 * constructors lower the thread's priority before running the task. The no-argument form does
 * nothing, and the thread-group form drops to niceness 19 and waits until it is interrupted.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

public final class PriorityThread extends Thread {
    public final byte priority;

    public PriorityThread() {
        super();
        this.priority = (byte) 3;
    }

    public PriorityThread(String str) {
        super(str);
        this.priority = 0;
    }

    private final void idle() {
    }

    @Override
    public final void run() {
        switch (this.priority) {
            case (byte) 0:
                while (true) {
                    try {
                        AbstractTask abstractTask;
                        ReentrantLock lock = AbstractTask.lock;
                        lock.lock();
                        try {
                            // The wait for the next task happens with the shared lock held. If the
                            // head sentinel itself comes back, head is cleared and the thread ends
                            // before the lock is released.
                            abstractTask = PathUtils.awaitTimeout();
                            if (abstractTask == AbstractTask.head) {
                                AbstractTask.head = null;
                                return;
                            }
                        } finally {
                            lock.unlock();
                        }
                        // onTimeout runs after the lock is released, so the lock is not held while
                        // it runs. An interrupt during the wait is ignored, and the loop
                        // continues.
                        if (abstractTask != null) {
                            abstractTask.onTimeout();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            case 1:
                // On Android a higher niceness means a lower priority, so this thread is set to 9,
                // or to 10 in the named case, before the Runnable runs.
                Process.setThreadPriority(9);
                super.run();
                break;
            case 2:
                Process.setThreadPriority(10);
                super.run();
                break;
            case 3:
                break;
            default:
                // Drops to niceness 19 and then waits on its own monitor in an endless loop; only
                // an interrupt ends run.
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                break;
        }
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.priority = (byte) 1;
    }

    public PriorityThread(Runnable runnable, String str) {
        super(runnable, str);
        this.priority = (byte) 2;
    }

    public PriorityThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.priority = (byte) 4;
    }
}
