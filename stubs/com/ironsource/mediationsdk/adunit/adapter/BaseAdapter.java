// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.mediationsdk.adunit.adapter.BaseAdapter). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource.mediationsdk.adunit.adapter;

import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface;

public abstract class BaseAdapter implements AdapterBaseInterface {
}
