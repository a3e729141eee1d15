/*
 * getBinder returns null for a null bundle, while putBinder needs a non-null bundle.
 */
package com.welrovex.chaos.tools.compat;

import android.os.Bundle;
import android.os.IBinder;

public class BundleCompat {
    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getBinder(key);
    }

    public static void putBinder(Bundle bundle, String key, IBinder value) {
        bundle.putBinder(key, value);
    }
}
