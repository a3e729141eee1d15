// Stand-in for the Pangle (ByteDance) SDK (com.bytedance.sdk.component.adexpress.dynamic.uq.fi). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.bytedance.sdk.component.adexpress.dynamic.uq;

public class fi {
    private final Value value = new Value();

    public Value ra() { return value; }

    public static class Value {
        public String ahm() { return null; }
    }
}
