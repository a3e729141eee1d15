package com.welrovex.chaos.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.welrovex.chaos.host.notification.CNotificationProxyReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on a clone's notification comes back to the host as a broadcast to its proxy receiver,
 * which then sends the clone's PendingIntent.
 */
@RunWith(RobolectricTestRunner.class)
public class CloneNotificationProxyTest {

    @Test
    public void proxyReceiverTakesTheHostsBroadcastsButNotAnotherApps() throws Exception {
        Context host = RuntimeEnvironment.getApplication();
        List<Intent> received = new ArrayList<>();
        new CNotificationProxyReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }.register(host);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(host.getPackageManager()).installPackage(other);
        host.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("chaos_notification_proxy_action"));
        CNotificationProxyReceiver.getProxyPendingIntent(0, host, "com.example.clonee", 7, null, "_all", null).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("com.example.clonee", received.get(0).getStringExtra("extra_packager_name"));
    }
}
