// Stand-in for the AppLovin SDK (com.applovin.impl.k4). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl;

import android.view.View;

import java.util.List;

public class k4 {
    public static void f(k4 source, View view, List views) {}
    public static void a(k4 source, String event, Runnable task) {}
}
