/*
 * Decides which activity launches from a clone must go to an app installed outside the virtual
 * environment, and builds the intents that carry them there. A launch is bridged when its target
 * appears in a fixed list of auth activities or when it is a launcher start of an allowed package.
 * createBridgeIntent and createReBridgeIntent both nest the original intent, options, component
 * and request code in a Bundle under bridgeExtraKey. Both address the Bundle to the host's
 * StubBridgePrepareActivity, which reads the same key constants. isEntryActivity recognises
 * callback activities from the class name left after removing the package name. The static sets
 * are filled once in the static initializer and only read afterwards.
 */
package com.welrovex.chaos.plugin.bridge;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.welrovex.chaos.host.am.CActivityManagerService;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.plugin.ipc.CPluginManager;
import com.welrovex.chaos.plugin.stub.StubBridgePrepareActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BridgeUtils {

    /**
     * Entries have the form "package/fully.qualified.Class", the exact key that needsBridge
     * builds.
     */
    private static Set authActivities = new HashSet();
    /**
     * Packages whose MAIN plus LAUNCHER start is bridged even when the target is not in
     * authActivities.
     */
    private static Set allowedPackages = new HashSet();
    /**
     * Entries are compared after the package name is removed from the class name. A leading-dot
     * entry therefore matches a class under its own package, and a full name matches a class
     * outside it.
     */
    private static Set entryActivities = new HashSet();
    /**
     * Maps a package to one callback class that is checked by exact name when the entryActivities
     * lookup fails.
     */
    private static Map<String, String> specialEntryMap = new HashMap<>();

    static {
        allowedPackages.add("com.tencent.mm");
        allowedPackages.add("com.tencent.mobileqq");

        //登陆授权列表
        authActivities.add("com.tencent.mm/com.tencent.mm.plugin.base.stub.WXEntryActivity");
        authActivities.add("com.sina.weibo/com.sina.weibo.SSOActivity");
        authActivities.add("com.sina.weibo/com.sina.weibo.composerinde.ComposerDispatchActivity");
        authActivities.add("com.tencent.mobileqq/com.tencent.mobileqq.activity.JumpActivity");
        authActivities.add("com.tencent.mobileqq/com.tencent.open.agent.AgentActivity");
        authActivities.add("com.oppo.usercenter/com.platform.usercenter.ui.open.UserCenterContainerActivity");
        authActivities.add("com.ss.android.article.news/com.ss.android.article.news.bdopen.BdAuthorizeActivity");
        authActivities.add("com.eg.android.AlipayGphone/com.alipay.android.app.TransProcessPayActivity");
        authActivities.add("com.eg.android.AlipayGphone/com.alipay.mobile.quinox.SchemeLauncherActivity");
        authActivities.add("com.taobao.taobao/com.taobao.android.auth.AuthEntranceActivity");
        authActivities.add("com.jingdong.app.mall/com.jingdong.app.mall.open.InterfaceActivity");
        authActivities.add("com.ss.android.ugc.aweme/com.ss.android.ugc.aweme.openauthorize.AwemeAuthorizedActivity");
        authActivities.add("com.smile.gifmaker/com.yxcorp.plugin.qrcode.AuthorizationActivity");
        authActivities.add("com.tencent.mm/com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        authActivities.add("com.unionpay/com.unionpay.uppay.PayActivity");
        authActivities.add("com.unionpay/com.unionpay.UPPayWapActivity");

        //国外登陆授权列表
        authActivities.add("com.facebook.katana/com.facebook.katana.ProxyAuth");
        authActivities.add("com.twitter.android/com.twitter.android.SingleSignOnActivity");
        authActivities.add("com.vkontakte.android/com.vkontakte.android.SDKAuthActivity");
        authActivities.add("com.snapchat.android/com.snap.mushroom.MainActivity");
        authActivities.add("com.ss.android.ugc.trill/com.ss.android.ugc.trill.openauthorize.AwemeAuthorizedActivity");
        authActivities.add("jp.naver.line.android/jp.naver.line.android.IdentityRequiredSchemeServiceActivity");

        //回调通知列表
        entryActivities.add(".wxapi.WXEntryActivity");
        entryActivities.add(".wxapi.WXPayEntryActivity");
        entryActivities.add(".qq.QQPayCallbackActivity");
        entryActivities.add("com.tencent.tauth.AuthActivity");
        entryActivities.add(".ttopenapi.TtEntryActivity");
        entryActivities.add("com.ss.android.ugc.aweme.ttopenapi.TtEntryActivity");
        entryActivities.add(".bdopen.BdEntryActivity");
        entryActivities.add(".douyinapi.DouYinEntryActivity");
        entryActivities.add("com.ss.android.account.activity.DouyinEntryActivity");
        entryActivities.add(".ResultActivity");
        entryActivities.add(".bm.login.context.LoginInterfaceActivity");
        entryActivities.add("com.jd.wjloginclient.InterfaceActivity");
        entryActivities.add(".login.JDAuthLoginActivity");

        //国外授权登陆回调列表
        entryActivities.add("com.snapchat.kit.sdk.SnapKitActivity");
        entryActivities.add(".tiktokapi.TikTokEntryActivity");
        entryActivities.add("com.linecorp.linesdk.auth.internal.LineAuthenticationCallbackActivity");

        // The only special entry: one package mapped to one callback class.
        specialEntryMap.put("com.taobao.litetao", "com.taobao.ltao.login.AlipaySSOResultActivity");
    }

    /**
     * The key under which the whole Bundle of the keys below travels as a single extra.
     */
    public static String bridgeExtraKey = "chaos.bridge";
    public static String senderUserIdKey = "chaos.bridge.sender_userId";
    public static String intentKey = "chaos.bridge.intent";
    public static String optionsKey = "chaos.bridge.options";
    public static String componentNameKey = "chaos.bridge.componentName";
    public static String requestCodeKey = "chaos.bridge.requestCode";
    public static String senderPkgKey = "chaos.bridge.sender.pluginPkg";
    public static String senderIsReBridgeKey = "chaos.bridge.sender.isReBridge";
    public static String plugClassKey = "chaos.bridge.plugClass";
    // Read by StubBridgePrepareActivity; no bridge intent written here carries them yet (they read -1).
    public static String taskIdKey = "chaos.bridge.taskId";
    public static String targetUserIdKey = "chaos.bridge.target_userId";

    /** Whether the built-in browser can serve a bridged intent: it opens an http(s) address. */
    public static boolean isDirectlySupported(Intent intent, String pkg) {
        if (intent == null || intent.getData() == null) {
            return false;
        }
        String scheme = intent.getData().getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static Intent createBridgeIntent(int masterUid, Intent intent, Integer requestCode, Bundle options, ActivityInfo info, IBinder caller) {
        Intent newIntent = new Intent();
        // Addresses the new intent by explicit class name inside the host package, so no intent
        // resolution is involved.
        newIntent.setClassName(CRuntime.hostPackageName, StubBridgePrepareActivity.class.getCanonicalName());
        Bundle bundle = new Bundle();
        intent.setFlags(intent.getFlags());
        bundle.putParcelable(intentKey, intent);
        bundle.putParcelable(optionsKey, options);
        // info must be non-null, because its package and class name become the component recorded
        // for the receiving activity.
        bundle.putParcelable(componentNameKey, new ComponentName(info.packageName, info.name));
        // requestCode is unboxed here, so passing null throws a NullPointerException.
        bundle.putInt(requestCodeKey, requestCode.intValue());
        CActivityManager.StubActivity sa = CActivityManager.getInstance().getStubActivity(caller);
        // Sender package and plugin class start as the current clone package and an empty string.
        // They are then overwritten from the caller's stub activity record: activityInfo is
        // preferred, and otherwise each caller name is used where it is non-null.
        bundle.putString(senderPkgKey, CRuntime.packageName);
        bundle.putInt(senderUserIdKey, masterUid);
        bundle.putString(plugClassKey, "");
        if(sa != null){
            if(sa.activityInfo != null){
                bundle.putString(senderPkgKey, sa.activityInfo.packageName);
                bundle.putString(plugClassKey, sa.activityInfo.name);
            }else{
                if(sa.callerPackageName != null){
                    bundle.putString(senderPkgKey, sa.callerPackageName);
                }
                if(sa.callerActivityName != null){
                    bundle.putString(plugClassKey, sa.callerActivityName);
                }
            }
        }
        newIntent.putExtra(bridgeExtraKey, bundle);
        return newIntent;
    }

    /**
     * The way back: an intent to the host's StubBridgePrepareActivity that hands intent to the clone
     * that started the bridge (hostPkg in hostUserId), marked as a re-bridge.
     */
    public static Intent createReBridgeIntent(String hostPkg, int hostUserId, Intent intent, int requestCode, Bundle options) {
        Intent newIntent = new Intent();
        newIntent.setClassName(CRuntime.hostPackageName, StubBridgePrepareActivity.class.getCanonicalName());
        Bundle bundle = new Bundle();
        bundle.putParcelable(intentKey, intent);
        bundle.putParcelable(optionsKey, options);
        // The component is recorded only for an explicit intent. This intent also sets
        // senderIsReBridgeKey to true, which createBridgeIntent never writes.
        if (intent.getComponent() != null) {
            bundle.putParcelable(componentNameKey, intent.getComponent());
        }
        bundle.putInt(requestCodeKey, requestCode);
        bundle.putString(senderPkgKey, hostPkg);
        bundle.putInt(senderUserIdKey, hostUserId);
        bundle.putString(plugClassKey, "");
        bundle.putBoolean(senderIsReBridgeKey, true);
        newIntent.putExtra(bridgeExtraKey, bundle);
        return newIntent;
    }

    public static Intent resolveBridgeIntent(int masterUid, String hostPkg,Intent intent, Integer requestCode, Bundle options) {
        PackageManager packageManager = CRuntime.context.getPackageManager();

        // Resolves against the real package manager and counts disabled components too. If nothing
        // matches, the original intent is returned unchanged.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent,PackageManager.MATCH_DISABLED_COMPONENTS);
        ActivityInfo info = resolveInfo != null ? resolveInfo.activityInfo : null;

        if (info != null) {
            // A resolved target is replaced by whatever startBridgeActivity returns. The call
            // passes an empty string in one argument and the current clone's user id and package
            // name in others.
            intent = CActivityManagerService.getInstance().startBridgeActivity(masterUid, CRuntime.userId, CRuntime.packageName, "", intent, info, options, requestCode);
        }
        return intent;
    }

    public static boolean isLauncherBridgePackage(Intent intent, String pkg) {
        if(intent != null){
            String action = intent.getAction();
            Set<String> categories = intent.getCategories();
            // The action is compared case-insensitively and the categories may be null. Only then
            // does the package membership in allowedPackages decide the result.
            if (Intent.ACTION_MAIN.equalsIgnoreCase(action) && categories != null && categories.contains("android.intent.category.LAUNCHER")) {
                return allowedPackages.contains(pkg);
            }
        }
        return false;
    }

    public static boolean needsBridge(int masterUid,Intent intent, ActivityInfo info) {
        boolean bl = false;
        // A null info always yields false, whatever the intent is.
        if (info != null) {
            ComponentName componentName = new ComponentName(info.packageName, info.name);
            bl = authActivities.contains(componentName.getPackageName() + "/" + componentName.getClassName());
            // For this one listed package the result depends only on whether the package is not
            // hidden for masterUid, and the launcher fallback below is skipped.
            if (bl && "com.oppo.usercenter".equals(componentName.getPackageName())) {
                return !CPluginManager.getInstance().isPackageHidden(masterUid, "com.oppo.usercenter");
            }
            if (!bl) {
                // A target not in authActivities can still be bridged when the intent is a
                // launcher start of an allowed package.
                bl = isLauncherBridgePackage(intent, componentName.getPackageName());
            }
        }
        return bl;
    }

    public static boolean isEntryActivity(ActivityInfo info) {
        if (info != null) {
            ComponentName current = new ComponentName(info.packageName, info.name);
            // replace removes every occurrence of the package name, not just a prefix. With
            // package "a.b" and class "a.b.wxapi.WXEntryActivity", the lookup key becomes
            // ".wxapi.WXEntryActivity".
            boolean bl = entryActivities.contains(current.getClassName().replace(current.getPackageName(),""));
            if (bl) {
                return bl;
            }
            String lastClsName = specialEntryMap.get(current.getPackageName());
            // When the package has no special entry, lastClsName is null and equals returns false.
            return current.getClassName().equals(lastClsName);
        }
        return false;
    }

}
