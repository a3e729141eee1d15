// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.environment.thread.a). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource.environment.thread;

public abstract class a implements Runnable {
    public abstract void a();

    @Override
    public void run() { a(); }
}
