/*
 * Runnable that reports an ad-opened callback to the listener held by the owning ad instance and
 * logs the call on the IronLog CALLBACK channel.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;

public final class AdOpenedNotifier implements Runnable {
    public final AdInfo adInfo;
    public final com.ironsource.t8 owner;

    public AdOpenedNotifier(com.ironsource.t8 adInstance, AdInfo adInfo) {
        this.owner = adInstance;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        com.ironsource.t8 adInstance = this.owner;
        AdInfo adInfo = adInstance.a;
        com.ironsource.tb adListener = adInstance.b;
        // When no listener is registered, nothing is reported and nothing is logged.
        if (adListener != null) {
            AdInfo adInfo2 = this.adInfo;
            // A null AdInfo at construction falls back to the instance's field a, which is read at
            // run time and not when the task was created.
            if (adInfo2 == null) {
                adInfo2 = adInfo;
            }
            adListener.c(adInfo2);
            IronLog ironLog = IronLog.CALLBACK;
            LogHelper.appendAndLog(new StringBuilder("onAdOpened() adInfo = "), adInfo2, ironLog);
        }
    }
}
