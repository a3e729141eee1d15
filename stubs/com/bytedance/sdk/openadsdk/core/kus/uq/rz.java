// Stand-in for the Pangle (ByteDance) SDK (com.bytedance.sdk.openadsdk.core.kus.uq.rz). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.bytedance.sdk.openadsdk.core.kus.uq;

public class rz {
    public long um() { return 0L; }
    public boolean noq() { return false; }
    public long xh() { return 0L; }
    public boolean ahm() { return false; }
}
