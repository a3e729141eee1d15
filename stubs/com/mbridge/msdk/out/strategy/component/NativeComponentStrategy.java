// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.strategy.component.NativeComponentStrategy). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.mbridge.msdk.out.strategy.component;

public class NativeComponentStrategy {
    public static void b(NativeComponentStrategy strategy, Exception error) {}
}
