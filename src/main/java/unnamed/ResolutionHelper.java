package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Resolves a failed Play services connection on behalf of a host screen: it launches the
 * resolution, shows the error dialog, or reports the failure to the manager.
 */
public class ResolutionHelper implements DialogInterface.OnCancelListener {
    public final ActivityHost mLifecycleFragment;
    public final ApiAvailability apiAvailability = ApiAvailability.INSTANCE;
    public final AtomicReference<FailedResolution> failedResolution = new AtomicReference<>();
    public final Manager apiManager;
    public volatile boolean started;

    public ResolutionHelper(ActivityHost host, Manager apiManager) {
        this.mLifecycleFragment = host;
        this.apiManager = apiManager;
    }

    public Activity getActivity() {
        return mLifecycleFragment.getHostActivity();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        FailedResolution failed = failedResolution.getAndSet(null);
        if (failed != null) apiManager.handleFailure(new PlayConnectionResult(13, null, null), failed.clientId);
    }

    /** Where unresolved failures go; message 3 on its handler retries the connections. */
    public static class Manager {
        public final Handler handler = new Handler(Looper.getMainLooper());

        public void handleFailure(PlayConnectionResult result, int clientId) {
            handler.sendMessage(handler.obtainMessage(5, clientId, 0, result));
        }
    }
}
