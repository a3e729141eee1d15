package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;

/**
 * Watches for the screen the user comes to after leaving the video player: the held exit ad is
 * offered there once (AdLoadHost decides whether one is shown). Whichever comes first, this or the
 * timeout task, sets handled and unregisters these callbacks.
 */
public final class ExitAdCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AdLoadHost adHost;
    public final VideoPlayerActivity player;
    public final java.util.concurrent.atomic.AtomicBoolean handled;
    public final Application app;
    public final Runnable timeoutTask;
    public final ByteTag tag;

    public ExitAdCallbacks(AdLoadHost adHost, VideoPlayerActivity player, java.util.concurrent.atomic.AtomicBoolean handled,
            Application app, Runnable timeoutTask, ByteTag tag) {
        this.adHost = adHost;
        this.player = player;
        this.handled = handled;
        this.app = app;
        this.timeoutTask = timeoutTask;
        this.tag = tag;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == player || !handled.compareAndSet(false, true)) {
            return;
        }
        app.unregisterActivityLifecycleCallbacks(this);
        adHost.handler.removeCallbacks(timeoutTask);
        adHost.schedule(activity, new CompletionCallback() {
            @Override
            public void onCompleted() {
                // the ad (if any) closed: the user stays where they went
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
