/*
 * Intercepts two kinds of binder calls, chosen by the mode byte given at construction. Mode 0
 * rewrites activity-start calls: it copies the Intent found in the argument array, resolves a
 * target activity, and routes the launch to host stubs, to a redirected or token intent, to
 * ProcessManager's launch preparation, or to an adjusted outbound intent. It records the caller
 * token and launch info in thread locals so that afterInvoke can apply the target theme's open
 * animation. The other modes handle phone-account registration. They swap the account's
 * ComponentName to the host's telecom stub in beforeInvoke and put the saved package and class
 * back in afterInvoke, so the two calls must run as a pair.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.telecom.PhoneAccount;
import android.text.TextUtils;
import android.util.TypedValue;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.stub.ChooseTypeAndAccountActivityStub;
import com.welrovex.chaos.plugin.stub.ChooserActivityStub;
import com.welrovex.chaos.plugin.stub.TelecomServiceStub;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The behaviour of every override depends on mode, and the three pending fields change type with
 * it: in mode 0 they hold ThreadLocals plus a compared name, otherwise the saved ComponentName,
 * package and class name.
 */
public final class ActivityRedirectHook extends BaseHookHandler {
    public final byte mode;
    /**
     * Mode 0 uses this field and pendingInfo as per-thread holders of the launching token and
     * ActivityInfo; other modes overwrite them with the phone account's ComponentName and class
     * name, so they are cast differently in each branch.
     */
    public Object pendingTarget;
    public Object pendingInfo;
    public String pendingPackage;

    public ActivityRedirectHook(byte mode) {
        this.mode = mode;
        // Mode 1 leaves all three pending fields null because its beforeInvoke fills them itself;
        // any other value gets the ThreadLocals that mode 0 needs.
        switch (mode) {
            case 1:
                return;
            default:
                this.pendingTarget = new ThreadLocal<>();
                this.pendingInfo = new ThreadLocal<>();
                this.pendingPackage = StringDecoder.decode("");
                return;
        }
    }

    @Override
    public final boolean beforeInvoke(Object who, Method method, Object[] args) {
        switch (this.mode) {
            case 0: {
                Arrays.toString(args);
                ThreadLocal targetLocal = (ThreadLocal) this.pendingTarget;
                // The thread locals are cleared on every launch so that an animation lookup can't
                // use the token or info left by an earlier call on the same thread.
                targetLocal.set(null);
                ThreadLocal infoLocal = (ThreadLocal) this.pendingInfo;
                infoLocal.set(null);
                // When launches are globally blocked, the call reports -1 as its result and
                // returns true without touching the arguments.
                if (CRuntime.launchBlocked) {
                    Arrays.toString(args);
                    setResultCode(-1);
                    return true;
                }
                ProcessManager.getInstance().lastLaunchTime = System.currentTimeMillis();
                Context context = CRuntime.context;
                // The Intent must not be the first argument and must have one slot after it. For
                // example, with args [caller, callingPackage, intent, resolvedType, resultTo,
                // resultWho, requestCode, …] intentIndex is 2, the calling package sits at 1 and
                // the resolved type at 3.
                int intentIndex = ServiceProxyHook.findArg(args, Intent.class, 0);
                if (intentIndex <= 0 || args.length <= intentIndex + 1) {
                    return false;
                }
                // The neighbouring slots must be null or a String, which confirms the
                // calling-package and resolved-type layout; any other shape leaves the call
                // unchanged.
                if (args[intentIndex - 1] != null && !(args[intentIndex - 1] instanceof String)) {
                    return false;
                }
                if (args[intentIndex + 1] != null && !(args[intentIndex + 1] instanceof String)) {
                    return false;
                }
                String resolvedType = (String) args[intentIndex + 1];
                // On versions with a feature-id argument, the String two slots before the Intent
                // is also rewritten to the host package name, but only when intentIndex exceeds 2.
                if (VersionUtils.hasFeatureIdArgument() && intentIndex > 2 && args[intentIndex - 2] != null && (args[intentIndex - 2] instanceof String)) {
                    args[intentIndex - 2] = context.getPackageName();
                }
                if (args[intentIndex - 1] != null && (args[intentIndex - 1] instanceof String)) {
                    args[intentIndex - 1] = context.getPackageName();
                }
                Intent originalIntent = (Intent) args[intentIndex];
                // The result triple follows the first IBinder found from index 1 onward: resultWho
                // at +1 and requestCode at +2. Without it, requestCode is -1, which later disables
                // the early-result path.
                int binderIndex = ServiceProxyHook.findArg(args, IBinder.class, 1);
                String resultWho;
                int requestCode;
                IBinder resultTo;
                if (binderIndex > 0 && args.length > binderIndex + 2) {
                    resultWho = (String) args[binderIndex + 1];
                    requestCode = (Integer) args[binderIndex + 2];
                    resultTo = (IBinder) args[binderIndex];
                } else {
                    resultTo = null;
                    resultWho = null;
                    requestCode = -1;
                }
                // All later edits work on a copy, so args keeps the caller's Intent until one
                // branch stores a replacement in args[intentIndex].
                Intent intent = new Intent(originalIntent);
                if (IntentUtils.shouldIgnore(intent)) {
                    return false;
                }
                boolean blockedAction;
                if (intent.getAction() == null) {
                    blockedAction = false;
                } else {
                    blockedAction = FilterUtils.blockedActions.contains(intent.getAction());
                }
                if (blockedAction) {
                    // A blocked action ends the call here with true, and the intent index is
                    // passed as the result code.
                    setResultCode(intentIndex);
                    return true;
                }
                Uri data = intent.getData();
                // The resolved type is folded into the copy so that the package-manager query
                // below matches type-based filters; the existing data Uri is kept.
                if (resolvedType != null) {
                    intent.setDataAndType(data, resolvedType);
                }
                ComponentName component = intent.getComponent();
                // The system account chooser is replaced by the host's chooser stub. The bundle
                // carries the plugin binder, the caller's resultTo token, the user id and the
                // plugin package, so the stub can act for the plugin.
                if (component != null && TextUtils.equals("android.accounts.ChooseTypeAndAccountActivity", component.getClassName())) {
                    int userId = CRuntime.userId;
                    String stubName = ChooseTypeAndAccountActivityStub.class.getName();
                    intent.setComponent(new ComponentName(CRuntime.hostPackageName, stubName));
                    Bundle bundle = new Bundle();
                    bundle.putBinder("stub.choose.account.plugin.binder", PluginBinder.getInstance());
                    bundle.putBinder("stub.choose.account.resultTo", resultTo);
                    bundle.putInt("stub.userId", userId);
                    bundle.putString("stub.plugin.package", CRuntime.pluginPackageName);
                    intent.putExtra("stub.choose.account.bundle", bundle);
                    args[intentIndex] = intent;
                    return false;
                }
                boolean isChooser;
                try {
                    // The platform chooser action is read once from a throwaway createChooser
                    // intent and cached on the stub class; while it stays empty the literal
                    // CHOOSER action is compared instead, and any exception counts as no chooser.
                    if (TextUtils.isEmpty(ChooserActivityStub.chooserAction)) {
                        Intent chooser = Intent.createChooser(new Intent(), "");
                        if (chooser != null) {
                            ChooserActivityStub.chooserAction = chooser.getAction();
                        }
                    }
                    isChooser = TextUtils.equals(TextUtils.isEmpty(ChooserActivityStub.chooserAction)
                            ? "android.intent.action.CHOOSER" : ChooserActivityStub.chooserAction, intent.getAction());
                } catch (Exception e) {
                    isChooser = false;
                }
                if (isChooser) {
                    intent.getData();
                    intent.getExtras();
                    int userId = CRuntime.userId;
                    String stubName = ChooserActivityStub.class.getName();
                    // Unlike the account case, the chooser intent is not edited in place; it
                    // travels whole inside a fresh stub intent under "stub.intent", next to the
                    // resolver bundle.
                    Intent stubIntent = new Intent();
                    stubIntent.setComponent(new ComponentName(CRuntime.hostPackageName, stubName));
                    Bundle bundle = new Bundle();
                    bundle.putBinder("stub.resolver.plugin.binder", PluginBinder.getInstance());
                    bundle.putBinder("stub.resolver.resultTo", resultTo);
                    bundle.putInt("stub.userId", userId);
                    stubIntent.putExtra("stub.resolver.bundle", bundle);
                    stubIntent.putExtra("stub.intent", intent);
                    stubIntent.getData();
                    stubIntent.getExtras();
                    args[intentIndex] = stubIntent;
                    return false;
                }
                if (TextUtils.equals("android.settings.ADD_ACCOUNT_SETTINGS", intent.getAction())) {
                    // The add-account settings intent is replaced by a fresh explicit one.
                    // 268435456 is 0x10000000, the same flag bit tested before the early result
                    // below. Processing continues with this new intent, which is already stored in
                    // args.
                    intent = new Intent();
                    intent.addFlags(268435456);
                    if (WhiteListUtils.microGEnabled && !WhiteListUtils.isWhiteListed(CRuntime.pluginPackageName)) {
                        intent.setComponent(new ComponentName("com.google.android.gms", "org.microg.gms.auth.login.LoginActivity"));
                    } else {
                        intent.setComponent(new ComponentName("com.google.android.gms", "com.google.android.gms.auth.uiflows.addaccount.AccountIntroActivity"));
                    }
                    args[intentIndex] = intent;
                }
                // For an implicit intent that is both BROWSABLE and DEFAULT, the DEFAULT category
                // is removed from the intent's category set before the query.
                if (intent.getComponent() == null && intent.getCategories() != null
                        && intent.getCategories().contains("android.intent.category.BROWSABLE")
                        && intent.getCategories().contains("android.intent.category.DEFAULT")) {
                    intent.getCategories().remove("android.intent.category.DEFAULT");
                }
                List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 512);
                ResolveInfo resolveInfo;
                ActivityInfo activityInfo;
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    // pickBest chooses among several matches for the current user. When the query
                    // finds nothing, the explicit component is looked up directly, but only on
                    // versions that support it.
                    resolveInfo = ResolveUtils.pickBest(CRuntime.userId, intent, ActivityInfo.class, resolveInfos);
                    activityInfo = resolveInfo != null ? resolveInfo.activityInfo : null;
                } else {
                    if (VersionUtils.supportsComponentLookup()) {
                        activityInfo = PackageInfoUtils.getActivityInfo(intent.getComponent());
                    } else {
                        activityInfo = null;
                    }
                    resolveInfo = null;
                }
                // If no activity resolves, the call proceeds with whatever args already holds,
                // including the replaced add-account intent.
                if (activityInfo == null) {
                    return false;
                }
                if (WhiteListUtils.microGEnabled && !WhiteListUtils.isWhiteListed(CRuntime.pluginPackageName) && "com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(intent.getAction()) && "com.google.android.gms".equals(intent.getPackage())) {
                    // When the microGEnabled flag is set and the plugin is not whitelisted, the
                    // sign-in intent aimed at the named package takes the first activity from
                    // ConfigManager's own query instead of the system match.
                    List signInInfos = ConfigManager.getInstance().queryIntentActivities(0, intent, null);
                    if (signInInfos != null) {
                        activityInfo = ((ResolveInfo) signInInfos.get(0)).activityInfo;
                    }
                }
                // These four named store activities are left to the system unchanged.
                boolean bl = "com.android.vending".equals(activityInfo.packageName) && ("com.google.android.finsky.applaunch.LaunchAppDeepLinkActivity".equals(activityInfo.name) || "com.google.android.finsky.activities.MarketDeepLinkHandlerActivity".equals(activityInfo.name) || "com.google.android.finsky.activities.MainActivity".equals(activityInfo.name) || "com.google.android.finsky.activities.InlineAppDetailsDialog".equals(activityInfo.name));
                if (bl) {
                    return false;
                }
                int optionsIndex = ServiceProxyHook.findArg(args, Bundle.class, 1);
                Bundle options = optionsIndex > 0 ? (Bundle) args[optionsIndex] : null;
                // A target outside the plugin package that IntentRedirector accepts is replaced by
                // its redirected intent. If redirect throws, args keeps its previous Intent and
                // the call still proceeds.
                if (!activityInfo.packageName.equals(CRuntime.pluginPackageName) && IntentRedirector.shouldRedirect(CRuntime.userId, intent, activityInfo)) {
                    try {
                        args[intentIndex] = IntentRedirector.redirect(CRuntime.userId, intent, requestCode, options, activityInfo, resultTo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                // For a stub activity, a token from the process service turns the intent into a
                // token intent; a RemoteException or a null record falls through to normal
                // resolution.
                if (IntentRedirector.isStubActivity(activityInfo)) {
                    ProcessManagerClient processManager = ProcessManager.getInstance();
                    int userId = CRuntime.userId;
                    String pluginPackage = CRuntime.pluginPackageName;
                    TokenRecord tokenRecord;
                    try {
                        tokenRecord = ((IProcessService) processManager.getService()).getTokenFor(userId, pluginPackage);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        tokenRecord = null;
                    }
                    if (tokenRecord != null) {
                        args[intentIndex] = IntentRedirector.buildTokenIntent(intent, tokenRecord.token);
                        return false;
                    }
                }
                ResolveInfo chosenInfo;
                ActivityInfo targetInfo;
                chosen:
                {
                    // Browsable intents may re-pick the target among browser apps; in every other
                    // case the resolved pair from above is kept.
                    if (ResolveUtils.isBrowsable(intent)) {
                        if (BaseHookHandler.isBlockedPackage(activityInfo.packageName)) {
                            // The browser scan is only done for plugin packages when the debug property is "1"
                            String scanFlag;
                            try {
                                Class<?> systemProperties;
                                try {
                                    systemProperties = Class.forName("android.os.SystemProperties");
                                } catch (Exception e) {
                                    throw new ReflectionException(e);
                                }
                                scanFlag = (String) new FieldWriter(systemProperties).callMethod("get", "debug.chaos.am.browser_scan").value;
                            } catch (Exception e) {
                                e.printStackTrace();
                                scanFlag = null;
                            }
                            boolean browserScan = "1".equals(scanFlag);
                            if (!browserScan) {
                                chosenInfo = resolveInfo;
                                targetInfo = activityInfo;
                                break chosen;
                            }
                        }
                        // An intent pinned to a package or component is widened to an implicit
                        // BROWSABLE query. A non-empty result replaces resolveInfos; an empty
                        // result or an exception keeps the earlier list.
                        if (intent.getPackage() != null || intent.getComponent() != null) {
                            try {
                                Intent scanIntent = new Intent(intent);
                                scanIntent.setPackage(null);
                                scanIntent.setComponent(null);
                                if (!scanIntent.hasCategory("android.intent.category.BROWSABLE")) {
                                    scanIntent.addCategory("android.intent.category.BROWSABLE");
                                }
                                List<ResolveInfo> scanned = context.getPackageManager().queryIntentActivities(scanIntent, 512);
                                intent.getPackage();
                                intent.getComponent();
                                if (scanned != null && !scanned.isEmpty()) {
                                    resolveInfos = scanned;
                                }
                            } catch (Exception e) {
                                // keep the original query result
                            }
                        }
                        int userId = CRuntime.userId;
                        found:
                        {
                            if (resolveInfos != null && !resolveInfos.isEmpty() && ResolveUtils.isBrowsable(intent)) {
                                // Packages with an APP_BROWSER main activity join
                                // ResolveUtils.browserPackages as browser candidates. A failed
                                // query only leaves this extra set short.
                                HashSet<String> appBrowserPackages = new HashSet<>();
                                try {
                                    Intent browserIntent = new Intent("android.intent.action.MAIN");
                                    browserIntent.addCategory("android.intent.category.APP_BROWSER");
                                    List<ResolveInfo> browsers = context.getPackageManager().queryIntentActivities(browserIntent, 512);
                                    if (browsers != null) {
                                        for (int i = 0; i < browsers.size(); i++) {
                                            ResolveInfo browser = browsers.get(i);
                                            if (browser != null && browser.activityInfo != null && browser.activityInfo.packageName != null) {
                                                appBrowserPackages.add(browser.activityInfo.packageName);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // browser list stays incomplete
                                }
                                ResolveInfo fallback = null;
                                // Candidates are skipped when null, in
                                // ResolveUtils.ignoredActivities, or disabled. A candidate must be
                                // installed for this user according to ConfigManager and be a
                                // browser. The first preferred one wins at once; otherwise the
                                // first with no filter becomes the fallback.
                                for (int i = 0; i < resolveInfos.size(); i++) {
                                    chosenInfo = resolveInfos.get(i);
                                    if (chosenInfo != null && chosenInfo.activityInfo != null
                                            && !ResolveUtils.ignoredActivities.contains(chosenInfo.activityInfo.name)
                                            && chosenInfo.activityInfo.isEnabled()) {
                                        boolean installed = ConfigManager.getInstance().hasPackage(userId, chosenInfo.activityInfo.packageName);
                                        String packageName = chosenInfo.activityInfo.packageName;
                                        boolean isBrowser = packageName != null && (ResolveUtils.browserPackages.contains(packageName) || appBrowserPackages.contains(packageName));
                                        ResolveUtils.isPreferred(chosenInfo);
                                        if (installed && isBrowser) {
                                            if (ResolveUtils.isPreferred(chosenInfo)) {
                                                break found;
                                            }
                                            if (fallback == null && chosenInfo.filter == null) {
                                                fallback = chosenInfo;
                                            }
                                        }
                                    }
                                }
                                chosenInfo = fallback;
                            } else {
                                chosenInfo = null;
                            }
                        }
                        // If the scan yields nothing, or a pick without activityInfo, the
                        // originally resolved info is used, so targetInfo is never null past this
                        // point.
                        if (chosenInfo == null || (targetInfo = chosenInfo.activityInfo) == null) {
                            chosenInfo = resolveInfo;
                            targetInfo = activityInfo;
                        }
                    } else {
                        chosenInfo = resolveInfo;
                        targetInfo = activityInfo;
                    }
                }
                // Targets for which isBlockedPackage is true are launched through ProcessManager
                // instead of the system. A target class equal to pendingPackage ends the call with
                // result 0.
                if (BaseHookHandler.isBlockedPackage(targetInfo.packageName)) {
                    if (TextUtils.equals(this.pendingPackage, targetInfo.name)) {
                        setResultCode(0);
                        return true;
                    }
                    ActivityInfo launchInfo = PackageInfoUtils.resolveActivityInfo(CRuntime.context, intent, targetInfo);
                    if (intent.getComponent() == null) {
                        intent.setComponent(new ComponentName(launchInfo.packageName, launchInfo.name));
                    }
                    // The token and launch info are kept per thread so that
                    // applyOverrideAnimation, called from afterInvoke or below, can find the
                    // caller and the theme.
                    targetLocal.set(resultTo);
                    infoLocal.set(launchInfo);
                    // If a result was requested (requestCode ≥ 0) together with the 0x10000000
                    // flag bit and a known caller token, the caller at once receives result code 0
                    // with no data through the activity thread, but only when its process record
                    // has a context.
                    if (requestCode >= 0 && (intent.getFlags() & 0x10000000) != 0 && resultTo != null) {
                        ProcessRecord processRecord = ProcessManager.getInstance().findRecord(resultTo);
                        if (processRecord != null && processRecord.context != null) {
                            ActivityThreadRefs.sendActivityResult.invoke(CRuntime.activityThread, resultTo, resultWho, requestCode, 0, null);
                        }
                    }
                    // A null launch intent means ProcessManager handled the start itself, so the
                    // animation is applied and the call ends with result 0; otherwise its intent
                    // replaces the argument.
                    Intent launchIntent = ProcessManager.getInstance().prepareLaunch(CRuntime.userId, resultTo, intent, launchInfo, options, requestCode);
                    if (launchIntent == null) {
                        applyOverrideAnimation(args);
                        setResultCode(0);
                        return true;
                    }
                    args[intentIndex] = launchIntent;
                    return false;
                }
                // A host-package target only needs an explicit component; no further rewriting
                // applies.
                if (CRuntime.hostPackageName.equals(targetInfo.packageName)) {
                    intent.setComponent(new ComponentName(targetInfo.packageName, targetInfo.name));
                    args[intentIndex] = intent;
                    return false;
                }
                // Hidden packages are not launched at all, and the call reports 0.
                if (FilterUtils.isHiddenPackage(targetInfo.packageName)) {
                    setResultCode(0);
                    return true;
                }
                Intent outIntent = new Intent(intent);
                String pluginPackage = CRuntime.pluginPackageName;
                // The resolved component is pinned only on versions that allow it, or for plugins
                // listed in explicitComponentPackages; otherwise the outbound intent stays
                // implicit.
                if (VersionUtils.allowsExplicitComponent() || PackagePolicy.explicitComponentPackages.contains(pluginPackage)) {
                    outIntent.setComponent(new ComponentName(targetInfo.packageName, targetInfo.name));
                }
                if ("android.media.action.IMAGE_CAPTURE".equals(outIntent.getAction())) {
                    // A camera output Uri is replaced by a file Uri whenever getFilePath maps it
                    // to a path; if it returns null the original extra is kept.
                    String outputPath = PackageInfoUtils.getFilePath((Uri) outIntent.getParcelableExtra("output"));
                    if (outputPath != null) {
                        outIntent.putExtra("output", Uri.fromFile(new File(outputPath)));
                    }
                    ClipData clipData = outIntent.getClipData();
                    // ClipData is rebuilt only for a uri-list description. Each item is converted
                    // the same way or kept, item 0 seeds the new ClipData and the rest are
                    // appended, so item order is preserved.
                    if (clipData != null && clipData.getItemCount() > 0 && clipData.getDescription().hasMimeType("text/uri-list")) {
                        ClipData.Item[] items = new ClipData.Item[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            String itemPath = PackageInfoUtils.getFilePath(item.getUri());
                            if (itemPath != null) {
                                items[i] = new ClipData.Item(item.getText(), item.getHtmlText(), item.getIntent(), Uri.fromFile(new File(itemPath)));
                            } else {
                                items[i] = item;
                            }
                        }
                        ClipData newClipData = new ClipData(clipData.getDescription(), items[0]);
                        for (int i = 1; i < clipData.getItemCount(); i++) {
                            newClipData.addItem(items[i]);
                        }
                        outIntent.setClipData(newClipData);
                    }
                }
                if (TextUtils.equals(outIntent.getAction(), "android.intent.action.SEND") && outIntent.getType() != null) {
                    // The MIME type is lowercased before the prefix test. Only the first matching
                    // prefix is acted on, and a converted stream is marked with "stub.from.inner".
                    String type = outIntent.getType().toLowerCase();
                    for (Object prefix : PackageInfoUtils.streamMimePrefixes) {
                        if (!type.startsWith((String) prefix)) continue;
                        Parcelable stream = outIntent.getParcelableExtra("android.intent.extra.STREAM");
                        if (stream instanceof Uri) {
                            String streamPath = PackageInfoUtils.getFilePath((Uri) stream);
                            if (streamPath != null) {
                                outIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(streamPath)));
                                outIntent.putExtra("stub.from.inner", true);
                            }
                        }
                        break;
                    }
                }
                PackageInfoUtils.adjustIntent(outIntent, CRuntime.userId);
                // These settings screens receive a package: Uri naming the host, because the
                // plugin's own package is what the caller supplied.
                if (TextUtils.equals("android.settings.APPLICATION_DETAILS_SETTINGS", outIntent.getAction()) || TextUtils.equals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", outIntent.getAction()) || TextUtils.equals("android.settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", outIntent.getAction())) {
                    outIntent.setData(Uri.fromParts("package", CRuntime.hostPackageName, null));
                }
                if ("android.settings.APP_NOTIFICATION_SETTINGS".equals(outIntent.getAction())) {
                    // Each notification-settings extra is overwritten only when already present;
                    // the channel id becomes this process's uid as a decimal string.
                    if (outIntent.hasExtra("android.provider.extra.APP_PACKAGE")) {
                        outIntent.putExtra("android.provider.extra.APP_PACKAGE", CRuntime.hostPackageName);
                    }
                    if (outIntent.hasExtra("app_package")) {
                        outIntent.putExtra("app_package", CRuntime.hostPackageName);
                    }
                    if (outIntent.hasExtra("app_uid")) {
                        outIntent.putExtra("app_uid", android.os.Process.myUid());
                    }
                    if (outIntent.hasExtra("android.provider.extra.CHANNEL_ID")) {
                        outIntent.putExtra("android.provider.extra.CHANNEL_ID", "" + android.os.Process.myUid());
                    }
                }
                if (targetInfo.packageName != null && TextUtils.equals(targetInfo.packageName, "com.tencent.mtt") && TextUtils.equals(outIntent.getAction(), "com.tencent.QQBrowser.action.sdk.document")) {
                    Uri documentUri = outIntent.getData();
                    // For this package and document action, a file data Uri with a non-empty path
                    // is copied into key_reader_sdk_path, but only if that extra already exists.
                    if (documentUri != null && TextUtils.equals("file", documentUri.getScheme()) && outIntent.getExtras() != null && outIntent.getExtras().containsKey("key_reader_sdk_path")) {
                        String path = documentUri.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            Bundle extras = outIntent.getExtras();
                            extras.putString("key_reader_sdk_path", path);
                            outIntent.putExtras(extras);
                        }
                    }
                }
                if (TextUtils.equals("android.settings.DATE_SETTINGS", outIntent.getAction())) {
                    outIntent.addFlags(268435456);
                }
                // The outbound intent is stored before the VIEW check, so each return below
                // proceeds with it, whether or not a redirect follows.
                args[intentIndex] = outIntent;
                if (TextUtils.equals("android.intent.action.VIEW", outIntent.getAction())) {
                    // A VIEW aimed at the named browser package, by target or by intent package,
                    // is always redirected. Any other VIEW needs a chosen resolve info and an http
                    // or https scheme, compared in lower case; "HTTPS" passes, while "mailto"
                    // returns with outIntent as is.
                    if (!(TextUtils.equals(targetInfo.packageName, "com.android.chrome") || TextUtils.equals(outIntent.getPackage(), "com.android.chrome"))) {
                        if (chosenInfo == null || chosenInfo.activityInfo == null || !"android.intent.action.VIEW".equals(outIntent.getAction())) {
                            return false;
                        }
                        Uri viewUri = outIntent.getData();
                        if (viewUri == null || viewUri.getScheme() == null) {
                            return false;
                        }
                        String scheme = viewUri.getScheme().toLowerCase();
                        if (!"http".equals(scheme) && !"https".equals(scheme)) {
                            return false;
                        }
                    }
                    intent.getExtras();
                    try {
                        // A failed redirect is logged and leaves outIntent in args.
                        args[intentIndex] = IntentRedirector.redirect(CRuntime.userId, outIntent, requestCode, options, targetInfo, resultTo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
            default: {
                // Registration from this one plugin package is refused with a SecurityException
                // before any account handling.
                if (TextUtils.equals(CRuntime.pluginPackageName, "com.facebook.orca")) {
                    throw new SecurityException("Error calling registerPhoneAccount no permission");
                }
                PhoneAccount phoneAccount = (PhoneAccount) args[0];
                // Accounts that have capability bit 2048 get their capability mask narrowed by
                // reflection: the AND with ~0x40007 clears bits 0, 1, 2 and 18, and a failed write
                // is only logged.
                if (phoneAccount != null && phoneAccount.hasCapabilities(2048)) {
                    try {
                        FieldWriter fieldWriter = new FieldWriter(phoneAccount);
                        fieldWriter.set("mCapabilities", ((Integer) fieldWriter.get("mCapabilities")).intValue() & ~0x40007);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                phoneAccount = (PhoneAccount) args[0];
                new FieldWriter(phoneAccount).get("mExtrasI");
                if (phoneAccount != null) {
                    // The original package and class are saved in the pending fields, and the
                    // ComponentName object itself is then mutated to point at the host's telecom
                    // stub. afterInvoke must therefore run to undo the change.
                    ComponentName componentName = phoneAccount.getAccountHandle().getComponentName();
                    this.pendingTarget = componentName;
                    this.pendingPackage = componentName.getPackageName();
                    this.pendingInfo = ((ComponentName) this.pendingTarget).getClassName();
                    FieldWriter componentWriter = new FieldWriter((ComponentName) this.pendingTarget);
                    componentWriter.set("mPackage", CRuntime.hostPackageName);
                    componentWriter.set("mClass", TelecomServiceStub.class.getName());
                }
                return false;
            }
        }
    }

    @Override
    public final Object afterInvoke(Object who, Method method, Object[] args, Object result) {
        switch (this.mode) {
            case 0:
                Arrays.toString(args);
                applyOverrideAnimation(args);
                break;
            default:
                // Restore the phone account component replaced in beforeInvoke
                ComponentName componentName = (ComponentName) this.pendingTarget;
                if (componentName != null) {
                    FieldWriter fieldWriter = new FieldWriter(componentName);
                    fieldWriter.set("mPackage", this.pendingPackage);
                    fieldWriter.set("mClass", (String) this.pendingInfo);
                }
                // Clearing the fields after the restore stops a later afterInvoke from writing
                // this account's names into another component.
                this.pendingTarget = null;
                this.pendingPackage = null;
                this.pendingInfo = null;
                break;
        }
        return result;
    }

    @Override
    public Object invoke(Object who, Method method, Object[] args) {
        switch (mode) {
            case 0: {
                Object object;
                // In mode 0 the whole delegated call runs under this object's lock, and any
                // exception it throws becomes the result -1 instead of propagating.
                synchronized (this) {
                    try {
                        object = super.invoke(who, method, args);
                    } catch (Exception e) {
                        Arrays.toString(args);
                        object = -1;
                    }
                }
                return object;
            }
            default:
                return super.invoke(who, method, args);
        }
    }

    /**
     * Applies the target theme's activity-open animation to the launching context. This happens
     * only when the last argument is not an options Bundle and both thread locals hold values from
     * the current launch. The record's context package must match the target package, and the
     * target must have a positive theme resource. The style found under windowAnimationStyle
     * supplies the enter and exit animation ids at indices 0 and 1, each defaulting to 0. The
     * TypedArray is recycled once it has been read.
     */
    public void applyOverrideAnimation(Object[] args) {
        if (args != null && !(args[args.length - 1] instanceof Bundle)) {
            IBinder iBinder = (IBinder) ((ThreadLocal) this.pendingTarget).get();
            ActivityInfo activityInfo = (ActivityInfo) ((ThreadLocal) this.pendingInfo).get();
            if (iBinder != null && activityInfo != null) {
                ProcessRecord processRecord = ProcessManager.getInstance().findRecord(iBinder);
                if (processRecord != null) {
                    Context context = processRecord.context;
                    if (context != null && TextUtils.equals(activityInfo.packageName, context.getPackageName()) && activityInfo.getThemeResource() > 0) {
                        TypedValue typedValue = new TypedValue();
                        Resources.Theme theme = processRecord.context.getResources().newTheme();
                        theme.applyStyle(activityInfo.getThemeResource(), true);
                        if (theme.resolveAttribute(android.R.attr.windowAnimationStyle, typedValue, true)) {
                            TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(typedValue.data,
                                    new int[]{android.R.attr.activityOpenEnterAnimation, android.R.attr.activityOpenExitAnimation});
                            processRecord.context.overridePendingTransition(obtainStyledAttributes.getResourceId(0, 0), obtainStyledAttributes.getResourceId(1, 0));
                            obtainStyledAttributes.recycle();
                        }
                    }
                }
            }
        }
    }
}
