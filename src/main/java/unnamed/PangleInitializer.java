/*
 * Starts the ad SDK at most once at a time and sends its single result to every listener that
 * asked while the start was running. The initialized flag is true only while a start is in flight,
 * and initSucceeded records the last outcome. initialize either rejects the request, queues the
 * listener, answers straight away, or starts the SDK with this object as the callback. fail and
 * success then clear the in-flight flag, notify the queued listeners in order and empty the queue,
 * so a call after a failure starts a fresh attempt.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;

public final class PangleInitializer implements PAGSdk.PAGInitCallback {
    public static PangleInitializer instance;
    /**
     * Listeners that are waiting for the current start; the list is only filled while initialized
     * is true.
     */
    public final ArrayList<PangleInitListener> pendingCallbacks = new ArrayList<>();

    public boolean initSucceeded = false;
    public boolean initialized = false;

    public final void initialize(Context context, String str, PangleInitListener listener) {
        // A null or empty app ID fails only this listener, with error code 101; no state changes
        // and nothing is queued.
        if (TextUtils.isEmpty(str)) {
            AdError error = AdErrors.createAdapterError(101, "Failed to initialize Pangle SDK. Missing or invalid App ID.");
            Log.w(PangleMediationAdapter.TAG, error.toString());
            listener.onInitFailure(error);
        } else if (this.initialized) {
            this.pendingCallbacks.add(listener);
        } else if (this.initSucceeded) {
            listener.onInitSuccess();
        } else {
            // The flag is set and the listener queued before init, so any call that arrives during
            // the start waits in the queue instead of starting the SDK a second time.
            this.initialized = true;
            this.pendingCallbacks.add(listener);
            PAGSdk.init(context,
                new PAGConfig.Builder().appId(str).setAdxId("207")
                .setUserData("[{\"name\":\"mediation\",\"value\":\"google\"},{\"name\":\"adapter_version\",\"value\":\"8.4.0.5.0\"}]")
                .build(), this);
        }
    }

    @Override
    public final void fail(int i, String str) {
        this.initialized = false;
        // Clearing initSucceeded makes the next initialize call try again rather than report
        // success.
        this.initSucceeded = false;
        AdError error = AdErrors.createSdkError(i, str);
        ArrayList<PangleInitListener> callbacks = this.pendingCallbacks;
        int size = callbacks.size();
        for (int j = 0; j < size; j++) {
            callbacks.get(j).onInitFailure(error);
        }
        // The queue is cleared after notifying, so each listener hears the outcome once.
        callbacks.clear();
    }

    @Override
    public final void success() {
        this.initialized = false;
        // From now on, initialize answers new listeners at once without starting the SDK again.
        this.initSucceeded = true;
        ArrayList<PangleInitListener> callbacks = this.pendingCallbacks;
        int size = callbacks.size();
        for (int j = 0; j < size; j++) {
            callbacks.get(j).onInitSuccess();
        }
        callbacks.clear();
    }
}
