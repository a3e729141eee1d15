/*
 * Calls into or acquires a content provider by authority, optionally retrying while the provider's
 * process may still be starting. Both methods give null when every attempt fails.
 */
package com.welrovex.chaos.tools.compat;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

public class ContentProviderCompat {
    private static final int RETRIES = 5;

    /** Calls a provider; with retry the call is tried a few times while the provider's process starts. */
    public static Bundle call(Context context, String authority, String method, String arg, Bundle extras, boolean retry) {
        Uri uri = Uri.parse("content://" + authority);
        // With retry there are up to 5 attempts, each failure followed by a 200 ms sleep, so an
        // unreachable provider costs about one second before null is returned. Without retry there
        // is one attempt.
        for (int i = 0; i < (retry ? RETRIES : 1); i++) {
            try {
                return context.getContentResolver().call(uri, method, arg, extras);
            } catch (Exception e) {
                // The sleep also follows the last failed attempt, which adds 200 ms before null.
                SystemClock.sleep(200);
            }
        }
        return null;
    }

    public static ContentProviderClient acquireProviderClient(Context context, String authority, boolean retry) {
        for (int i = 0; i < (retry ? RETRIES : 1); i++) {
            // The unstable client does not tie this process to the provider's process. A null
            // result means the authority did not resolve yet, and it is retried like a failed
            // call.
            ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(authority);
            if (client != null) return client;
            SystemClock.sleep(200);
        }
        return null;
    }
}
