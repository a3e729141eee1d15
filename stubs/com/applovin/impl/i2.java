// Stand-in for the AppLovin SDK (com.applovin.impl.i2). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl;

import java.util.List;

public class i2 {
    public static void b(i2 source, h2 item, List items) {}
}
