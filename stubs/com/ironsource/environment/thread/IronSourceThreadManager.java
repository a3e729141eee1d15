// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.environment.thread.IronSourceThreadManager). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public final class IronSourceThreadManager {
    private IronSourceThreadManager() {}

    public static void p(Runnable task, CountDownLatch latch) {}
}
