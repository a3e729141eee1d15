// Stand-in for the Mintegral SDK (com.mbridge.msdk.video.bt.component.a). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.mbridge.msdk.video.bt.component;

public class a {
    public void a(Object target, String message) {}
}
