// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.i2). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

public class i2 {
    private final Unit unit = new Unit();

    public static Unit a(i2 source) { return source.unit; }

    public interface d {
        void a(i2 source, String value);
    }

    public static class Unit {
        private final Events events = new Events();

        public Events f() { return events; }
    }

    public static class Events {
        private final Reporter reporter = new Reporter();

        public Reporter g() { return reporter; }
    }

    public static class Reporter {
        public void a(String value) {}
    }
}
