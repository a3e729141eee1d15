// Stand-in for the Vungle SDK (com.vungle.ads.internal.load.k). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.vungle.ads.internal.load;

public class k {
    public static void a(l loader, com.vungle.ads.internal.model.n3 ad, com.vungle.ads.internal.network.o response) {}
}
