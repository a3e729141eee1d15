/*
 * Listens for ad state changes, records each one into a shared RequestState (started flag,
 * elapsed-realtime timestamp and the event), and once ready is true pushes that state as JSON
 * toward the video content. onAdStateChanged updates the state on every call; sendActiveViewUpdate
 * serializes it through jsEngine and queues a PayloadTask on the executor only while videoContent
 * is non-null.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.ads.internal.util.zze;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveViewTracker implements AdExposureListener {
    public final Executor executor;
    public final StateSource jsEngine;
    public final AdSignalSource clock;
    public boolean ready = false;
    public boolean forceMuted = false;
    public final RequestState state = new RequestState();
    public AdWebView videoContent;

    public ActiveViewTracker(Executor executor, StateSource jsEngine, AdSignalSource clock) {
        this.executor = executor;
        this.jsEngine = jsEngine;
        this.clock = clock;
    }

    @Override
    public final void onAdStateChanged(AdStateEvent event) {
        // forceMuted overrides the event, so while it is set started is recorded as false even for
        // a visible event.
        boolean folded = forceMuted ? false : event.visible;
        state.started = folded;
        ((ElapsedClock) clock).getClass();
        state.timestampMillis = SystemClock.elapsedRealtime();
        state.failure = event;
        // Before ready is set, events only update the state; nothing is sent until a later event
        // or an explicit call.
        if (ready) {
            sendActiveViewUpdate();
        }
    }

    public final void sendActiveViewUpdate() {
        try {
            JSONObject payload = jsEngine.toJsonObject(state);
            if (videoContent != null) {
                executor.execute(new PayloadTask(this, payload, (byte) 3));
            }
        } catch (JSONException e) {
            zze.zzb("Failed to call video active view js", e);
        }
    }
}
