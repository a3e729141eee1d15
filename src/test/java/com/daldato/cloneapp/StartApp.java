package com.daldato.cloneapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.AppServer;

/**
 * The start command: starts the server stand-in, lets Robolectric create the app from the manifest,
 * starts the launcher screen and follows the screens the app opens by itself (tapping "agree" on the
 * protocol dialog of a first run, as a person would) until its main screen, then saves a PNG of it.
 * mvn -q test -Dtest=StartApp [-Dscreen=com.daldato.cloneapp.UserActivity] [-Dshot=file.png]
 * With -Dscreen, that screen is opened from the main screen and shot instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        try {
            Activity shown = follow(launch(), MainActivity.class.getName(), true, 60);
            String screen = System.getProperty("screen", "");
            if (!screen.isEmpty() && !screen.equals(shown.getClass().getName())) {
                shown.startActivity(new Intent().setClassName(shown, screen));
                shown = follow(shown, screen, true, 60);
            }
            File png = new File(System.getProperty("shot", "target/screens/" + shown.getClass().getSimpleName() + ".png"));
            shoot(shown, png);
            System.out.println("screen " + shown.getClass().getName() + " " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Starts the launcher activity as the home screen would. */
    public static Activity launch() {
        bindDaemon();
        device();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * The engine's daemon service runs in its own process on a device, and the system hands its
     * binder to whoever binds it; here it is made in this process and its binder handed on alike.
     * The device's shared storage (the engine keeps clones' media there) is mounted first.
     */
    public static void bindDaemon() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard"); // a device's shared storage
        Class<com.welrovex.chaos.host.service.ForegroundService> type = com.welrovex.chaos.host.service.ForegroundService.class;
        android.os.IBinder binder = Robolectric.buildService(type).create().get().onBind(new Intent(app, type));
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, type), binder);
    }

    /**
     * What every phone gives and Robolectric leaves empty: the device's id (Settings.Secure
     * ANDROID_ID, which the app reads as its device id) and the figures of its storage, which
     * Robolectric's StatFs gives as 0 bytes: the app's own data folder and the shared storage are
     * each a volume of 64 GB with 32 GB free.
     */
    public static void device() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "6f1c2b9a84d03e57");
        int blocks = (int) (64L * 1024 * 1024 * 1024 / org.robolectric.shadows.ShadowStatFs.BLOCK_SIZE);
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getDataDir(), blocks, blocks / 2, blocks / 2);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), blocks, blocks / 2, blocks / 2);
    }

    /** Runs the main looper for a tenth of a second of app time and lets background threads work. */
    static void step() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    /** The protocol dialog if it shows, else null. */
    static Dialog protocolDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_btn_ok) != null ? dialog : null;
    }

    /**
     * Follows the activities the app starts from current until one of class target shows; agree
     * taps "agree" on the protocol dialog when it appears. Fails after timeout seconds.
     */
    public static Activity follow(Activity current, String target, boolean agree, int timeout) throws Exception {
        long end = System.currentTimeMillis() + timeout * 1000L;
        while (!current.getClass().getName().equals(target)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("did not reach " + target + ", still on " + current.getClass().getName());
            }
            step();
            Dialog dialog = protocolDialog();
            if (agree && dialog != null) {
                dialog.findViewById(R.id.tv_btn_ok).performClick();
            }
            answerPermissions(current);
            Intent next = nextScreen(current);
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
            }
        }
        for (int i = 0; i < 10; i++) step();
        return current;
    }

    /** The next screen the activity started (permission requests, answered apart, are skipped), or null. */
    static Intent nextScreen(Activity activity) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) return next;
        }
        return null;
    }

    /** Declines a runtime permission request the activity made, as a person tapping "Deny" would. */
    static void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && answered.add(request)) {
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    static final Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** Draws the activity's window into a PNG. */
    static void shoot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
