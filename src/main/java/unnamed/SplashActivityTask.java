package unnamed;

import android.content.Intent;
import android.os.ConditionVariable;
import android.view.View;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SplashActivity;

/**
 * The steps of SplashActivity, chosen by step: 1 startup (protocol dialog on the first run, else the
 * config), 2/4 show/hide the phone permission text, 3 loading shown, 5 protocol dialog, 6 consent and
 * app-open ad then the main screen, 7 open the main screen (intent) and close the splash.
 */
public final class SplashActivityTask implements Runnable, AdCallback {
    public final byte step;
    public final SplashActivity splash;
    public final Intent intent;

    public SplashActivityTask(SplashActivity splash, byte step) {
        this(splash, null, step);
    }

    public SplashActivityTask(SplashActivity splash, Intent intent, byte step) {
        this.step = step;
        this.splash = splash;
        this.intent = intent;
    }

    @Override
    public final void run() {
        switch (step) {
            case 1:
                // "is_agree_protol" is 1 once the protocol was accepted; until then the dialog shows.
                if (Prefs.getInt("is_agree_protol", 0) == 0) {
                    splash.uiHandler.postDelayed(new SplashActivityTask(splash, (byte) 5), 500);
                } else {
                    splash.loadConfig(false);
                }
                return;
            case 2:
                splash.binding.phoneDescLayout.setVisibility(View.VISIBLE);
                return;
            case 3:
                splash.binding.noNetworkLayout.setVisibility(View.GONE);
                splash.binding.loadingView.setVisibility(View.VISIBLE);
                splash.startShimmer();
                return;
            case 4:
                splash.binding.phoneDescLayout.setVisibility(View.GONE);
                return;
            case 6: {
                if (AppConfig.INSTANCE.isSplashAdDue()) {
                    splash.exitGate = new ConditionVariable();
                    ConsentManager.getInstance().requestConsent(splash);
                    if (!ConsentManager.getInstance().adsAllowed) {
                        splash.exitGate.open();
                    } else {
                        splash.runOnUiThread(new SplashActivityTask(splash, (byte) 8));
                    }
                }
                ConditionVariable gate = splash.exitGate;
                if (gate != null) {
                    gate.block();
                }
                Intent mainIntent = new Intent(splash, MainActivity.class);
                Intent launch = splash.getIntent();
                for (String key : new String[]{"notify_fn", "notify_url", "notify_type"}) {
                    if (launch.hasExtra(key)) mainIntent.putExtra(key, launch.getStringExtra(key));
                }
                if (launch.hasExtra("isBuy")) mainIntent.putExtra("isBuy", launch.getBooleanExtra("isBuy", false));
                // The splash stays up at least 1500 ms from its start.
                long elapsed = System.currentTimeMillis() - splash.startTimeMillis;
                CRuntime.mainHandler.postDelayed(new SplashActivityTask(splash, mainIntent, (byte) 7), Math.max(0L, 1500 - elapsed));
                return;
            }
            case 7:
                if (splash.isFinishing()) return;
                splash.startActivity(intent);
                splash.finish();
                return;
            case 8:
                AppOpenAdManager.getInstance().showAppOpenAd(splash, this);
                return;
            default:
                splash.showProtocolDialog();
        }
    }

    @Override
    public final void onAdOpened() {
    }

    /** The app-open ad closed or failed: the splash goes on. */
    @Override
    public final void onAdClosed() {
        ConditionVariable gate = splash.exitGate;
        if (gate != null) gate.open();
    }
}
