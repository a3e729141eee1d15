package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;

import java.io.File;

/** Adjustments the engine needs on newer Android versions. */
public final class ApkFixer {

    private ApkFixer() {
    }

    /**
     * Android 13 (API 33) requires an exported/not-exported flag on runtime receivers; the
     * engine's receivers take broadcasts from other apps, so they are registered exported.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Android 14 (API 34) refuses to load code from a writable APK or dex file, so the copy of
     * the clone's base APK is made read-only once it is in place.
     */
    public static void fixApplication(ApplicationInfo applicationInfo) {
        File apk = StoragePaths.getBaseApkFile(applicationInfo.packageName, true);
        if (apk != null && apk.exists()) {
            apk.setWritable(false, false);
            apk.setReadOnly();
        }
    }
}
