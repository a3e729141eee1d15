package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.hsdp.IHsdpPrewarmServiceCallback;
import com.google.android.gms.ads.internal.client.zzba;

public final class HsdpPrewarmCallback extends IHsdpPrewarmServiceCallback.Stub {
    public final PrewarmReporter owner;
    public final String tag;
    public final long startTime;

    public HsdpPrewarmCallback(PrewarmReporter owner, String str, long j) {
        this.tag = str;
        this.startTime = j;
        this.owner = owner;
    }

    @Override
    public final void onError(Bundle bundle) {
        if (((Boolean) zzba.zzc().get(AdConfigKeys.PREWARM_REPORTING_ENABLED)).booleanValue()) {
            this.owner.report(this.startTime, bundle, this.tag, "0");
        }
    }

    @Override
    public final void onPrewarmCompleted(Bundle bundle) {
        if (((Boolean) zzba.zzc().get(AdConfigKeys.PREWARM_REPORTING_ENABLED)).booleanValue()) {
            this.owner.report(this.startTime, bundle, this.tag, "1");
        }
    }
}
