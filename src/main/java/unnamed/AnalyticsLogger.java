package unnamed;

import android.util.Log;

/** The analytics log, by level. */
public final class AnalyticsLogger {
    public final Level infoLogger = new Level(Log.INFO);
    public final Level warnLogger = new Level(Log.WARN);

    public static final class Level {
        public final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        public void logState(boolean value, String message) {
            Log.println(priority, "Analytics", message + " " + value);
        }

        public void logMismatch(boolean value, boolean actual, String message) {
            Log.println(priority, "Analytics", message + " " + value + ", " + actual);
        }
    }
}
