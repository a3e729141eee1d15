package unnamed;

import com.daldato.cloneapp.SplashActivity;

/** The splash screen a loading step belongs to (its shimmer is stopped when loading ends). */
public final class SplashHelper {
    public final SplashActivity activity;

    public SplashHelper(SplashActivity activity) {
        this.activity = activity;
    }
}
