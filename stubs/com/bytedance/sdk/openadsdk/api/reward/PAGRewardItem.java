// Stand-in for the Pangle (ByteDance) SDK (com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardItem {
}
