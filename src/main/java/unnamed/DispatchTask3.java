/*
 * Carries the arguments for one of two deferred calls, chosen by kind, and performs it when run.
 * Kind 0 forwards a load event to the LoadEventSink held by an EventForwarder, unpacking a Pair
 * into an Integer id and a PeriodId; kind 1 hands a sensor listener, sensor, code and context to
 * h0.a. The constructors only ever set kind to 0 or 1, so the default branch handles kind 1.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.util.Pair;

public final class DispatchTask3 implements Runnable {

    public final Object owner;
    public final Object payload;   // Pair for kind==0; SensorEventListener for kind==1
    public final Object extra;     // LoadEventRecord for kind==0; Sensor for kind==1
    public final Object last;      // LoadDataRecord for kind==0; p payload for kind==1
    /**
     * Passed as the last argument for kind 0 and the fourth for kind 1.
     */
    public final int code;
    public final byte kind;

    public DispatchTask3(
            EventForwarder owner, Pair payload, LoadEventRecord extra, LoadDataRecord last, int code) {
        this.kind = 0;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.last = last;
        this.code = code;
    }

    public DispatchTask3(
            com.applovin.impl.h0 owner,
            SensorEventListener payload,
            Sensor extra,
            int code,
            com.applovin.impl.sdk.p last) {
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.code = code;
        this.last = last;
    }

    @Override
    public final void run() {
        byte b = kind;
        Object o = owner;
        Object p = payload;
        Object x = extra;
        Object l = last;
        int c = code;

        switch (b) {
            case 0: {
                EventForwarder o3 = (EventForwarder) o;
                Pair
                        pair = (Pair) p;
                LoadEventRecord source = (LoadEventRecord) x;
                LoadDataRecord data = (LoadDataRecord) l;
                // The sink is looked up from the forwarder at run time, not captured at
                // construction.
                LoadEventSink delegate = (LoadEventSink) o3.holder.delegate;
                // The Pair must hold an Integer first and a PeriodId second, or these casts throw.
                Integer id = (Integer) pair.first;
                PeriodId pay = (PeriodId) pair.second;
                delegate.dispatch(id, pay, source, data, c);
                return;
            }
            default: {
                com.applovin.impl.h0 h = (com.applovin.impl.h0) o;
                SensorEventListener actual = (SensorEventListener) p;
                Sensor s = (Sensor) x;
                com.applovin.impl.sdk.p ctx =
                        (com.applovin.impl.sdk.p) l;
                // All four stored values go through unchanged, with code between the sensor and
                // the context.
                com.applovin.impl.h0.a(h, actual, s, c, ctx);
                return;
            }
        }
    }
}
