/*
 * Trampoline activity that wrapped pending intents start. onCreate unwraps the real intent, token,
 * options, user and app thread packed by StubIntents, then resolves the target activity. It then
 * starts the target directly when it is not a plugin, through a bridge intent, or via
 * ChaosActivityManagerService.launchPluginActivity. It finishes itself in finally on every path.
 */
package com.welrovex.chaos.plugin.stub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import java.util.List;

import com.welrovex.chaos.plugin.bridge.BridgeUtils;
import unnamed.ActivityManagerCache;
import unnamed.AppThread;
import unnamed.ChaosActivityManagerService;
import unnamed.GoogleServicesFilter;
import unnamed.IntentResult;
import unnamed.IntentUtils;
import unnamed.ConfigManager;
import unnamed.PluginInfo;
import unnamed.ProcessHook;
import unnamed.StubActivityRecord;
import unnamed.StubIntents;
import unnamed.VersionUtils;

public class PendingActivityStub extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A null result means the intent was not a wrapped one; nothing is launched and
            // finally still finishes.
            IntentResult ir = StubIntents.unwrapPendingIntent(getIntent(), true);
            if (ir == null) {
                Intent intent = getIntent();
                return;
            }

            IBinder token = ir.token;
            Bundle options = ir.options;
            final Intent launch = ir.intent;
            // FORWARD_RESULT lets the launched activity's result go to whoever started this
            // trampoline rather than to it.
            launch.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

            ActivityInfo ai = null;
            // Resolution order: the host PackageManager including disabled components, then
            // IntentUtils by component when VersionUtils.isSupported, then ConfigManager's first
            // match; with none found nothing is launched.
            ResolveInfo resolveInfo = getPackageManager().resolveActivity(launch, PackageManager.MATCH_DISABLED_COMPONENTS);
            if (resolveInfo == null) {
                if (VersionUtils.isSupported()) {
                    ai = IntentUtils.getActivityInfoOrNull(launch.getComponent());
                }
            } else {
                ai = resolveInfo.activityInfo;
            }

            if (ai == null) {
                List<ResolveInfo> resolveList = ConfigManager.getInstance().queryIntentActivities(
                        PackageManager.MATCH_DISABLED_COMPONENTS,
                        launch,
                        null);
                if (resolveList != null && resolveList.size() > 0) {
                    ai = resolveList.get(0).activityInfo;
                }
            }

            if (ai == null) {
                return;
            }

            int userId = ir.userId;
            // Packages listed in GoogleServicesFilter.packageLabels are handled as user 0.
            if (GoogleServicesFilter.packageLabels.containsKey(ai.packageName)) {
                userId = 0;
            }

            ActivityManagerCache.initialize();
            PluginInfo pluginInfo = ActivityManagerCache.getPluginInfo(userId, ai.packageName);
            // Without plugin info the intent goes through the normal system start with the
            // original options.
            if (pluginInfo == null) {
                startActivity(launch, options);
                return;
            }

            // When BridgeUtils.needsBridge applies, createBridgeIntent is called with the original
            // intent and token before launch is started; errors are printed and the method
            // returns.
            if (BridgeUtils.needsBridge(userId, launch, ai)) {
                try {
                    BridgeUtils.createBridgeIntent(userId, ir.intent, -1, null, ai, token);
                    startActivity(launch, options);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

            // With no caller token, or when this is its task's root, the plugin activity is
            // launched without app thread, token or record; otherwise the caller's record is
            // looked up by token and passed along.
            if (token == null || isTaskRoot()) {
                ChaosActivityManagerService.getInstance().launchPluginActivity(userId,
                        PendingActivityStub.this, null, null, null, ir.intent, pluginInfo);
                return;
            }

            StubActivityRecord record = ProcessHook.getInstance().getRecordByToken(token);
            ChaosActivityManagerService.getInstance().launchPluginActivity(userId, PendingActivityStub.this,
                    (AppThread) ir.appThread, ir.token, record, ir.intent, pluginInfo);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }
}
