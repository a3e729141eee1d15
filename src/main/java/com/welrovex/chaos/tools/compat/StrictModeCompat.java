package com.welrovex.chaos.tools.compat;

import android.os.StrictMode;

public class StrictModeCompat {
    /** Plugin apps pass file:// uris around; the engine's process must not be killed for it. */
    public static void relaxVmPolicy() {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }
}
