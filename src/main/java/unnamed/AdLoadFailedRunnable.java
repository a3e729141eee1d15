package unnamed;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class AdLoadFailedRunnable implements Runnable {
    public final com.ironsource.t8 adInstance;
    public final IronSourceError ironSourceError;

    public AdLoadFailedRunnable(com.ironsource.t8 adInstance, IronSourceError ironSourceError) {
        this.adInstance = adInstance;
        this.ironSourceError = ironSourceError;
    }

    @Override // java.lang.Runnable
    public void run() {
        com.ironsource.tb adListener = this.adInstance.b;
        if (adListener != null) {
            IronSourceError ironSourceError = this.ironSourceError;
            adListener.a(ironSourceError);
            IronLog.CALLBACK.info("onAdLoadFailed() error = " + ironSourceError.getErrorMessage());
        }
    }
}
