/*
 * Creates a launcher shortcut that opens a cloned app through CPlugSplashActivity, passing the
 * clone's user id, name and package as intent extras. With pinned-shortcut support, it may first
 * run a reflective AppOps permission check. It then requests a pinned shortcut, using a broadcast
 * to ShortcutReceiver as the success callback. Otherwise it sends the legacy install-shortcut
 * broadcast with a size-limited icon. Exceptions are logged and turned into a false result rather
 * than thrown.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Icon;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaosapp.activity.CPlugSplashActivity;
import com.daldato.cloneapp.receiver.ShortcutReceiver;

import java.lang.reflect.Method;

public abstract class ShortcutHelper {

    /**
     * Returns whether the shortcut request was handed off. A true result does not confirm that the
     * launcher added the shortcut.
     */
    public static boolean createShortcut(Context ctx, ChaosPlugInfo cloneApp) {
        try {
            Bitmap iconBitmap = VersionUtils.toBitmap(AppIconLoader.loadIcon(ctx, cloneApp));

            Intent targetIntent = new Intent(ctx, CPlugSplashActivity.class);
            // The two flags are separate bits, so adding them gives the same value as OR-ing them.
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            targetIntent.putExtra("userId", cloneApp.userId);
            targetIntent.putExtra("appName", cloneApp.appName);
            targetIntent.putExtra("appPkg", cloneApp.packageName);
            targetIntent.putExtra("", cloneApp.independent);
            targetIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            targetIntent.putExtra("duplicate", false);

            if (DeviceUtils.supportsPinnedShortcuts()) {
                try {
                    // The check runs only when both conditions hold. A MODE_IGNORED result returns
                    // false before any shortcut is built. A failed reflective call is only logged,
                    // and creation continues.
                    if (DeviceUtils.needsShortcutPermissionCheck() && CRuntime.systemType
                            .equalsIgnoreCase("")) {
                        // Queries the shortcut permission through the hidden AppOps check
                        AppOpsManager appOps = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
                        String pkg = ctx.getApplicationContext().getPackageName();
                        int uid = ctx.getApplicationInfo().uid;
                        Method checkOp = appOps.getClass().getDeclaredMethod("checkOpNoThrow", int.class, int.class, String.class);
                        int result = (int) checkOp.invoke(appOps, 10017, uid, pkg);
                        if (AppOpsManager.MODE_IGNORED == result) {
                            if (AppOpsManager.MODE_IGNORED == result) {
                                return false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LauncherHelper.init();
                // The shortcut id is package@userId, so each clone user of one package gets its
                // own id; for example, package pkg with user 2 gives "pkg@2".
                String shortCutName = cloneApp.packageName + "@" + cloneApp.userId;
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(ctx, shortCutName)
                        .setLongLabel(cloneApp.appName)
                        .setShortLabel(cloneApp.appName)
                        .setIcon(Icon.createWithBitmap(iconBitmap))
                        .setIntent(targetIntent)
                        .build();

                ShortcutManager manager = ctx.getSystemService(ShortcutManager.class);
                if (null != manager) {
                    try {
                        Intent pinnedShortcutCallbackIntent = new Intent(ctx, ShortcutReceiver.class);
                        // Recent Android requires an explicit mutability flag. FLAG_UPDATE_CURRENT
                        // reuses the request-code-0 PendingIntent and refreshes its data.
                        PendingIntent successCallback = PendingIntent.getBroadcast(ctx, /* request code */ 0,
                                pinnedShortcutCallbackIntent, /* flags */ PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // Returns the platform's answer to the pin request; the success broadcast
                        // is sent only if the shortcut actually gets pinned.
                        return manager.requestPinShortcut(shortcutInfo, successCallback.getIntentSender());
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                return true;
            } else {
                Intent addMsgIntent = new Intent();
                addMsgIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
                addMsgIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, cloneApp.appName);

                int width = iconBitmap.getWidth();
                int height = iconBitmap.getHeight();
                // Icons that are at least 256 on both sides are scaled to 256x256; for example,
                // 512x384 gets factors 0.5 and about 0.667. An icon with either side under 256 is
                // sent unscaled.
                if (width >= 256 && height >= 256) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(256f / width, 256f / height);
                    iconBitmap = Bitmap.createBitmap(iconBitmap, 0, 0, width, height, matrix, true);
                }
                addMsgIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconBitmap);
                addMsgIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                try {
                    ctx.sendBroadcast(addMsgIntent);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
