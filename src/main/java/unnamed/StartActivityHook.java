/*
 * Intercepts two kinds of binder calls, chosen by the mode byte: activity starts and phone account
 * registrations. For activity starts, beforeInvoke finds the Intent argument, rewrites the
 * calling-package slots and resolves the target activity. It then passes the intent through, swaps
 * in a stub or proxy intent, adapts it for an outside app, or hands it to
 * ProcessHook.resolveActivity. The caller token and target ActivityInfo from that last path are
 * kept in per-thread holders so afterInvoke can apply the target's window animation. For phone
 * account registration, beforeInvoke points the account's ComponentName at a host stub and
 * afterInvoke restores the saved package and class, so the two must run as a pair for each call.
 */
package unnamed;

import android.app.Activity;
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.text.TextUtils;
import android.util.TypedValue;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.stub.ChooseTypeAndAccountActivityStub;
import com.welrovex.chaos.plugin.stub.ChooserActivityStub;
import com.welrovex.chaos.plugin.stub.TelecomServiceStub;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Behaviour is fixed per instance by mode, and all three overridden entry points dispatch on it: 0
 * means activity start, and every other value means phone account registration.
 */
public final class StartActivityHook extends BaseMethodHook {
    /**
     * Set once in the constructor. Besides choosing the branch, the value 1 is the only one that
     * leaves the holder fields unset until a registration call fills them with plain values.
     */
    public final byte mode;
    // start activity: ThreadLocal of the result binder; register phone account: the original ComponentName
    public Object binderHolder;
    // start activity: ThreadLocal of the target ActivityInfo; register phone account: the original class name
    public Object infoHolder;

    // register phone account: the original package name
    public String packageName;

    /**
     * Every mode except 1 gets fresh ThreadLocal holders. The start-activity branch casts the
     * holders to ThreadLocal, and that branch is only taken for mode 0, so a mode-1 instance never
     * reaches those casts.
     */
    public StartActivityHook(byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                break;
            default:
                binderHolder = new ThreadLocal<>();
                infoHolder = new ThreadLocal<>();
                packageName = StringUtils3.decode("");
                break;
        }
    }

    @Override
    public final boolean beforeInvoke(Object who, Method method, Object[] args) {
        switch (mode) {
            case 0:
                return beforeInvokeStartActivity(who, method, args);
            default:
                return beforeInvokeRegisterPhoneAccount(who, method, args);
        }
    }

    @Override
    public final Object afterInvoke(Object who, Method method, Object[] args, Object result) {
        switch (mode) {
            case 0:
                return afterInvokeStartActivity(who, method, args, result);
            default:
                return afterInvokeRegisterPhoneAccount(who, method, args, result);
        }
    }

    @Override
    public Object invoke(Object who, Method method, Object[] args) {
        // Only activity starts get the locked, exception-swallowing wrapper; other modes use the
        // base invoke unchanged.
        switch (mode) {
            case 0:
                return invokeStartActivity(who, method, args);
            default:
                return super.invoke(who, method, args);
        }
    }

    /**
     * Holds this instance's monitor for the whole real call, so start requests through the same
     * hook run one at a time. Any exception is dropped and -1 is returned in place of the call's
     * result.
     */
    private Object invokeStartActivity(Object proxy, Method method, Object[] args) {
        synchronized (StartActivityHook.this) {
            try {
                return super.invoke(proxy, method, args);
            } catch (Exception e) {
            }
            return -1;
        }
    }

    /**
     * Returns false to let the call proceed with args as left here, usually after args[idx] was
     * replaced. Returns true after setResult when the call is answered directly. Both holders are
     * cleared first so a value from an earlier call on this thread cannot reach
     * applyWindowAnimation; only the sandbox branch near the end sets them again.
     */
    private boolean beforeInvokeStartActivity(Object who, Method method, Object[] args) {
        ((ThreadLocal) binderHolder).set(null);
        ((ThreadLocal) infoHolder).set(null);

        // When CRuntime.flagH is set, every start is answered with -1 before any argument is
        // examined.
        if (CRuntime.flagH) {
            setResult(-1);
            return true;
        }
        ProcessHook.getInstance().lastResumeTime = System.currentTimeMillis();
        Context ctx = CRuntime.appContext;
        // The first Intent argument marks the signature. It must sit after a String-or-null slot
        // and before another one (the resolved type). For example, in (caller, pkg, intent, type,
        // resultTo, resultWho, requestCode, ...) idx is 2. Calls of any other shape fall to the
        // final return false untouched.
        int idx = ServiceProxyHook.indexOfType(args, Intent.class, 0);
        if (idx > 0 && args.length > idx + 1 && (args[idx - 1] == null || args[idx - 1] instanceof String) && (args[idx + 1] == null || args[idx + 1] instanceof String)) {
            String resolvedType = (String) args[idx + 1];
            // With the extra feature slot, the intent is preceded by two strings, and both are
            // overwritten with the host package name. The idx > 2 check keeps idx - 2 at slot 1 or
            // later.
            if (VersionUtils.hasCallingFeatureArg() && idx > 2 && args[idx - 2] != null && args[idx - 2] instanceof String) {
                args[idx - 2] = ctx.getPackageName();
            }
            if (args[idx - 1] != null && args[idx - 1] instanceof String) {
                args[idx - 1] = ctx.getPackageName();
            }

            final Intent rawIntent = (Intent) args[idx];

            // for startActivityForResult
            int idx2 = ServiceProxyHook.indexOfType(args, IBinder.class, 1);
            // The defaults describe a plain start: no result target and request code -1. The
            // result binder is searched for from slot 1 so the caller binder in slot 0 is skipped,
            // and the three slots starting there are read as resultTo, resultWho and requestCode.
            int requestCode = -1;
            String resultWho = null;
            IBinder resultTo = null;

            if (idx2 > 0 && args.length > idx2 + 2) {
                resultTo = (IBinder) args[idx2];
                resultWho = (String) args[idx2 + 1];
                requestCode = (Integer) args[idx2 + 2];
            }

            // Work on a copy; rawIntent stays as passed until some branch stores a replacement in
            // args[idx].
            Intent newIntent = new Intent(rawIntent);
            // An intent that already targets a stub is left alone, so a rewritten start is not
            // rewritten again.
            if (StubIntents.isStubComponent(newIntent)) {
                return false;
            }

            // 白名单 直接跳转
            boolean isPrivilegedAction = false;
            // Actions in SandboxPolicy.privilegedActions go to the system exactly as sent.
            if (newIntent.getAction() == null) {
                isPrivilegedAction = false;
            } else {
                String action = newIntent.getAction();
                isPrivilegedAction = SandboxPolicy.privilegedActions.contains(action);
            }

            if (isPrivilegedAction) {
                return false;
            }

            // fix type
            final Uri data = newIntent.getData();
            // Re-attaches the caller's resolved type to the copy so the resolution below matches
            // on the same MIME type; setDataAndType keeps the existing data.
            if (resolvedType != null) {
                newIntent.setDataAndType(data, resolvedType);
            }

            final ComponentName component = newIntent.getComponent();
            // 插件的账户 交给Stub处理
            if (component != null && TextUtils.equals("android.accounts.ChooseTypeAndAccountActivity", component.getClassName())) {
                int userId = CRuntime.rangeStart;
                String stubClsName = ChooseTypeAndAccountActivityStub.class.getName();
                ComponentName chooseAcc = new ComponentName(CRuntime.packageName, stubClsName);
                newIntent.setComponent(chooseAcc);
                Bundle extras = new Bundle();
                extras.putBinder("stub.choose.account.plugin.binder", PlugClientBinder.getDefault());
                extras.putBinder("stub.choose.account.resultTo", resultTo);
                extras.putInt("stub.userId", userId);
                extras.putString("stub.plugin.package", CRuntime.plugPackage);
                newIntent.putExtra("stub.choose.account.bundle", extras);
                args[idx] = newIntent;
                return false;
            }

            boolean equals = false;
            try {
                // The chooser action is learned once from a real createChooser intent and cached
                // on ChooserActivityStub. If that stays empty, ACTION_CHOOSER is compared instead,
                // and any failure here just means the intent is not treated as a chooser.
                if (TextUtils.isEmpty(ChooserActivityStub.chooserTitle)) {
                    Intent temIntent = Intent.createChooser(new Intent(), "");
                    if (temIntent != null) {
                        ChooserActivityStub.chooserTitle = temIntent.getAction();

                    }
                }
                String mStr = TextUtils.isEmpty(ChooserActivityStub.chooserTitle) ? Intent.ACTION_CHOOSER : ChooserActivityStub.chooserTitle;
                equals = TextUtils.equals(mStr, newIntent.getAction());
            } catch (Exception ignored) {

            }
            if (equals) {
                // 系统选择app弹窗
                Uri data1 = newIntent.getData();
                Bundle extras1 = newIntent.getExtras();
                int userId = CRuntime.rangeStart;
                String stubClsName = ChooserActivityStub.class.getName();
                ComponentName realChooser = new ComponentName(CRuntime.packageName, stubClsName);
                // Unlike the account case, a new intent is built here. The whole chooser intent
                // travels inside it under stub.intent, so its extras and flags are not on the
                // outer intent.
                Intent newChooser = new Intent();
                newChooser.setComponent(realChooser);
                Bundle extras = new Bundle();
                extras.putBinder("stub.resolver.plugin.binder", PlugClientBinder.getDefault());
                extras.putBinder("stub.resolver.resultTo", resultTo);
                extras.putInt("stub.userId", userId);
                newChooser.putExtra("stub.resolver.bundle", extras);
                newChooser.putExtra("stub.intent", newIntent);
                Uri data2 = newChooser.getData();
                Bundle extras2 = newChooser.getExtras();
                args[idx] = newChooser;

                return false;
            }

            // The add-account settings screen is swapped for a new explicit intent to a login
            // activity in the services package, picked by GoogleServicesFilter.gmsReady. Because
            // newIntent itself is replaced, the resolution below uses the new target and the
            // caller's extras are dropped.
            if ("android.settings.ADD_ACCOUNT_SETTINGS".equals(newIntent.getAction())) {
                newIntent = new Intent();
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (GoogleServicesFilter.gmsReady) {
                    newIntent.setComponent(new ComponentName("com.google.android.gms", "org.microg.gms.auth.login.LoginActivity"));
                } else {
                    newIntent.setComponent(new ComponentName("com.google.android.gms", "com.google.android.gms.auth.uiflows.addaccount.AccountIntroActivity"));
                }
                args[idx] = newIntent;
            }

            // Every intent category must appear in a filter for it to match. Dropping DEFAULT from
            // an implicit browsable intent therefore lets queryIntentActivities also find
            // browsable filters that do not declare DEFAULT.
            if (newIntent.getComponent() == null
                    && null != newIntent.getCategories()
                    && newIntent.getCategories().contains(Intent.CATEGORY_BROWSABLE)
                    && newIntent.getCategories().contains(Intent.CATEGORY_DEFAULT)) {
                newIntent.getCategories().remove(Intent.CATEGORY_DEFAULT);
            }

            ActivityInfo info = null;
            ResolveInfo resolveInfo = null;
            // When nothing resolves, some versions fall back to looking up the explicit component
            // directly. Otherwise ActivityManagerHook.filterResolveInfo picks one entry for the
            // sandbox user. resolveInfo is set only in that second case, which matters for the
            // VIEW handling further down.
            List<ResolveInfo> ris = ctx.getPackageManager().queryIntentActivities(newIntent, 512);
            if (null == ris || ris.isEmpty()) {
                if (VersionUtils.allowsComponentLookup()) {
                    info = IntentUtils.getActivityInfoOrNull(newIntent.getComponent());
                }
            } else {
                if ((resolveInfo = ActivityManagerHook.filterResolveInfo(CRuntime.rangeStart, newIntent, ActivityInfo.class, ris)) != null) {
                    info = resolveInfo.activityInfo;
                }
            }

            // Without a target activity, the start goes to the system with the rewrites made so
            // far.
            if (info == null) {
                return false;
            }

            // Sign-in requests aimed at the services package take the first activity from
            // ConfigManager's own query instead of the system's match.
            if (GoogleServicesFilter.gmsReady && "com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(newIntent.getAction()) && "com.google.android.gms".equals(newIntent.getPackage())) {
                List<ResolveInfo> gmsRis = ConfigManager.getInstance().queryIntentActivities(0, newIntent, null);
                if (gmsRis != null) {
                    info = gmsRis.get(0).activityInfo;
                }
            }
            // For that store package, these four entry activities pass through unchanged.
            if ("com.android.vending".equals(info.packageName)) {
                if ("com.google.android.finsky.applaunch.LaunchAppDeepLinkActivity".equals(info.name)
                        || "com.google.android.finsky.activities.MarketDeepLinkHandlerActivity".equals(info.name)
                        || "com.google.android.finsky.activities.MainActivity".equals(info.name)
                        || "com.google.android.finsky.activities.InlineAppDetailsDialog".equals(info.name))
                    return false;
            }

            Bundle options = null;
            // The options bundle is the first Bundle found from slot 1 on; it is forwarded to the
            // proxy and sandbox launch paths.
            int index = ServiceProxyHook.indexOfType(args, Bundle.class, 1);
            if (index > 0) {
                options = (Bundle) args[index];
            }
            // Targets outside the plugin package that ActivityLauncher says need a proxy are
            // wrapped in a proxy intent. If building it throws, args[idx] keeps its earlier value
            // and the call still proceeds.
            if (!info.packageName.equals(CRuntime.plugPackage) && ActivityLauncher.shouldLaunchViaProxy(CRuntime.rangeStart, newIntent, info)) {
                try {
                    Intent proxyActivityIntent = ActivityLauncher.createProxyIntent(CRuntime.rangeStart, newIntent, requestCode, options, info, resultTo);
                    args[idx] = proxyActivityIntent;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            } else if (ActivityLauncher.needsPackageKey(info)) {
                PackageKey packageKey = null;
                try {
                    packageKey = ((IPluginService) ProcessHook.getInstance().getService()).getPackageKey(CRuntime.rangeStart, CRuntime.plugPackage);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (packageKey != null) {
                    Handler handler = CRuntime.mainHandler;
                    args[idx] = ActivityLauncher.buildLaunchIntent(newIntent, packageKey.value);
                    return false;

                }
                Handler handler = CRuntime.mainHandler;
            }
            // A target for which isAllowedPackage is false is started by the real system, so this
            // branch adapts the intent for an outside app. The else branch further down keeps the
            // start inside the sandbox.
            if (!isAllowedPackage(info.packageName)) {
                String pkg = info.packageName;
                // The host's own activities only need an explicit component.
                if (CRuntime.packageName.equals(pkg)) {
                    // 打自己内部的包的插件
                    newIntent.setComponent(new ComponentName(info.packageName, info.name));
                    args[idx] = newIntent;
                    return false;
                }
                // Packages accepted by SandboxPolicy.isPackageAllowed are answered with 0 and not
                // started.
                if (SandboxPolicy.isPackageAllowed(info.packageName)) {
                    setResult(0);
                    return true;
                }

                Intent newAllow = new Intent(newIntent);
                // Some versions, and plugins listed in PackageFilterLists.socialPackages, get the
                // resolved component set explicitly, so the system cannot pick a different
                // activity.
                if (VersionUtils.forcesExplicitComponent() || PackageFilterLists.socialPackages.contains(CRuntime.plugPackage)) {
                    newAllow.setComponent(new ComponentName(info.packageName, info.name));
                }

                // The camera writes to EXTRA_OUTPUT from another process, so a sandbox-redirected
                // path is substituted as a file Uri when getRedirectedFilePath finds one.
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(newAllow.getAction())) {
                    Uri output = newAllow.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    String path = IntentUtils.getRedirectedFilePath(output);
                    if (path != null) {
                        newAllow.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
                    }
                    ClipData clipData = newAllow.getClipData();
                    // Clip data with uri-list items is rebuilt in order. Each item with a
                    // redirected path becomes a new Item with the same text, HTML and intent but a
                    // file Uri; other items are reused. With two items where only the first
                    // redirects, the new clip holds a rebuilt first item and the original second.
                    if (null != clipData && clipData.getItemCount() > 0 && clipData.getDescription().hasMimeType("text/uri-list")) {
                        ClipData.Item[] items = new ClipData.Item[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Uri uri = item.getUri();
                            String p = IntentUtils.getRedirectedFilePath(uri);
                            if (p != null) {
                                items[i] = new ClipData.Item(item.getText(), item.getHtmlText(), item.getIntent(), Uri.fromFile(new File(p)));
                            } else {
                                items[i] = item;
                            }
                        }
                        // ClipData needs a first item in its constructor, so item 0 seeds it and
                        // the rest are appended starting from 1.
                        ClipData newClip = new ClipData(clipData.getDescription(), items[0]);
                        for (int i = 1; i < clipData.getItemCount(); i++) {
                            newClip.addItem(items[i]);
                        }
                        newAllow.setClipData(newClip);
                    }
                }

                // For ACTION_SEND the type is lowercased before the prefix test, so IMAGE/PNG and
                // image/png are treated alike. Only a Uri stream with a redirected path is
                // replaced, and only then is stub.from.inner set to true.
                if (TextUtils.equals(newAllow.getAction(), Intent.ACTION_SEND) && newAllow.getType() != null) {
                    boolean typeMatch = false;
                    String type = newAllow.getType().toLowerCase();
                    for (String aPrefix : IntentUtils.mediaTypePrefixes) {
                        if (type.startsWith(aPrefix)) {
                            typeMatch = true;
                            break;
                        }
                    }
                    if (typeMatch) {
                        Parcelable stream = newAllow.getParcelableExtra(Intent.EXTRA_STREAM);
                        if (stream instanceof Uri) {
                            String path = IntentUtils.getRedirectedFilePath((Uri) stream);
                            if (path != null) {
                                newAllow.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                                newAllow.putExtra("stub.from.inner", true);
                            }
                        }
                    }
                }

                // Any remaining Uris on the intent are redirected for the sandbox user.
                IntentUtils.redirectIntentUris(newAllow, CRuntime.rangeStart);

                // These settings pages identify the app by a package Uri, so the data is pointed
                // at the host package rather than the plugin.
                if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(newAllow.getAction()) ||
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(newAllow.getAction()) ||
                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(newAllow.getAction())) {
                    newAllow.setData(Uri.fromParts("package", CRuntime.packageName, null));
                }

                // Package, uid and channel extras are overwritten only when the caller already set
                // them, using the host package and this process's uid. The channel id becomes the
                // uid as decimal text, so uid 10123 gives "10123".
                if (Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(newAllow.getAction())) {
                    if (newAllow.hasExtra("android.provider.extra.APP_PACKAGE")) {
                        newAllow.putExtra("android.provider.extra.APP_PACKAGE", CRuntime.packageName);
                    }
                    if (newAllow.hasExtra("app_package")) {
                        newAllow.putExtra("app_package", CRuntime.packageName);
                    }
                    if (newAllow.hasExtra("app_uid")) {
                        newAllow.putExtra("app_uid", android.os.Process.myUid());
                    }
                    if (newAllow.hasExtra("android.provider.extra.CHANNEL_ID")) {
                        newAllow.putExtra("android.provider.extra.CHANNEL_ID", "" + android.os.Process.myUid());
                    }
                }

                // For this one package and its document action with a file Uri, the Uri's path is
                // copied into key_reader_sdk_path, replacing whatever the caller put there.
                if (info.packageName != null && TextUtils.equals(info.packageName, "com.tencent.mtt")) {
                    if (TextUtils.equals(newAllow.getAction(), "com.tencent.QQBrowser.action.sdk.document")) {
                        Uri uri = newAllow.getData();
                        if (uri != null && TextUtils.equals("file", uri.getScheme()) &&
                                newAllow.getExtras() != null && newAllow.getExtras().containsKey("key_reader_sdk_path")) {
                            String path = uri.getPath();
                            if (!TextUtils.isEmpty(path)) {
                                Bundle extras = newAllow.getExtras();
                                extras.putString("key_reader_sdk_path", path);
                                newAllow.putExtras(extras);
                            }
                        }
                    }
                }

                // The date settings screen is started in a new task.
                if (Settings.ACTION_DATE_SETTINGS.equals(newAllow.getAction())) {
                    newAllow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // The adapted intent is stored before the VIEW check, so every return below this
                // sends newAllow to the system.
                args[idx] = newAllow;

                // A VIEW intent goes through the proxy launcher only in two cases: it targets that
                // browser package by resolved or intent package, or it resolved through
                // queryIntentActivities and has an http or https scheme. The scheme test ignores
                // case, so HTTPS qualifies. Everything else returns false with newAllow.
                if ("android.intent.action.VIEW".equals(newAllow.getAction())) {

                    if (TextUtils.equals(info.packageName, "com.android.chrome") || TextUtils.equals(newAllow.getPackage(), "com.android.chrome")) {

                    } else {
                        // resolveInfo is null when the target came from the direct component
                        // lookup, which sends such links to the system.
                        if (resolveInfo != null && resolveInfo.activityInfo != null && "android.intent.action.VIEW".equals(newAllow.getAction())) {
                            Uri data1 = newAllow.getData();
                            boolean web = false;
                            if (data1 != null && data1.getScheme() != null) {
                                String scheme = data1.getScheme();
                                scheme = scheme.toLowerCase();
                                if ("http".equals(scheme) || "https".equals(scheme)) {
                                    web = true;
                                }
                            }
                            // 处理http查询的问题
                            if (!web) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }

                    // Chrome and resolved http(s) links are started through the proxy launcher
                    newIntent.getExtras();
                    // If building the proxy intent fails, newAllow stays in args and the call
                    // proceeds.
                    try {
                        args[idx] = ActivityLauncher.createProxyIntent(CRuntime.rangeStart, newAllow, requestCode, options, info, resultTo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A target whose class name equals this.packageName is answered with
                // RESULT_CANCELED.
                if (TextUtils.equals(this.packageName, info.name)) {
                    setResult(Activity.RESULT_CANCELED);
                    return true;
                }
                // IntentUtils.resolveActivityInfo supplies the final target, and an implicit
                // intent is made explicit with it.
                ActivityInfo targetInfo = IntentUtils.resolveActivityInfo(CRuntime.appContext, newIntent, info);
                if (newIntent.getComponent() == null) {
                    newIntent.setComponent(new ComponentName(targetInfo.packageName, targetInfo.name));
                }
                // for startActivityForResult
                if (requestCode >= 0 && (newIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                    if (resultTo != null) {
                        StubActivityRecord r = ProcessHook.getInstance().getRecordByToken(resultTo);
                        if (r != null && r.activity != null) {
                            ActivityThreadReflection.sendActivityResult.invoke(CRuntime.activityThread, resultTo, resultWho, requestCode,
                                    Activity.RESULT_CANCELED, null);
                        }
                    }
                }
                ((ThreadLocal) binderHolder).set(resultTo);
                ((ThreadLocal) infoHolder).set(targetInfo);
                // resolveActivity returns the intent to launch in place of the original. Null
                // means nothing is launched, so the animation is applied here from the holders
                // just set and the call is answered with RESULT_CANCELED.
                Intent realIntent = ProcessHook.getInstance().resolveActivity(CRuntime.rangeStart, resultTo, newIntent, targetInfo, options, requestCode);
                if (realIntent != null) {
                    args[idx] = realIntent;
                    return false;
                } else {
                    applyWindowAnimation(args);
                    setResult(Activity.RESULT_CANCELED);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Must be followed by afterInvokeRegisterPhoneAccount on the same instance, because the
     * original ComponentName, package and class are parked in instance fields between the two. A
     * plugin running as that one package is refused with a SecurityException.
     */
    private boolean beforeInvokeRegisterPhoneAccount(Object who, Method method, Object[] args) {
        if (TextUtils.equals(CRuntime.plugPackage, "com.facebook.orca")) {
            throw new SecurityException("Error calling registerPhoneAccount no permission");
        }

        PhoneAccount account = (PhoneAccount) args[0];
        // For accounts with capability flag 2048, the bits in mask 0x40007 are cleared in
        // mCapabilities by reflection. A reflection failure is printed and the account is sent
        // unchanged.
        if (account != null && account.hasCapabilities(2048)) {
            try {
//                 mCapabilities没有对应的权限
                FluentReflector helper = new FluentReflector(account);
                Object mCapabilities = helper.getField("mCapabilities");
                helper.setField("mCapabilities", (int) mCapabilities & ~0x40007);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        PhoneAccount phoneAccount = (PhoneAccount) args[0];
        FluentReflector helper = new FluentReflector(phoneAccount);
        helper.getField("mExtrasI");
        // The handle's ComponentName is edited in place to name the host package and
        // TelecomServiceStub, so the registration carries a component the host owns. The object,
        // its package and its class are saved first for the restore.
        if (phoneAccount != null) {
            PhoneAccountHandle accountHandle = phoneAccount.getAccountHandle();
            ComponentName componentName = accountHandle.getComponentName();
            this.binderHolder = componentName;
            this.packageName = componentName.getPackageName();
            this.infoHolder = ((ComponentName) this.binderHolder).getClassName();
            helper = new FluentReflector((ComponentName) this.binderHolder);
            helper.setField("mPackage", CRuntime.packageName);
            helper.setField("mClass", TelecomServiceStub.class.getName());
        }
        return false;
    }

    /**
     * Puts the saved package and class back into the same ComponentName object and clears all
     * three fields, so a later call without an account finds nothing to restore.
     */
    private Object afterInvokeRegisterPhoneAccount(Object who, Method method, Object[] args, Object result) {
        if (this.binderHolder != null) {
            FluentReflector helper = new FluentReflector((ComponentName) binderHolder);
            helper.setField("mPackage", packageName);
            helper.setField("mClass", (String) this.infoHolder);
        }
        this.binderHolder = null;
        this.packageName = null;
        this.infoHolder = null;

        return result;
    }

    /**
     * Runs after each start call in mode 0. When the sandbox branch stored a caller token and
     * target, the target's open animation is applied to the calling activity.
     */
    private Object afterInvokeStartActivity(Object who, Method method, Object[] args, Object result) {
        applyWindowAnimation(args);

        return result;
    }

    /**
     * Does nothing when the last argument is a Bundle or when either holder is empty. The calling
     * record must exist, have an activity and share the target's package. The target's theme is
     * applied to a new theme from that activity's resources, its windowAnimationStyle is resolved,
     * and the open enter and exit animations go to overridePendingTransition, with 0 for any id
     * not set.
     */
    public void applyWindowAnimation(Object[] args) {
        if (args != null && !(args[args.length - 1] instanceof Bundle)) {
            IBinder binder = (IBinder) ((ThreadLocal<?>) binderHolder).get();
            ActivityInfo info = (ActivityInfo) ((ThreadLocal<?>) infoHolder).get();

            if (binder != null && info != null) {
                StubActivityRecord r = ProcessHook.getInstance().getRecordByToken(binder);
                if (r != null && r.activity != null && TextUtils.equals(info.packageName, r.activity.getPackageName())) {
                    int windowAnimStyleResId = info.getThemeResource();
                    // A target without its own theme resource has no animation to read.
                    if (windowAnimStyleResId <= 0) {
                        return;
                    }
                    TypedValue outValue = new TypedValue();
                    Resources.Theme theme = r.activity.getResources().newTheme();
                    theme.applyStyle(windowAnimStyleResId, true);
                    if (theme.resolveAttribute(android.R.attr.windowAnimationStyle, outValue, true)) {
                        TypedArray windowStyle = theme.obtainStyledAttributes(outValue.data,
                                new int[]{android.R.attr.activityOpenEnterAnimation,
                                        android.R.attr.activityOpenExitAnimation});
                        int windowAnimationEnter = windowStyle.getResourceId(0, 0);
                        int windowAnimationExit = windowStyle.getResourceId(1, 0);
                        r.activity.overridePendingTransition(windowAnimationEnter, windowAnimationExit);
                        windowStyle.recycle();
                    }
                }
            }
        }
    }

}
