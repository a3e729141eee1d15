// Stand-in for the AppLovin SDK (com.applovin.impl.h0). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

public class h0 {
    public static void a(h0 source, SensorEventListener listener, Sensor sensor, int delay, com.applovin.impl.sdk.p sdk) {}
}
