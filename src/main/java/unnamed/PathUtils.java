package unnamed;

public final class PathUtils {
    /** Guards wakeLock; held while a wakeful intent is marked and its lock taken. */
    public static final Object LOCK = new Object();
    /** Held while wakeful intents are delivered (reference counted, one per intent). */
    public static android.os.PowerManager.WakeLock wakeLock;

    /** Creates wakeLock on first use. Call while holding LOCK. */
    public static void init(android.content.Context context) {
        if (wakeLock == null) {
            android.os.PowerManager powerManager = (android.os.PowerManager) context.getSystemService(android.content.Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
            wakeLock.setReferenceCounted(true);
        }
    }

    /** Releases the wake lock taken for intent, if it was marked wakeful. */
    public static void completeWakefulIntent(android.content.Intent intent) {
        synchronized (LOCK) {
            if (wakeLock != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                wakeLock.release();
            }
        }
    }

    // null, empty or only whitespace
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
