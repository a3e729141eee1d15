/*
 * Provides the host-side service classes that clone services are placed behind, one subclass per
 * process slot. The base class has no behaviour of its own beyond refusing binds and stopping at
 * once when started. Each numbered subclass only gives the platform a distinct class name that can
 * be declared with its own process. Which slot a clone's service lands in, and what runs inside
 * that process, is decided by the code that picks the stub class, not by anything here.
 */
package com.welrovex.chaos.plugin.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The stub service a clone's services run behind (ServiceStub$P<i> runs in process ":p<i>").
 * HCallbackProxy hands its creation to CServiceManager, which runs the clone's services; when the
 * stub itself is started it has nothing to run and stops.
 */
public class ServiceStub extends Service {

    /**
     * Returning null means a bind that reaches this class itself gets no interface to talk to.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stopping by startId only stops the stub when no newer start has arrived.
        // START_NOT_STICKY stops the system from restarting a stub that would only stop again.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * There are sixty empty subclasses, P0 through P59, and each one is a separate slot. The index
     * in the name is the one in the ":p<i>" process name, so P0 pairs with ":p0" and P59 with
     * ":p59".
     */
    public static class P0 extends ServiceStub {
    }

    public static class P1 extends ServiceStub {
    }

    public static class P2 extends ServiceStub {
    }

    public static class P3 extends ServiceStub {
    }

    public static class P4 extends ServiceStub {
    }

    public static class P5 extends ServiceStub {
    }

    public static class P6 extends ServiceStub {
    }

    public static class P7 extends ServiceStub {
    }

    public static class P8 extends ServiceStub {
    }

    public static class P9 extends ServiceStub {
    }

    public static class P10 extends ServiceStub {
    }

    public static class P11 extends ServiceStub {
    }

    public static class P12 extends ServiceStub {
    }

    public static class P13 extends ServiceStub {
    }

    public static class P14 extends ServiceStub {
    }

    public static class P15 extends ServiceStub {
    }

    public static class P16 extends ServiceStub {
    }

    public static class P17 extends ServiceStub {
    }

    public static class P18 extends ServiceStub {
    }

    public static class P19 extends ServiceStub {
    }

    public static class P20 extends ServiceStub {
    }

    public static class P21 extends ServiceStub {
    }

    public static class P22 extends ServiceStub {
    }

    public static class P23 extends ServiceStub {
    }

    public static class P24 extends ServiceStub {
    }

    public static class P25 extends ServiceStub {
    }

    public static class P26 extends ServiceStub {
    }

    public static class P27 extends ServiceStub {
    }

    public static class P28 extends ServiceStub {
    }

    public static class P29 extends ServiceStub {
    }

    public static class P30 extends ServiceStub {
    }

    public static class P31 extends ServiceStub {
    }

    public static class P32 extends ServiceStub {
    }

    public static class P33 extends ServiceStub {
    }

    public static class P34 extends ServiceStub {
    }

    public static class P35 extends ServiceStub {
    }

    public static class P36 extends ServiceStub {
    }

    public static class P37 extends ServiceStub {
    }

    public static class P38 extends ServiceStub {
    }

    public static class P39 extends ServiceStub {
    }

    public static class P40 extends ServiceStub {
    }

    public static class P41 extends ServiceStub {
    }

    public static class P42 extends ServiceStub {
    }

    public static class P43 extends ServiceStub {
    }

    public static class P44 extends ServiceStub {
    }

    public static class P45 extends ServiceStub {
    }

    public static class P46 extends ServiceStub {
    }

    public static class P47 extends ServiceStub {
    }

    public static class P48 extends ServiceStub {
    }

    public static class P49 extends ServiceStub {
    }

    public static class P50 extends ServiceStub {
    }

    public static class P51 extends ServiceStub {
    }

    public static class P52 extends ServiceStub {
    }

    public static class P53 extends ServiceStub {
    }

    public static class P54 extends ServiceStub {
    }

    public static class P55 extends ServiceStub {
    }

    public static class P56 extends ServiceStub {
    }

    public static class P57 extends ServiceStub {
    }

    public static class P58 extends ServiceStub {
    }

    public static class P59 extends ServiceStub {
    }
}
