package unnamed;

import android.util.Log;

/** The measurement service's log: one channel per level (error, warn, debug, verbose) writing to logcat. */
public final class ErrorLog {
    public static final String TAG = "FA";
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warn = new Channel(Log.WARN);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public String zzn() {
        return TAG;
    }

    /** How an app id appears in a log line. */
    public static Object safeAppId(String appId) {
        return appId;
    }

    public static final class Channel {
        private final int level;

        Channel(int level) {
            this.level = level;
        }

        public void log(String msg) {
            if (Log.isLoggable(TAG, level)) {
                Log.println(level, TAG, msg);
            }
        }

        public void logArg(Object arg, String msg) {
            log(msg + ": " + arg);
        }

        public void logArgs(Object arg1, Object arg2, String msg) {
            log(msg + ": " + arg1 + ", " + arg2);
        }

        public void logFormat(String msg, Object... args) {
            StringBuilder sb = new StringBuilder(msg);
            for (int i = 0; i < args.length; i++) {
                sb.append(i == 0 ? ": " : ", ").append(args[i]);
            }
            log(sb.toString());
        }
    }
}
