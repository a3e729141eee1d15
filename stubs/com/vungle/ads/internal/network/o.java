// Stand-in for the Vungle SDK (com.vungle.ads.internal.network.o). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.vungle.ads.internal.network;

public class o {
}
