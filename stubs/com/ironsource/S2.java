// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.S2). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import android.view.View;
import android.widget.FrameLayout;

public class S2 extends A {
    public static int B;
    public View z;
    public FrameLayout.LayoutParams A;
    private final Unit unit = new Unit();

    public String k(String message) { return message; }

    public Unit f() { return unit; }

    /** The ad unit a banner belongs to. */
    public static class Unit {
        private final Events events = new Events();

        public Events f() { return events; }

        public void a(Runnable task) {}
    }

    public static class Events {
        private final Reporter reporter = new Reporter();

        public Reporter h() { return reporter; }
    }

    public static class Reporter {
        public void g(String message) {}
    }
}
