/*
 * Keeps per-user, per-package unread counts, persists them in badge.dat under
 * StoragePaths.chaosDir, and pushes their capped sum to the launcher's app icon badge. getInstance
 * builds one shared instance. Its constructor loads the file and then calls refreshBadgeCount.
 * setBadge updates the map under its lock, schedules a delayed handler message, broadcasts that
 * package's count and recomputes the total. refreshBadgeCount picks a delivery route from
 * substrings of the lowercased manufacturer name: a launcher content provider call, a notification
 * carrying the count, or a broadcast, with a generic badge broadcast as the final fallback. The
 * launcher class, notification manager and insert handler are cached in static fields on first
 * use.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import android.os.HandlerThread;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BadgeManager {

    /**
     * Obtained lazily by buildBadgeNotification. The notification route in refreshBadgeCount
     * relies on that call having run before it cancels or posts.
     */
    public static NotificationManager notificationManager = null;
    /**
     * Launcher activity class name, cached by getLauncherClass once resolved and sent to launchers
     * alongside the package name.
     */
    public static String launcherClass = null;
    /**
     * Created on first use by the content-insert route of refreshBadgeCount and reused afterwards.
     */
    public static BadgeQueryHandler queryHandler;

    /**
     * Maps a user id to a Map from package name to the raw Integer count. It is guarded by
     * synchronizing on this array itself, which both setBadge and refreshBadgeCount do.
     */
    public final SparseArray badgeCounts;

    /**
     * Started lazily by scheduleSave under the class lock and kept running; handler posts messages
     * to its looper.
     */
    public HandlerThread handlerThread;

    public BadgeHandler handler;

    /**
     * Shared instance created by getInstance.
     */
    public static BadgeManager instance;

    /**
     * Loads the persisted counts. After one ignored int, the parcel holds a user count, then for
     * each user its id, an entry count, and that many package-name/count pairs. Entries whose user
     * is -1, whose name is null, or whose plugin PluginManager does not report are still read but
     * dropped, so later reads stay aligned; the user's map is created anyway. Example: one user,
     * id 0, entries ("a",3) and ("b",4), both reported, gives {0: {a=3, b=4}}.
     */
    public BadgeManager() {
        this.badgeCounts = new SparseArray<>();
        this.badgeCounts.clear();
        FileInputStream stream = null;
        File file = new File(StoragePaths.chaosDir, "badge.dat");
        if (file.exists()) {
            // The whole file is read in one call and parsed only when read returns exactly the
            // file length; a short read leaves the map empty.
            int length = (int) file.length();
            byte[] bArr = new byte[length];
            try {
                stream = new FileInputStream(file);
                if (stream.read(bArr) == length) {
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(bArr, 0, length);
                    parcel.setDataPosition(0);
                    parcel.readInt();
                    int readInt = parcel.readInt();
                    for (int i = 0; i < readInt; i++) {
                        int readInt2 = parcel.readInt();
                        int readInt3 = parcel.readInt();
                        for (int i2 = 0; i2 < readInt3; i2++) {
                            SparseArray sparseArray = this.badgeCounts;
                            Map map = (Map) sparseArray.get(readInt2);
                            if (map == null) {
                                map = new HashMap();
                                sparseArray.put(readInt2, map);
                            }
                            String readString = parcel.readString();
                            int readInt4 = parcel.readInt();
                            if (readInt2 != -1 && readString != null && PluginManager.getInstance().hasPlugin(readInt2, readString)) {
                                map.put(readString, Integer.valueOf(readInt4));
                            }
                        }
                    }
                    parcel.recycle();
                }
            } catch (IOException e) {
                // An I/O failure is only logged. The stream is still closed below, and
                // construction goes on with an empty map.
                e.printStackTrace();
            } catch (Throwable th) {
                // Any other throwable closes the stream and propagates, so getInstance fails and
                // leaves instance null for the next call to retry.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                throw th;
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        // Pushes the loaded total to the launcher as soon as the instance exists.
        refreshBadgeCount();
    }

    /**
     * Debounces: each call removes any pending message 1 and posts a new one 3000 ms later. A
     * burst of calls within 3 s therefore yields a single message, delivered 3 s after the last
     * call. The thread and handler are created once, under the class lock that also serializes
     * these calls.
     */
    public final void scheduleSave() {
        synchronized (BadgeManager.class) {
            if (this.handlerThread == null) {
                this.handlerThread = new HandlerThread("CBadgeManager_Save");
                this.handlerThread.start();
                this.handler = new BadgeHandler(this, this.handlerThread.getLooper(), (byte) 3);
            }
            this.handler.removeMessages(1);
            BadgeHandler badgeHandler = this.handler;
            badgeHandler.sendMessageDelayed(badgeHandler.obtainMessage(1, 0), 3000);
        }
    }

    /**
     * Generic launcher broadcast carrying the package and launcher class. Any throwable from
     * sending is swallowed. Several routes in refreshBadgeCount fall back to it.
     */
    public static void sendBadgeCountBroadcast(Context context, int count) {
        try {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcherClass);
            context.sendBroadcast(intent);
        } catch (Throwable unused) {
        }
    }

    /**
     * Passes the count to a launcher settings provider through ContentResolver.call. Failures are
     * logged with their message and otherwise ignored.
     */
    public static void setHonorBadge(Context context, int count) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", launcherClass);
            bundle.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.hihonor.android.launcher.settings/badge/"), "change_badge", (String) null, bundle);
        } catch (Exception e) {
            Log.e("CBadgeManager", e.getMessage());
        }
    }

    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls build it
     * and load the file only once.
     */
    public static BadgeManager getInstance() {
        BadgeManager badgeManager;
        synchronized (BadgeManager.class) {
            if (instance == null) {
                badgeManager = new BadgeManager();
                instance = badgeManager;
            } else {
                badgeManager = instance;
            }
        }
        return badgeManager;
    }

    /**
     * Stores the raw count for userId and packageName. Calls with user -1 or a null package do
     * nothing.
     */
    public final void setBadge(int userId, int count, String packageName) {
        // Negative counts are stored as given and lower the total summed in refreshBadgeCount.
        if (userId != -1 && packageName != null) {
            Context context = CRuntime.appContext;
            // Takes the same lock refreshBadgeCount holds while iterating, so the map is never
            // changed mid-sum.
            synchronized (this.badgeCounts) {
                SparseArray sparseArray = this.badgeCounts;
                Map map = (Map) sparseArray.get(userId);
                if (map == null) {
                    map = new HashMap();
                    sparseArray.put(userId, map);
                }
                map.put(packageName, Integer.valueOf(count));
            }
            scheduleSave();
            Intent intent = new Intent("BADGE_UPDATE");
            intent.putExtra("userId", userId);
            intent.putExtra("pkg", packageName);
            // Only this per-package broadcast is capped at 99; the map keeps the raw value. For
            // example, count 150 is stored as 150 and broadcast as 99.
            intent.putExtra("badge", Math.min(count, 99));
            context.sendBroadcast(intent);
            // Recomputes the total across all users and packages and pushes it.
            refreshBadgeCount();
        }
    }

    /**
     * Sums every stored count across all users and packages and caps the sum at 99. For example,
     * user 0 with {a=5, b=120} and user 10 with {c=2} gives 127, which is sent as 99. Nothing is
     * sent when the launcher class cannot be resolved or the manufacturer string is empty. The
     * else-if chain runs one route, chosen by the first substring that matches.
     */
    public final void refreshBadgeCount() {
        Intent intent;
        int total = 0;
        synchronized (this.badgeCounts) {
            SparseArray sparseArray = this.badgeCounts;
            int size = sparseArray.size();
            for (int index = 0; index < size; index++) {
                Map map = (Map) sparseArray.valueAt(index);
                if (map != null) {
                    Collection values = map.values();
                    if (values != null) {
                        Iterator it = values.iterator();
                        while (it.hasNext()) {
                            total += ((Integer) it.next()).intValue();
                        }
                    }
                }
            }
        }
        int count = Math.min(total, 99);
        Context context = CRuntime.appContext;
        if (!TextUtils.isEmpty(getLauncherClass(context))) {
            String lowerCase = CRuntime.manufacturer.toLowerCase();
            if (!TextUtils.isEmpty(lowerCase)) {
                // This check is a separate if. After its provider call, control still enters the
                // else-if chain below, whose last branch sends the generic broadcast when no other
                // substring matches.
                if (lowerCase.contains("huawei")) {
                    try {
                        if (CRuntime.manufacturer.equalsIgnoreCase("HONOR") && context.getPackageManager().resolveContentProvider("com.hihonor.android.launcher.settings", 0) != null) {
                            setHonorBadge(context, count);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("package", CRuntime.packageName);
                            bundle.putString("class", launcherClass);
                            bundle.putInt("badgenumber", count);
                            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", (String) null, bundle);
                        }
                    } catch (Exception unused2) {
                    }
                }
                if (lowerCase.contains("honor")) {
                    setHonorBadge(context, count);
                } else if (lowerCase.contains("xiaomi")) {
                    try {
                        // Building the notification first also initializes notificationManager,
                        // which the cancel and notify below depend on.
                        Notification notification = buildBadgeNotification(context, count);
                        // The count is set by reflection on an extraNotification field and its
                        // setMessageCount method. If either is absent, the catch below falls back
                        // to a broadcast.
                        Object extraNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
                        extraNotification.getClass().getDeclaredMethod("setMessageCount", new Class[]{Integer.TYPE}).invoke(extraNotification, new Object[]{Integer.valueOf(count)});
                        // Cancelling first, then posting only when count > 0, means a zero count
                        // just removes the badge notification.
                        notificationManager.cancel("CBadgeManager", 1010);
                        if (count > 0) {
                            notificationManager.notify("CBadgeManager", 1010, notification);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent2 = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
                        intent2.putExtra("android.intent.extra.update_application_component_name", context.getPackageName() + "/" + getLauncherClass(context));
                        String str;
                        // A zero count is sent as empty text rather than "0".
                        if (count != 0) {
                            str = String.valueOf(Integer.valueOf(count));
                        } else {
                            str = "";
                        }
                        intent2.putExtra("android.intent.extra.update_application_message_text", str);
                        context.sendBroadcast(intent2);
                    }
                } else if (lowerCase.contains("sony")) {
                    // Created once and kept in the static field for later calls.
                    if (queryHandler == null) {
                        queryHandler = new BadgeQueryHandler(context.getContentResolver());
                    }
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("badge_count", Integer.valueOf(count));
                        contentValues.put("package_name", context.getPackageName());
                        contentValues.put("activity_name", launcherClass);
                        queryHandler.startInsert(0, (Object) null, Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), contentValues);
                    } catch (Exception unused3) {
                        // On an exception the same count goes out as a broadcast, with
                        // SHOW_MESSAGE false and an empty message for counts of zero or less.
                        Intent intent3 = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
                        boolean showMessage = true;
                        if (count <= 0) {
                            showMessage = false;
                        }
                        intent3.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", showMessage);
                        intent3.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClass);
                        intent3.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count > 0 ? Integer.valueOf(count) : ""));
                        intent3.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
                        context.sendBroadcast(intent3);
                    }
                } else if (lowerCase.contains("zuk")) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("app_badge_count", count);
                    context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", (String) null, bundle2);
                } else if (lowerCase.contains("samsung")) {
                    // Looks up an existing row for this package. With no row, it inserts one with
                    // package, class and count; otherwise it updates only that row's badgeCount,
                    // matched by its _id. Any throwable switches to the generic broadcast, and the
                    // cursor is closed in every case.
                    Uri parse = Uri.parse("content://com.sec.badge/apps");
                    Cursor cursor = null;
                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        cursor = contentResolver.query(parse, new String[]{"_id"}, "package=?", new String[]{context.getPackageName()}, (String) null);
                        if (cursor == null || !cursor.moveToFirst()) {
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("package", context.getPackageName());
                            contentValues2.put("class", launcherClass);
                            contentValues2.put("badgeCount", Integer.valueOf(count));
                            contentResolver.insert(parse, contentValues2);
                        } else {
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("badgeCount", Integer.valueOf(count));
                            contentResolver.update(parse, contentValues3, "_id=?", new String[]{String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")))});
                        }
                    } catch (Throwable unused4) {
                        sendBadgeCountBroadcast(context, count);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (lowerCase.contains("htc")) {
                    try {
                        // Same action and extras as sendBadgeCountBroadcast, built inline.
                        intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                        intent.putExtra("badge_count", count);
                        intent.putExtra("badge_count_package_name", context.getPackageName());
                        intent.putExtra("badge_count_class_name", launcherClass);
                        context.sendBroadcast(intent);
                    } catch (Exception unused5) {
                    }
                } else if (lowerCase.contains("vivo")) {
                    intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                    intent.putExtra("packageName", context.getPackageName());
                    intent.putExtra("className", launcherClass);
                    intent.putExtra("notificationNum", count);
                    context.sendBroadcast(intent);
                } else if (lowerCase.contains("oppo")) {
                    // Falls back to the generic broadcast when the provider call throws.
                    try {
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("app_badge_count", count);
                        context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", (String) null, bundle3);
                    } catch (Exception unused6) {
                        sendBadgeCountBroadcast(context, count);
                    }
                } else {
                    // Any manufacturer matching none of the substrings gets the generic broadcast.
                    sendBadgeCountBroadcast(context, count);
                }
            }
        }
    }

    /**
     * Returns the cached name when one is set. Otherwise it resolves the activity targeted by this
     * package's launch intent and caches its name. If nothing resolves, it returns null without
     * caching, so the next call tries again.
     */
    public static String getLauncherClass(Context context) {
        if (!TextUtils.isEmpty(launcherClass)) {
            return launcherClass;
        }
        PackageManager packageManager = context.getPackageManager();
        ResolveInfo resolveActivity = packageManager.resolveActivity(packageManager.getLaunchIntentForPackage(context.getPackageName()), 0);
        if (!(resolveActivity == null || resolveActivity.activityInfo == null)) {
            launcherClass = resolveActivity.activityInfo.name;
        }
        return launcherClass;
    }

    /**
     * The first call fetches the NotificationManager and, on Android O and later, creates the
     * low-importance "badge" channel with badges shown. Later calls skip both because the manager
     * is cached. The notification is silent, auto-cancels and carries count as its number. Tapping
     * it opens MainActivity through an immutable PendingIntent, request code 0, with
     * FLAG_UPDATE_CURRENT.
     */
    public static Notification buildBadgeNotification(Context c, int count) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("badge", "badge", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setShowBadge(true);
                ((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            }
        }
        Intent intent = new Intent(c, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent activity = PendingIntent.getActivity(c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(c, "badge");
        builder.contentTitle = NotificationBuilder.limitLength("通知");
        builder.contentText = NotificationBuilder.limitLength("新消息");
        builder.notification.icon = R.mipmap.ic_logo;
        builder.silent = true;
        builder.number = count;
        builder.contentIntent = activity;
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        return builder.build();
    }

    /**
     * Created on the first getServiceHolder call and then shared.
     */
    private static ServiceHolder activityServiceHolder;

    /** The client of the engine's activity manager ("chaos.service.activity", an ActivityManagerInterface). */
    public static synchronized ServiceHolder getServiceHolder() {
        if (activityServiceHolder == null) {
            activityServiceHolder = new ServiceHolder(com.welrovex.chaos.host.provider.ServiceProvider.activityService);
        }
        return activityServiceHolder;
    }
}
