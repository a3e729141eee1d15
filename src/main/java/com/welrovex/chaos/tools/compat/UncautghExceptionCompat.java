/*
 * install puts a new default handler in front of whichever one was set before. A crash is written
 * to the log first, then the earlier handler, if any, still receives the same thread and
 * exception.
 */
package com.welrovex.chaos.tools.compat;

import com.welrovex.chaos.tools.utils.FileUtils;

/** Saves a crash log (FileUtils.saveCrashLog) before the previous handler runs. */
public class UncautghExceptionCompat {
    public static void install() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            // A failure while saving the log is swallowed, so it can't keep the previous handler
            // from running.
            try {
                FileUtils.saveCrashLog(e);
            } catch (Throwable ignored) {
            }
            // Calling install twice chains two wrappers, and the crash log is then saved twice.
            if (previous != null) previous.uncaughtException(t, e);
        });
    }
}
