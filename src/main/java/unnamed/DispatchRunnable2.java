/*
 * Runnable that holds one of two deferred calls, chosen by the kind that the constructor sets.
 * Kind 0 forwards an event to the callback of the dispatcher's host. Kind 1 calls the static a
 * method on h0 with a sensor listener, a sensor, a delay and an SDK object. Both forms share the
 * same fields, so what each field means depends on kind.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.util.Pair;

public final class DispatchRunnable2 implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object listener;
    public final int requestCode;

    public DispatchRunnable2(EventDispatcher dispatcher, Pair periodEntry, EventInfo eventInfo, EventData eventData, int requestCode) {
        this.kind = 0;
        this.target = dispatcher;
        this.payload = periodEntry;
        this.extra = eventInfo;
        this.listener = eventData;
        this.requestCode = requestCode;
    }

    public DispatchRunnable2(com.applovin.impl.h0 owner, SensorEventListener sensorEventListener, Sensor sensor, int delay, com.applovin.impl.sdk.p sdk) {
        this.kind = 1;
        this.target = owner;
        this.payload = sensorEventListener;
        this.extra = sensor;
        // In this form requestCode holds the delay and listener holds the SDK object.
        this.requestCode = delay;
        this.listener = sdk;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                // The pair's first element is the Integer argument and its second is the
                // PeriodKey.
                Pair periodEntry = (Pair) payload;
                ((EventCallback) dispatcher.host.callback).dispatch((Integer) periodEntry.first, (PeriodKey) periodEntry.second,
                        (EventInfo) extra, (EventData) listener, this.requestCode);
                return;
            }
            // Any kind other than 0 takes this branch, but only the second constructor sets a
            // nonzero kind.
            default:
                com.applovin.impl.h0.a((com.applovin.impl.h0) target, (SensorEventListener) payload, (Sensor) extra, this.requestCode, (com.applovin.impl.sdk.p) listener);
                return;
        }
    }
}
