// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.mediationsdk.logger.IronLog). Only the members the app's code calls; the log lines go to the Android log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API, CALLBACK, ADAPTER_API, ADAPTER_CALLBACK, NETWORK, INTERNAL, NATIVE, EVENT;

    public void info(String message) { Log.i("IronSource", name() + " " + message); }
    public void verbose(String message) { Log.v("IronSource", name() + " " + message); }
    public void warning(String message) { Log.w("IronSource", name() + " " + message); }
    public void error(String message) { Log.e("IronSource", name() + " " + message); }
}
