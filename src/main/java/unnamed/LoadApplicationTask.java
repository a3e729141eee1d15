package unnamed;

import android.os.ConditionVariable;

/**
 * Loads a clone's application on the main thread for ProcessHook.getApplication called from
 * another thread: stores it as the hook's mainApplication, then opens block.
 */
public final class LoadApplicationTask implements Runnable {
    public final ProcessHook hook;
    public final int userId;
    public final String packageName;
    public final ConditionVariable block;

    public LoadApplicationTask(ProcessHook hook, int userId, String packageName, ConditionVariable block) {
        this.hook = hook;
        this.userId = userId;
        this.packageName = packageName;
        this.block = block;
    }

    @Override
    public final void run() {
        hook.mainApplication = hook.loadApplication(userId, packageName);
        block.open();
    }
}
