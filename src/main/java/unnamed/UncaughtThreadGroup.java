package unnamed;

import com.welrovex.chaos.tools.utils.FileUtils;

/**
 * The thread group put between a clone process's root group and all its other groups, so an
 * exception no thread handles passes here: the crash log is saved (FileUtils.saveCrashLog), then
 * the exception is handled as a thread group normally does.
 */
public final class UncaughtThreadGroup extends ThreadGroup {
    public UncaughtThreadGroup(ThreadGroup parent, String name) {
        super(parent, name);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            FileUtils.saveCrashLog(error);
        } catch (Throwable ignored) {
        }
        super.uncaughtException(thread, error);
    }
}
