package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Told when the ads SDK has started; logs how long the start took. */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final long startTime;
    public final Context context;

    public AdsInitListener(long startTime, Context context) {
        this.startTime = startTime;
        this.context = context;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("Ads", "ads initialized in " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
