/*
 * Acts as the app's notification listener and uses whether this app holds notification listener
 * access to decide if KeepAliveService runs. When the system creates it, it stops KeepAliveService
 * and, outside the main process, loads the host plugin on a background thread. When it is
 * destroyed, it restarts KeepAliveService only if access is not granted. The access check first
 * asks NotificationManager through reflection and falls back to the secure setting that lists
 * enabled listeners.
 */
package com.welrovex.chaos.host.service;

import host.HostConstants;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CRuntime;

import core.PluginLoader;

import java.lang.reflect.Method;

import utils.ProcessUtils;

public class BindNotificationListerService extends NotificationListenerService {

    // 获取通知使用权
    public static boolean isListenerAccessGranted(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            // The method is looked up on the manager's runtime class; any failure here, including
            // a null manager, lands in the catch and falls through to the settings check.
            Method m_isGranted = manager.getClass().getDeclaredMethod("isNotificationListenerAccessGranted", ComponentName.class);
            m_isGranted.setAccessible(true);
            // Reflection asks about this exact listener component, while the fallback below only
            // compares package names.
            return (boolean)m_isGranted.invoke(manager, new ComponentName(context, BindNotificationListerService.class));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // 反射失败时，从系统设置中读取已启用的通知监听组件
        String pkgName = context.getPackageName();
        // The setting holds flattened component names joined by colons, so "a.b/.X:c.d/.Y" splits
        // into two entries; any listener declared by this package counts as granted.
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that cannot be parsed come back as null and are skipped.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // The main process skips plugin loading; the load runs on its own thread so onCreate does
        // not wait, and an IllegalAccessException is rethrown unchecked on that thread.
        if (!ProcessUtils.isMainProcess()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PluginLoader.loadHost(CRuntime.hostContext, HostConstants.hostPackage, ServiceProvider.loadConfig, null, null, false);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }).start();
        }
        try {
            // Once this listener exists, the separate keep-alive service is stopped; a failure is
            // only printed.
            stopService(new Intent(getApplicationContext(), KeepAliveService.class));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // 未获得通知使用权时，重新启动保活服务
            if (isListenerAccessGranted(getApplicationContext())) {
                return;
            }
            startService(new Intent(getApplicationContext(), KeepAliveService.class));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
