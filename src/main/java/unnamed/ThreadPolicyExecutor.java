/*
 * An Executor whose byte mode picks the behaviour. Mode 3 starts a new thread, mode 4 posts to the
 * ThreadUtils handler, mode 6 drops the task, and every other value runs it on the caller's
 * thread. getInstance lazily builds one shared mode-0 instance.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadPolicyExecutor implements Executor {
    public final byte mode;
    public static final ThreadPolicyExecutor DISCARD = new ThreadPolicyExecutor((byte)6);
    public static final ThreadPolicyExecutor INLINE = new ThreadPolicyExecutor((byte)1);
    public static final ThreadPolicyExecutor INLINE_FALLBACK = new ThreadPolicyExecutor((byte)7);
    public static final ThreadPolicyExecutor INLINE_SECONDARY = new ThreadPolicyExecutor((byte)2);
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ThreadPolicyExecutor instance;

    public ThreadPolicyExecutor(byte mode) {
        this.mode = mode;
    }

    public static ThreadPolicyExecutor getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized(ThreadPolicyExecutor.class) {
                // Checked again under the lock because another thread may have set the instance
                // between the first check and taking the lock.
                if (instance == null) {
                    instance = new ThreadPolicyExecutor((byte)0);
                }
            }

            return instance;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        // Modes 0, 1, 2 and 5, and unlisted values such as 7, all run the task at once on the
        // calling thread.
        switch(this.mode) {
            case 0:
                runnable.run();
                break;
            case 1:
                runnable.run();
                break;
            case 2:
                runnable.run();
                break;
            case 3:
                (new Thread(runnable)).start();
                break;
            case 4:
                ThreadUtils.getHandler().post(runnable);
                break;
            case 5:
                runnable.run();
                break;
            case 6:
                // tasks given to this mode are dropped
                break;
            default:
                runnable.run();
        }

    }

    private void schedule(Runnable runnable) {
    }
}
