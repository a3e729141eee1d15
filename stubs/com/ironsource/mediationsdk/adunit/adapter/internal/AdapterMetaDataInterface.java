// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.mediationsdk.adunit.adapter.internal.AdapterMetaDataInterface). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource.mediationsdk.adunit.adapter.internal;

import java.util.List;

public interface AdapterMetaDataInterface {
    void setMetaData(String key, List<String> values);
}
