// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.Q9). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface Q9 {
    void onAdInstanceDidFailedToShow(IronSourceError error);
}
