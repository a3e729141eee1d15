/*
 * Static wrappers around newer platform APIs: package-info lookups for two fixed package names and
 * back-callback registration on an OnBackInvokedDispatcher.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedDispatcher;

public abstract class PackageCompat {
    public static PackageInfo getAndroidPackageInfo(PackageManager manager, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException if the package cannot be found, so callers must handle that
        // case.
        return manager.getPackageInfo("android", flags);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Wraps one fixed flag mask; the result is meant to be passed as the flags argument of the
        // two lookup methods.
        return PackageManager.PackageInfoFlags.of(134217728L);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
        // Both overloads register at priority 0 and differ only in the callback type they accept.
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }

    public static void registerBackCallbackLegacy(OnBackInvokedDispatcher dispatcher, BackInvokedHandler callback) {
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }

    public static PackageInfo getVendingPackageInfo(PackageManager manager, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo("com.android.vending", flags);
    }
}
