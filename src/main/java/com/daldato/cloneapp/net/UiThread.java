package com.daldato.cloneapp.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Exposes one Handler bound to the main looper, so work posted to it runs on the UI thread.
 */
public class UiThread {
    public static final Handler MAIN_HANDLER =
            new Handler(Looper.getMainLooper());
}
