/*
 * Delivers an ad-screen-presented callback to the listener stored in a P2 and logs it at the
 * callback log level, preferring the AdInfo passed to the constructor over the one P2 holds.
 */
package unnamed;

import com.ironsource.P2;
import com.ironsource.Ua;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;

public final class AdScreenPresentedRunnable implements Runnable {
    public final P2 adData;
    public final AdInfo adInfo;

    public AdScreenPresentedRunnable(P2 adData, AdInfo adInfo) {
        this.adData = adData;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        P2 adData = this.adData;
        AdInfo dataAdInfo = adData.a;
        Ua listener = adData.b;
        // With no listener, nothing is called and nothing is logged.
        if (listener != null) {
            AdInfo adInfo = this.adInfo;
            // A null constructor AdInfo falls back to the P2's AdInfo.
            listener.h(adInfo != null ? adInfo : dataAdInfo);
            IronLog log = IronLog.CALLBACK;
            LogHelper.appendAndLog(new StringBuilder("onAdScreenPresented() adInfo = "), adInfo != null ? adInfo : dataAdInfo, log);
        }
    }
}
