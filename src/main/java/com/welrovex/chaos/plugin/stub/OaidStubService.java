/*
 * Substitutes a host-side service for an allowed Google service binding. resolveOaidIntent builds
 * a "package#class" key and checks it against allowedServices. When allowed, it returns an intent
 * for this service in the host package carrying the key, user id and calling package. onBind reads
 * these back and returns an AdvertisingIdBinder for the advertising id key, and null otherwise.
 */
package com.welrovex.chaos.plugin.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashSet;

import unnamed.AdvertisingIdBinder;
import unnamed.StringUtils;

public class OaidStubService extends Service {

    /**
     * Keys are package name and class name joined by '#'; the set holds one entry.
     */
    public static final HashSet<String> allowedServices = new HashSet<String>();

    static {
        allowedServices.add("com.google.android.gms#com.google.android.gms.ads.identifier.service.AdvertisingIdService");
    }

    public OaidStubService() {
    }

    /**
     * The intent that binds this stub in place of an allowed Google service (the advertising id
     * service), or null for any other service.
     */
    public static Intent resolveOaidIntent(android.content.pm.ServiceInfo info, int userId, String packageName) {
        String real = info.packageName + "#" + info.name;
        if (!allowedServices.contains(real)) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(com.welrovex.chaos.os.CRuntime.hostPackageName, OaidStubService.class.getName());
        intent.putExtra("real", real);
        intent.putExtra("userId", userId);
        intent.putExtra("pkg", packageName);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        try {
            String real = intent.getStringExtra("real");
            int userId = intent.getIntExtra("userId", -1);
            String packageName = intent.getStringExtra("pkg");
            // An empty key yields null here or at the end, since it cannot match the check below.
            if (StringUtils.isEmpty(real) && -1 != userId) {
                return null;
            }
            if ("com.google.android.gms#com.google.android.gms.ads.identifier.service.AdvertisingIdService".equals(real)) {
                return new AdvertisingIdBinder(packageName, userId);
            }
        }catch (Throwable e) {
            // Any failure is logged and the bind receives no binder.
            e.printStackTrace();
        }
        return null;
    }
}
