package unnamed;

import android.view.View;

import com.daldato.cloneapp.SplashActivity;

/** The protocol dialog's buttons: 1 agree (remembered, then the config loads), 0 decline (the app closes). */
public final class ProtocolButtonListener implements View.OnClickListener {
    public final SplashActivity splash;
    public final byte action;

    public ProtocolButtonListener(SplashActivity splash, byte action) {
        this.splash = splash;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        splash.protocolDialog.dismiss();
        if (action == 1) {
            Prefs.putInt(1, "is_agree_protol");
            splash.loadConfig(false);
        } else {
            splash.finish();
        }
    }
}
