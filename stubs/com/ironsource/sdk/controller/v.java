// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.sdk.controller.v). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource.sdk.controller;

public class v {
    // asks the controller for the given step; the stand-in has no controller to ask
    public void a(int step) {
    }

    public static class s {
        public static void c(s controller, boolean flag, String message) {}
    }
}
