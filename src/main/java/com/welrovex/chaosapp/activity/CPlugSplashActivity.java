package com.welrovex.chaosapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppIconLoader;
import unnamed.ChaosActivityManagerService;
import unnamed.ChaosPlugInfo;

/**
 * The short screen shown while a clone starts: its icon and name, while the engine starts the
 * clone's launcher activity in the clone's user. Started from the main list (launch), from a
 * home-screen shortcut (extras userId / appPkg / appName) or with a clone to open (start2).
 */
public class CPlugSplashActivity extends Activity {
    public ChaosPlugInfo pluginInfo;
    /** Opened when the clone may start (the ad before it closed, or its launch was reported). */
    public final android.os.ConditionVariable loadingCondition = new android.os.ConditionVariable();
    /** Set while the splash has lowered the media volume (an ad plays); the saved volume is put back through it. */
    public android.media.AudioManager audioManager;

    public static void launch(Context context, ChaosPlugInfo info) {
        Intent intent = new Intent(context, CPlugSplashActivity.class);
        intent.putExtra("CPlugApp", info);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start2(Context context, ChaosPlugInfo info) {
        launch(context, info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pluginInfo = intent.getParcelableExtra("CPlugApp");
        if (pluginInfo == null && intent.hasExtra("appPkg")) {
            pluginInfo = new ChaosPlugInfo();
            pluginInfo.userId = intent.getIntExtra("userId", 0);
            pluginInfo.packageName = intent.getStringExtra("appPkg");
            pluginInfo.appName = intent.getStringExtra("appName");
        }
        if (pluginInfo == null || pluginInfo.packageName == null) {
            finish();
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(this);
        icon.setImageDrawable(AppIconLoader.loadIcon(this, pluginInfo));
        content.addView(icon);
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        name.setText(pluginInfo.appName);
        content.addView(name);
        setContentView(content);
        final ChaosPlugInfo info = pluginInfo;
        new Thread(() -> {
            Intent main = new Intent(Intent.ACTION_MAIN);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            main.setPackage(info.packageName);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ChaosActivityManagerService.getInstance().startPluginIntent(main, info.userId);
            runOnUiThread(this::finish);
        }).start();
    }
}
