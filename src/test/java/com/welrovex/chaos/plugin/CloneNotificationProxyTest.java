package com.welrovex.chaos.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.StartApp;
import com.welrovex.chaos.host.notification.CNotificationProxyReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import unnamed.ChaosNotificationManager;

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

    /** The engine's own proxy receiver (made on the first wrapped notification) likewise takes only the host's broadcasts. */
    @Test
    public void serviceProxyReceiverForwardsOnlyTheHostsBroadcasts() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            serviceProxyReceiverForwards(RuntimeEnvironment.getApplication());
        } finally {
            server.stop();
        }
    }

    private static void serviceProxyReceiverForwards(Context host) throws Exception {
        List<Intent> forwarded = new ArrayList<>();
        host.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwarded.add(intent);
            }
        }, new IntentFilter("com.example.clonee.OPEN"), Context.RECEIVER_NOT_EXPORTED);
        PendingIntent open = PendingIntent.getBroadcast(host, 0, new Intent("com.example.clonee.OPEN").setPackage(host.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent wrapped = ChaosNotificationManager.getInstance().getPendingIntent(0, "com.example.clonee", 7, null, "_content", 1, open);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(host.getPackageManager()).installPackage(other);
        host.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("chaos_notification_proxy_action")
                .putExtra("extra_packager_name", "com.example.clonee").putExtra("pendingintent", open));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, forwarded.size());
        wrapped.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, forwarded.size());
    }
}
