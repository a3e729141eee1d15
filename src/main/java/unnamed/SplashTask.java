package unnamed;

import android.content.Intent;
import android.os.ConditionVariable;
import android.view.View;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.hide.SplashHide;

/**
 * One runnable per splash step, chosen by step. Step 5 and any other unlisted value show the
 * protocol dialog.
 */
public final class SplashTask implements Runnable {
    public final byte step;
    public final SplashHide splash;

    public SplashTask(SplashHide splash, byte step) {
        this.step = step;
        this.splash = splash;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                AccountHandler.waitUntilReady();
                boolean agreed = Prefs.getInt("is_agree_protol", 0) != 0;
                if (!agreed) {
                    // Without stored agreement, the protocol dialog appears after 500 ms through
                    // step 5.
                    splash.splashHandler.postDelayed(new SplashTask(splash, (byte) 5), 500);
                } else {
                    splash.checkPermissionAndLoad(false);
                }
                return;
            case 1:
                splash.binding.phoneDescLayout.setVisibility(View.VISIBLE);
                return;
            case 2:
                splash.binding.phoneDescLayout.setVisibility(View.GONE);
                return;
            case 3:
                AppOpenAdManager.getInstance().showAppOpenAd(splash, new DispatchCallback(this, (byte) 13));
                return;
            case 4:
                if (AppConfig.INSTANCE.isSplashAdDue()) {
                    splash.splashGate = new ConditionVariable();
                    ConsentManager.getInstance().requestConsent(splash);

                    if (!ConsentManager.getInstance().adsAllowed) {
                        splash.splashGate.open();
                    } else {
                        // Step 3 shows the app-open ad on the UI thread. When ads are not allowed,
                        // the gate opens at once so the wait below ends.
                        splash.runOnUiThread(new SplashTask(splash, (byte) 3));
                    }
                }
                ConditionVariable gate = splash.splashGate;
                if (gate != null) {
                    // block() holds this thread until the gate opens, so step 4 belongs off the UI
                    // thread. A null gate means no wait.
                    gate.block();
                }

                long elapsed = System.currentTimeMillis() - splash.startTime;
                Intent mainIntent = new Intent(splash, MainActivity.class);

                // forward the launch extras to the main activity
                if (splash.getIntent().hasExtra("isBuy")) mainIntent.putExtra("isBuy", splash.getIntent().getBooleanExtra("isBuy", false));
                if (splash.getIntent().hasExtra("notify_fn")) mainIntent.putExtra("notify_fn", splash.getIntent().getStringExtra("notify_fn"));
                if (splash.getIntent().hasExtra("notify_url")) mainIntent.putExtra("notify_url", splash.getIntent().getStringExtra("notify_url"));
                if (splash.getIntent().hasExtra("notify_type")) mainIntent.putExtra("notify_type", splash.getIntent().getStringExtra("notify_type"));

                // Keeps the splash up for at least 1500 ms. For example, 400 ms elapsed delays the
                // main screen by 1100 ms.
                if (elapsed < 1500) {
                    CRuntime.mainHandler.postDelayed(
                            new OpcodeRunnable(this, mainIntent, false, (byte) 19), 1500 - elapsed);
                } else {
                    CRuntime.mainHandler.post(
                            new ActionRunnable(this, mainIntent, false, (byte) 19));
                }
                return;
            default:
                splash.showProtocolDialog();
                return;
        }
    }
}
