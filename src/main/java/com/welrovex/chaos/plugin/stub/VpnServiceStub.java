/*
 * Service that returns null from onBind, so binding to it gives clients no interface.
 */
package com.welrovex.chaos.plugin.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class VpnServiceStub extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
