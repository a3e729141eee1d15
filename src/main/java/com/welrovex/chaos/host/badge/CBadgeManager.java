package com.welrovex.chaos.host.badge;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import com.welrovex.chaos.host.am.CSettingsProviderService;
import com.welrovex.chaos.host.pm.CPluginManagerService;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.PlugBadge;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.utils.IOUtil;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CBadgeManager {
    private static String className;
    private static NotificationManager notificationManager;
    private static AsyncQueryHandler queryHandler;
    public HandlerThread badgeThread;
    public CBadgeBackGroundHandler backgroundHandler;
    static CBadgeManager instance;
    //SparseArray<Map<String, Integer>>
    private SparseArray badgeMap = new SparseArray<>();

    public CBadgeManager() {
        loadBadges();
        refreshBadge();
    }

    public static CBadgeManager getInstance() {
        synchronized (CBadgeManager.class) {
            if (instance == null) {
                instance = new CBadgeManager();
            }
            return instance;
        }
    }

    private static String resolveLauncherClassName(Context context) {
        if (!TextUtils.isEmpty(className)) {
            return className;
        }

        PackageManager pkgMgr = context.getPackageManager();
        Intent resolveLauncherIntent = pkgMgr.getLaunchIntentForPackage(context.getPackageName());
        ResolveInfo resolveInfo = pkgMgr.resolveActivity(resolveLauncherIntent, 0);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            className = resolveInfo.activityInfo.name;
        }
        return className;
    }

    private static void sendDefaultBadge(Context context, int count) {
        try {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", className);
            context.sendBroadcast(intent);
        } catch (Throwable t) {
        }
    }

    private static void sendHonorBadge(Context context, int count) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", className);
            bundle.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.hihonor.android.launcher.settings/badge/"), "change_badge", null, bundle);
        } catch (Exception e) {
            Log.e("CBadgeManager", e.getMessage());
        }
    }

    private static void sendHtcBadge(Context context, int count) {
        try {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", className);
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    private static void sendHuaweiBadge(Context context, int count) {
        try {
            if (BuildCompat.isHonorSupported()) {
                if (context.getPackageManager().resolveContentProvider("com.hihonor.android.launcher.settings", 0) != null) {
                    sendHonorBadge(context, count);
                    return;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("package", CRuntime.hostPackageName);
            bundle.putString("class", className);
            bundle.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
        } catch (Exception e) {
        }
    }

    private static void sendOppoBadge(Context context, int count) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("app_badge_count", count);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, bundle);
        } catch (Exception e) {
            sendDefaultBadge(context, count);
        }
    }

    private static void sendSamsungBadge(Context context, int count) {
        Uri uri = Uri.parse("content://com.sec.badge/apps");
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(uri, new String[]{"_id"}, "package=?", new String[]{context.getPackageName()}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("package", context.getPackageName());
                contentValues.put("class", className);
                contentValues.put("badgeCount", Integer.valueOf(count));
                contentResolver.insert(uri, contentValues);
            } else {
                ContentValues countValues = new ContentValues();
                countValues.put("badgeCount", Integer.valueOf(count));
                contentResolver.update(uri, countValues, "_id=?", new String[]{String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")))});
            }
        } catch (Throwable t) {
            sendDefaultBadge(context, count);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void sendSonyBadge(Context context, int count) {
        if (queryHandler == null) {
            queryHandler = new AsyncQueryHandler(context.getContentResolver()) {
            };
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("badge_count", Integer.valueOf(count));
            contentValues.put("package_name", context.getPackageName());
            contentValues.put("activity_name", className);
            queryHandler.startInsert(0, null, Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), contentValues);
        } catch (Exception e) {
            Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", className);
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count > 0 ? Integer.valueOf(count) : ""));
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    private static void sendVivoBadge(Context context, int count) {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", className);
        intent.putExtra("notificationNum", count);
        context.sendBroadcast(intent);
    }

    private static void sendXiaomiBadge(Context context, int count) {
        try {
            Notification notification = buildBadgeNotification(context, count);
            // MIUI exposes the badge count through a hidden "extraNotification" object
            Object extraNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
            extraNotification.getClass().getDeclaredMethod("setMessageCount", Integer.TYPE).invoke(extraNotification, new Object[]{Integer.valueOf(count)});
            updateNotification(notification, count);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            intent.putExtra("android.intent.extra.update_application_component_name", context.getPackageName() + "/" + resolveLauncherClassName(context));
            intent.putExtra("android.intent.extra.update_application_message_text", String.valueOf(count == 0 ? "" : Integer.valueOf(count)));
            context.sendBroadcast(intent);
        }
    }

    private static void sendZukBadge(Context context, int count) {
        Bundle bundle = new Bundle();
        bundle.putInt("app_badge_count", count);
        context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, bundle);
    }

    private static Notification buildBadgeNotification(Context context, int count) {
        if (notificationManager == null) {
            NotificationManager manager = (NotificationManager) context.getSystemService("notification");
            notificationManager = manager;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("badge", "badge", NotificationManager.IMPORTANCE_LOW);
                channel.setShowBadge(true);
                ((NotificationManager) context.getSystemService("notification")).createNotificationChannel(channel);
            }
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, "badge").setContentTitle("通知").setContentText("新消息").setSmallIcon(R.mipmap.ic_launcher).setBadgeIconType(1).setNumber(count).setContentIntent(activity).setAutoCancel(true).build();
    }

    private void loadBadges() {
        this.badgeMap.clear();
        File file = CEnvironment.getBadgeFile();
        if (file.exists()) {
            int length = (int) file.length();
            byte[] data = new byte[length];
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                if (fileInputStream.read(data) == length) {
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(data, 0, length);
                    parcel.setDataPosition(0);
                    // format version
                    parcel.readInt();
                    int userCount = parcel.readInt();
                    for (int i = 0; i < userCount; i++) {
                        int userId = parcel.readInt();
                        int pkgCount = parcel.readInt();
                        for (int j = 0; j < pkgCount; j++) {
                            Map map = (Map) this.badgeMap.get(userId);
                            if (map == null) {
                                map = new HashMap();
                                this.badgeMap.put(userId, map);
                            }
                            String pkgName = parcel.readString();
                            int count = parcel.readInt();
                            if (userId != -1 && pkgName != null && CPluginManagerService.get().isPackageInstalled(userId, pkgName)) {
                                map.put(pkgName, Integer.valueOf(count));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static void updateNotification(Notification notification, int count) {
        notificationManager.cancel("CBadgeManager", 1010);
        if (count > 0) {
            notificationManager.notify("CBadgeManager", 1010, notification);
        }
    }

    public void setBadgeCount(int userId, String pkgName, int badgeCount) {
        synchronized (this.badgeMap) {
            Map map = (Map) this.badgeMap.get(userId);
            if (map == null) {
                map = new HashMap();
                this.badgeMap.put(userId, map);
            }
            map.put(pkgName, Integer.valueOf(badgeCount));
        }
    }

    public int getBadgeCount(int userId, String pkgName) {
        Integer count;
        Map map = (Map) this.badgeMap.get(userId);
        if (!(map == null || (count = (Integer) map.get(pkgName)) == null)) {
            return count;
        }
        return 0;
    }

    public int getTotalBadgeCount() {
        int i = 0;
        int size = this.badgeMap.size();
        int total = 0;
        while (i < size) {
            Map map = (Map) this.badgeMap.valueAt(i);
            if (map != null) {
                Collection values = map.values();
                if (values != null) {
                    Iterator it = values.iterator();
                    while (it.hasNext()) {
                        total += ((Integer) it.next()).intValue();
                    }
                }
            }
            i++;
        }
        return total;
    }

    public List getBadges() {
        ArrayList badges = new ArrayList();
        try {
            int size = this.badgeMap.size();
            for (int i = 0; i < size; i++) {
                int userId = this.badgeMap.keyAt(i);
                Map map = (Map) this.badgeMap.valueAt(i);
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String pkgName = (String) entry.getKey();
                    Integer count = (Integer) entry.getValue();
                    if (count != null && count.intValue() > 0) {
                        badges.add(new PlugBadge(userId, pkgName, Math.min(count.intValue(), 99)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return badges;
    }

    public void removeBadge(int userId, String pkgName) {
        Map map = (Map) this.badgeMap.get(userId);
        if (map != null && ((Integer) map.get(pkgName)) != null) {
            map.remove(pkgName);
            refreshBadge();
            scheduleSave();
        }
    }

    public void updateBadge(int userId, String pkgName, int badge) {
        if (userId != -1 && pkgName != null) {
            Context appContext = CRuntime.hostContext;
            setBadgeCount(userId, pkgName, badge);
            scheduleSave();

            Intent intent = new Intent("BADGE_UPDATE");
            int min = Math.min(badge, 99);
            intent.putExtra("userId", userId);
            intent.putExtra("pkg", pkgName);
            intent.putExtra("badge", min);
            appContext.sendBroadcast(intent);
            refreshBadge();
        }
    }

    public void refreshBadge() {
        int min = Math.min(getTotalBadgeCount(), 99);
        Context appContext = CRuntime.hostContext;
        if (!TextUtils.isEmpty(resolveLauncherClassName(appContext))) {
            String lowerCase = CRuntime.manufacturer.toLowerCase();
            if (!TextUtils.isEmpty(lowerCase)) {
                if (lowerCase.contains("huawei")) {
                    sendHuaweiBadge(appContext, min);
                }
                if (lowerCase.contains("honor")) {
                    sendHonorBadge(appContext, min);
                } else if (lowerCase.contains("xiaomi")) {
                    sendXiaomiBadge(appContext, min);
                } else if (lowerCase.contains("sony")) {
                    sendSonyBadge(appContext, min);
                } else if (lowerCase.contains("zuk")) {
                    sendZukBadge(appContext, min);
                } else if (lowerCase.contains("samsung")) {
                    sendSamsungBadge(appContext, min);
                } else if (lowerCase.contains("htc")) {
                    sendHtcBadge(appContext, min);
                } else if (lowerCase.contains("vivo")) {
                    sendVivoBadge(appContext, min);
                } else if (lowerCase.contains("oppo")) {
                    sendOppoBadge(appContext, min);
                } else {
                    sendDefaultBadge(appContext, min);
                }
            }
        }
    }

    private void scheduleSave() {
        synchronized (CBadgeManager.class) {
            if (this.badgeThread == null) {
                this.badgeThread = new HandlerThread("CBadgeManager_Save");
                this.badgeThread.start();
                this.backgroundHandler = new CBadgeBackGroundHandler(this.badgeThread.getLooper());
            }
            this.backgroundHandler.removeMessages(1);
            CBadgeBackGroundHandler cBadgeBackGroundHandler = this.backgroundHandler;
            cBadgeBackGroundHandler.sendMessageDelayed(cBadgeBackGroundHandler.obtainMessage(1, 0), 3000);
        }
    }

    public void saveBadges() {
        Parcel parcel = Parcel.obtain();
        // format version
        parcel.writeInt(1);
        synchronized (this.badgeMap) {
            int size = this.badgeMap.size();
            parcel.writeInt(size);
            for (int i = 0; i < size; i++) {
                int userId = this.badgeMap.keyAt(i);
                parcel.writeInt(userId);
                Map map = (Map) this.badgeMap.valueAt(i);
                if (map == null || map.size() <= 0) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String pkgName = (String) entry.getKey();
                        Integer count = (Integer) entry.getValue();
                        parcel.writeString(pkgName);
                        parcel.writeInt(count.intValue());
                    }
                }
            }
        }
        FileOutputStream fileOutputStream = null;
        byte[] data = parcel.marshall();
        parcel.recycle();
        if (data != null && data.length > 0) {
            try {
                File file = CEnvironment.getBadgeFile();
                if (!file.exists()) {
                    file.createNewFile();
                }
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtil.closeQuietly(fileOutputStream);
            }
        }
        // stop the save thread after a period without further saves
        if (!this.backgroundHandler.hasMessages(1)) {
            this.backgroundHandler.sendEmptyMessageDelayed(2, 30000);
        }
    }

    private class CBadgeBackGroundHandler extends Handler {
        public CBadgeBackGroundHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    saveBadges();
                    return;
                case 2:
                    synchronized (CSettingsProviderService.class) {
                        if (!hasMessages(1)) {
                            removeMessages(2);
                            badgeThread.quit();
                            badgeThread = null;
                            backgroundHandler = null;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
