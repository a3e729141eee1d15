package com.welrovex.chaos.plugin.hook.jni;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

/**
 * Java side of the engine's native library (libzebra): IO redirection of a clone's files, the
 * native hooks and process helpers. The library is not part of this source; where it is not
 * loaded, a call to one of these methods throws UnsatisfiedLinkError.
 */
public class CNative {

    /** Set when the loaded library handles finishing activities itself. */
    public static boolean isSpecialNative = false;

    static {
        try {
            System.loadLibrary("zebra");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static native void processHiddenApi();

    public static native void redirectIO(int userId, ApplicationInfo info);

    public static native void installNativeHook();

    public static native String getRedirectedPath(String path);

    public static native void processFinishActivity(Activity activity, Intent intent);

    public static native void killProcess(int pid, int signal);

    public static native boolean isOD(String packageName);
}
