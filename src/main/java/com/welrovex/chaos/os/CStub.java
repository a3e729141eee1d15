/*
 * Builds and parses the wrapper intents that route a plugin's activity, service, broadcast,
 * pending-intent, resolver and account-picker requests through components in the host package.
 * Each create method copies the caller's intent into a "stub.intent" extra and adds routing extras
 * such as "stub.userId", "stub.componentName" or "stub.plugin.package". The matching parse method
 * reads the same keys back on the receiving side, so a key must be renamed on both sides at once.
 * Pending intents are the exception: they carry their payload in a selector intent, not in
 * top-level extras. The public static authority and prefix fields are shared mutable state that
 * configureAuthorities rewrites, and the builders read the host and plugin package names and user
 * id from CRuntime at call time.
 */
package com.welrovex.chaos.os;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.welrovex.chaos.host.am.CTaskStack;
import com.welrovex.chaos.parcel.CBridge;
import com.welrovex.chaos.plugin.IPlugClient;
import com.welrovex.chaos.plugin.PlugClient;
import com.welrovex.chaos.plugin.bridge.BridgeUtils;
import com.welrovex.chaos.plugin.hook.jni.CNative;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.plugin.stub.ChooseTypeAndAccountActivityStub;
import com.welrovex.chaos.plugin.stub.PendingActivityStub;
import com.welrovex.chaos.plugin.stub.PendingReceiverStub;
import com.welrovex.chaos.plugin.stub.PendingServiceStub;
import com.welrovex.chaos.plugin.stub.ResolverActivity;
import com.welrovex.chaos.tools.compat.BundleCompat;
import com.welrovex.chaos.tools.utils.ProcessUtil;
import com.welrovex.chaos.tools.utils.StringUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds no instance state: every member is static, and the public String fields work as
 * process-wide settings that any caller can read or overwrite.
 */
public class CStub {
    /**
     * configureAuthorities rewrites five fields from a package name: this one, the two proxy
     * authorities, the file-provider authority and pluginProviderPrefix. The stub class-name
     * prefixes and plug action strings keep these defaults.
     */
    public static String serviceProviderAuthority = "com.daldato.cloneapp.chaos.service.ServiceProvider";
    public static String innerProviderProxyAuthority = "com.daldato.cloneapp.host.InnerProviderProxy";
    public static String emptyProviderProxyAuthority = "com.daldato.cloneapp.host.EmptyProviderProxy";
    public static String fileProviderAuthority = "com.daldato.cloneapp.host.fileprovider";
    public static String activityStubPrefix = "com.welrovex.chaos.plugin.stub.ActivityStub$P";
    /**
     * activityStubPrefix is a prefix of this value. A name ending "$PL3" still parses to -1
     * against activityStubPrefix, because the leftover "L3" is not an integer, so the two kinds of
     * name never match each other.
     */
    public static String activityStubLaunchPrefix = "com.welrovex.chaos.plugin.stub.ActivityStub$PL";
    public static String dialogStubPrefix = "com.welrovex.chaos.plugin.stub.DialogStub$P";
    public static String serviceStubPrefix = "com.welrovex.chaos.plugin.stub.ServiceStub$P";
    public static String pluginProviderPrefix = "com.daldato.cloneapp.plugin_provider_";

    public static String stubFromInnerValue = "stub.from.inner";

    /**
     * The two %s take a package and a class name. Package "a.b" and class "a.b.R" give
     * "plug.action.a.b_a.b.R_", which begins with plugActionPrefix, so stripPluginActionPrefix
     * later turns it into "a.b_a.b.R_".
     */
    public static String plugActionFormat = "plug.action.%s_%s_";
    public static String plugActionPrefix = "plug.action.";
    /**
     * Shared across threads. createServiceStubIntent increments it once per call, so each service
     * stub intent in this process gets a different type string.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger();
    /**
     * Returns the integer that follows prefix only if the name starts with prefix, the rest parses
     * as a decimal int and ProcessUtil.isValidStubIndex accepts it. For example, "…ServiceStub$P3"
     * gives 3 when 3 is valid. A non-numeric or overflowing suffix throws NumberFormatException,
     * which is swallowed. componentName must be non-null, because startsWith runs outside the try.
     */
    private static int parseIndexAfterPrefix(String componentName, String prefix) {
        if (componentName.startsWith(prefix)) {
            try {
                int index = Integer.parseInt(componentName.substring(prefix.length()));
                if (ProcessUtil.isValidStubIndex(index)) {
                    return index;
                }
            } catch (Exception e) {
                // Ignore
            }
        }
        // -1 means no match, bad suffix or an index the validity check rejected.
        return -1;
    }


    /**
     * Reads the index from a class name made of serviceStubPrefix followed by digits. Any other
     * name yields -1.
     */
    public static int parseServiceStubIndex(String componentName) {
        return parseIndexAfterPrefix(componentName, serviceStubPrefix);
    }

    /**
     * Changes only file: URIs that have a path. The native layer maps the path, and the intent is
     * changed only when it returns a non-null path that differs from the input.
     */
    public static void redirectFileUri(Intent intent) {
        Uri data = intent.getData();
        if (data == null || !"file".equals(data.getScheme())) {
            return;
        }
        String path = data.getPath();
        if (path == null) {
            return;
        }
        String redirectedPath = CNative.getRedirectedPath(path);
        if (redirectedPath != null && !TextUtils.equals(redirectedPath, path)) {
            // setDataAndType passes the old type back, because Intent.setData on its own clears
            // the type.
            intent.setDataAndType(Uri.fromFile(new File(redirectedPath)), intent.getType());
        }
    }

    /**
     * Changes the intent in place and removes a single copy of the prefix. "plug.action.FOO"
     * becomes "FOO", and an action without the prefix is left as is.
     */
    public static void stripPluginActionPrefix(Intent intent) {
        String action = intent.getAction();
        if (action != null && action.startsWith(plugActionPrefix)) {
            intent.setAction(action.substring(plugActionPrefix.length()));
        }
    }

    /**
     * Host "h" and component ("p", "p.C") give "stub.action.h_p_p.C". The parameter is a
     * ComponentName despite its name.
     */
    public static String buildStubAction(ComponentName realIntent) {
        return String.format("stub.action.%s_%s_%s", CRuntime.hostPackageName, realIntent.getPackageName(), realIntent.getClassName());
    }

    /**
     * Adds the prefix unconditionally, so calling it twice gives a doubled prefix that
     * stripPluginActionPrefix removes only once. ensurePluginActionPrefix avoids this.
     */
    public static String addPluginActionPrefix(String action) {
        return StringUtils.concat(plugActionPrefix, action);
    }

    /**
     * The Intent copy constructor snapshots sourceIntent, so later changes by the caller do not
     * reach the stored copy. On the receiving side, parseStubIntentFromExtras puts the stored
     * component back on the stored intent.
     */
    public static Intent createStubIntent(ComponentName component, Intent sourceIntent) {
        Intent intent = new Intent();
        intent.setAction(buildStubAction(component));
        intent.putExtra("stub.componentName", component);
        intent.putExtra("stub.intent", new Intent(sourceIntent));
        return intent;
    }


    /**
     * cloneFilter keeps the filter fields but drops extras and flags, which survive only inside
     * the stored copy. Setting the host package keeps delivery within the host. A null pkg falls
     * back to the current plugin package.
     */
    public static Intent createPluginIntent(String pkg, Intent intent) {
        Intent ni = intent.cloneFilter();
        String hostPkg = CRuntime.hostPackageName;
        if (pkg == null) {
            pkg = CRuntime.pluginPackageName;
        }
        ni.putExtra("stub.plugin.package", pkg);
        ni.setPackage(hostPkg);
        ni.putExtra("stub.intent", new Intent(intent));
        int userId = CRuntime.userId;
        // Packages that GmsSupport.isGmsPackage accepts are always recorded under user 0, and all
        // others under CRuntime.userId. The other builders repeat the same rule.
        ni.putExtra("stub.userId", GmsSupport.isGmsPackage(pkg) ? 0 : userId);
        return ni;
    }

    /**
     * Returns null when pid is not a valid stub index. Otherwise it targets a host stub activity
     * whose class is a prefix plus pid: DialogStub for dialogs, the launch prefix for orientation
     * 0 or 6, and the plain prefix for everything else.
     */
    public static Intent createActivityStubIntent(int userId, int pid, Intent intent, String callerPkg, String callerActivity,
                                                  ActivityInfo activityInfo, String taskAffinity, Intent taskRoot,
                                                  boolean isDialog, int releaseStackIndex, int realTaskId) {
        // releaseStackIndex must lie within ClearType.values(), or this throws
        // ArrayIndexOutOfBoundsException before the pid check. The raw index itself is what gets
        // stored as "stub.clear.type".
        CTaskStack.ClearType releaseStack = CTaskStack.ClearType.values()[releaseStackIndex];
        if (!ProcessUtil.isValidStubIndex(pid)) {
            return null;
        }
        boolean normalOrientation = isNormalOrientation(activityInfo.screenOrientation);
        String stubPrefix = isDialog ? dialogStubPrefix :
                (normalOrientation ? activityStubLaunchPrefix : activityStubPrefix);
        // The pid is appended to the chosen prefix. For example, a dialog with pid 2 gives
        // "com.welrovex.chaos.plugin.stub.DialogStub$P2".
        String stubActivityName = stubPrefix + pid;

        Intent stubIntent = new Intent();
        stubIntent.setComponent(new ComponentName(CRuntime.hostPackageName, stubActivityName));
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An intent without an explicit component is attributed to the activity described by
            // activityInfo.
            component = new ComponentName(activityInfo.packageName, activityInfo.name);
        }
        int targetUserId = GmsSupport.isGmsPackage(activityInfo.packageName) ? 0 : userId;
        // The flattened target, for example "com.x/com.x.Main", is stored as the MIME type.
        // parseStubInfo unflattens it when no "stub.componentInfo.service" extra is present.
        stubIntent.setType(component.flattenToString());
        stubIntent.putExtra("stub.intent", new Intent(intent));
        stubIntent.putExtra("stub.componentInfo", activityInfo);
        stubIntent.putExtra("stub.caller.package", callerPkg);
        stubIntent.putExtra("stub.caller.activity", callerActivity);
        stubIntent.putExtra("stub.affinity", taskAffinity);
        stubIntent.putExtra("stub.task.root", taskRoot);
        stubIntent.putExtra("stub.caller.taskId", realTaskId);
        stubIntent.putExtra("stub.clear.type", releaseStackIndex);
        stubIntent.putExtra("stub.userId", targetUserId);
        return stubIntent;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the result be started from a non-activity context.
     */
    public static Intent createGoogleAccountLoginIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Uses the first login activity when the plugin package manager returns activity info for
        // it. Otherwise it falls back to the account intro activity in the same package.
        if (com.welrovex.chaos.plugin.ipc.CPackageManager.getInstance().getActivityInfo(new ComponentName("com.google.android.gms", "org.microg.gms.auth.login.LoginActivity"), 0) != null) {
            intent.setComponent(new ComponentName("com.google.android.gms", "org.microg.gms.auth.login.LoginActivity"));
        } else {
            intent.setComponent(new ComponentName("com.google.android.gms",
                "com.google.android.gms.auth.uiflows.addaccount.AccountIntroActivity"));
        }
        return intent;
    }
    /**
     * Read back by parseStubIntentFromExtras through its component branch, which also strips the
     * plug prefix from this wrapper's action.
     */
    public static Intent createStubBroadcastForComponent(ComponentName component, Intent targetIntent, int realUser) {
        Intent broadcastIntent;
        broadcastIntent = new Intent();
        broadcastIntent.setAction(String.format(plugActionFormat, component.getPackageName(), component.getClassName()));
        broadcastIntent.putExtra("stub.componentName", component);
        broadcastIntent.putExtra("stub.intent", new Intent(targetIntent));
        broadcastIntent.putExtra("stub.userId", GmsSupport.isGmsPackage(component.getPackageName()) ? 0 : realUser);
        return broadcastIntent;
    }

    /**
     * setPackage replaces whatever package cloneFilter copied. When pkg is null, no
     * "stub.plugin.package" extra is written, so parseStubIntentFromExtras calls setPackage(null)
     * on the stored copy and clears its package.
     */
    public static Intent createStubBroadcastForPackage(String pkg, String targetPkg, Intent targetIntent, int realUser) {
        Intent broadcastIntent;
        broadcastIntent = targetIntent.cloneFilter();
        if (pkg != null) {
            broadcastIntent.putExtra("stub.plugin.package", pkg);
        }
        broadcastIntent.setPackage(targetPkg);
        broadcastIntent.putExtra("stub.intent", new Intent(targetIntent));
        broadcastIntent.putExtra("stub.userId", GmsSupport.isGmsPackage(pkg) ? 0 : realUser);
        return broadcastIntent;
    }



    /**
     * Changes and returns raw itself, not a copy. The plugin client binder and result token travel
     * in a nested bundle because Bundle, unlike Intent's public API, can hold binders.
     * getChooseAccountStubData reads them back.
     */
    public static Intent createChooseAccountIntent(int userId, Intent raw, String cls, IBinder resultTo) {
        raw.setComponent(new ComponentName(CRuntime.hostPackageName, cls));
        Bundle extras = new Bundle();
        BundleCompat.putBinder(extras, "stub.choose.account.plugin.binder", PlugClient.getInstance().asBinder());
        BundleCompat.putBinder(extras, "stub.choose.account.resultTo", resultTo);
        extras.putInt("stub.userId", userId);
        extras.putString("stub.plugin.package", CRuntime.pluginPackageName);
        raw.putExtra("stub.choose.account.bundle", extras);
        return raw;
    }

    /**
     * Saves the existing extras before clearing them, moves them into a nested
     * "stub.pending.fillIn" bundle, and only then adds the binders, so the binders stay at the top
     * level. parseStubIntentSender reads these keys back when isOutside is true.
     */
    public static void fillPendingIntentExtras(Intent realIntent, IBinder token, Bundle bundle) {
        Bundle extras = realIntent.getExtras();
        if (extras != null) {
            realIntent.replaceExtras((Bundle) null);
            realIntent.putExtra("stub.pending.fillIn", extras);
        }
        if (bundle != null) {
            realIntent.putExtra("stub.pending.fillIn.options", bundle);
        }
        // Goes through the ref reflection helper because the public Intent API has no putExtra
        // overload for an IBinder.
        ref.android.content.Intent.putExtra.invoke(realIntent, "stub.pending.fillIn.plugin.binder", PlugClient.getInstance().asBinder());
        ref.android.content.Intent.putExtra.invoke(realIntent, "stub.pending.fillIn.resultTo", token);
    }

    /**
     * Wraps realIntent in an intent aimed at a host pending stub, with the real request kept in a
     * selector. Results by realType: 3 gives null, 2 gives PendingActivityStub unless a bridge
     * intent is returned first, 4 gives PendingServiceStub, 1 gives PendingReceiverStub, and any
     * other value gives null.
     */
    public static Intent createPendingIntent(int userId, int realType, Intent realIntent, String realCreator, int realUser) {
        if (realType == 3) {
            return null;
        }

        // cloneFilter drops extras, flags, source bounds and clip data, so the last three are
        // copied back one by one.
        Intent intent = realIntent.cloneFilter();
        intent.setSourceBounds(realIntent.getSourceBounds());
        intent.setClipData(realIntent.getClipData());
        // keep only the URI permission grant flags
        intent.addFlags(realIntent.getFlags() & 0xC3);
        String realTypeStr = intent.getType();
        ComponentName component = intent.getComponent();
        // Type "image/png", creator "p" and component "p/p.A" give "image/png_p_p/p.A", while no
        // type and no component give just "p". PendingIntent identity uses Intent.filterEquals,
        // which includes the type, so this keeps wrappers for different creators or targets apart.
        String pendingType = realCreator;
        if (realTypeStr != null) {
            pendingType = realTypeStr + "_" + realCreator;
        }
        if (component != null) {
            pendingType = pendingType + "_" + component.flattenToString();
        }

        // Uses setDataAndType because setType on its own would clear the data.
        intent.setDataAndType(intent.getData(), pendingType);
        if (realType == 2) {
            // Resolves through the system package manager, disabled components included. Only a
            // match outside the plugin package can lead to a bridge or re-bridge intent, which
            // replaces the stub wrapper entirely.
            ResolveInfo resolveInfo = CRuntime.context.getPackageManager().resolveActivity(realIntent, PackageManager.MATCH_DISABLED_COMPONENTS);
            if (resolveInfo != null && !resolveInfo.activityInfo.packageName.equals(CRuntime.pluginPackageName)) {
                if (BridgeUtils.needsBridge(userId, realIntent, resolveInfo.activityInfo)) {
                    return BridgeUtils.createBridgeIntent(userId, realIntent, realUser, null, resolveInfo.activityInfo, null);
                } else {
                    if (BridgeUtils.isEntryActivity(resolveInfo.activityInfo)) {
                        // With no recorded bridge for this user and plugin, control falls through
                        // to PendingActivityStub.
                        CBridge bridge = CActivityManager.getInstance().getBridge(userId, CRuntime.pluginPackageName);

                        if (bridge != null) {
                            return BridgeUtils.createReBridgeIntent(bridge.hostPackage, bridge.hostUserId, realIntent, -1, null);
                        }
                    }
                }
            }

            intent.setComponent(new ComponentName(CRuntime.hostPackageName, PendingActivityStub.class.getName()));
        } else if (realType == 4) {
            intent.setComponent(new ComponentName(CRuntime.hostPackageName, PendingServiceStub.class.getName()));
        } else if (realType == 1) {
            intent.setComponent(new ComponentName(CRuntime.hostPackageName, PendingReceiverStub.class.getName()));
        } else {
            return null;
        }

        // The selector stores realIntent itself, not a copy. parseStubIntentSender needs both
        // "stub.intent" and "stub.creator" here, and otherwise returns null.
        Intent selector = new Intent();
        selector.putExtra("stub.intent", realIntent);
        selector.putExtra("stub.creator", realCreator);
        selector.putExtra("stub.pending.oriType", realTypeStr);
        selector.putExtra("stub.pending.type", pendingType);
        selector.putExtra("stub.userId", userId);

        // The package must be cleared before setSelector, because Intent.setSelector rejects a
        // selector when the intent already has a package.
        intent.setPackage(null);
        intent.setSelector(selector);
        return intent;
    }

    /**
     * Host "h" and id 2 give "h.plugin_provider_2". Invalid ids give null. The name is built from
     * CRuntime.hostPackageName, not from pluginProviderPrefix.
     */
    public static String getPluginProviderAuthority(int id) {
        if (!ProcessUtil.isValidStubIndex(id)) {
            return null;
        }
        return CRuntime.hostPackageName + ".plugin_provider_" + id;
    }

    /**
     * Stores intent itself, not a copy. getResolverStubData reads the nested bundle back with a
     * default user id of -1.
     */
    public static Intent createResolverIntent(int userId, Intent intent, String targetClass, IBinder resultTo) {
        Intent stubIntent = new Intent();
        stubIntent.setComponent(new ComponentName(CRuntime.hostPackageName, targetClass));
        Bundle bundle = new Bundle();
        BundleCompat.putBinder(bundle, "stub.resolver.plugin.binder", PlugClient.getInstance().asBinder());
        BundleCompat.putBinder(bundle, "stub.resolver.resultTo", resultTo);
        bundle.putInt("stub.userId", userId);

        stubIntent.putExtra("stub.resolver.bundle", bundle);
        stubIntent.putExtra("stub.intent", intent);
        return stubIntent;
    }

    /**
     * Returns null for an invalid pid. Otherwise it targets a host service stub named from
     * serviceStubPrefix and pid, clears the package, and records the real service's copy, info,
     * component and user.
     */
    public static Intent createServiceStubIntent(int userId, int pid, Intent raw, ServiceInfo info) {
        if (!ProcessUtil.isValidStubIndex(pid)) {
            return null;
        }

        Intent serviceIntent = raw.cloneFilter();
        serviceIntent.setComponent(new ComponentName(CRuntime.hostPackageName, StringUtils.join(serviceStubPrefix, pid)));
        serviceIntent.setPackage(null);
        Intent copiedRaw = new Intent(raw);

        // Gives the copy's extras Bundle the same mAllowFds value as the original's, so the copy
        // keeps the same file-descriptor permission. The step is skipped silently when any
        // reflective handle is missing or either bundle is null.
        if (ref.android.content.Intent.TYPE != null && ref.android.os.Bundle.TYPE != null) {
            Bundle rawExtras = ref.android.content.Intent.mExtras.get(raw);
            Bundle copyExtras = ref.android.content.Intent.mExtras.get(copiedRaw);

            if (rawExtras != null && copyExtras != null && ref.android.os.Bundle.mAllowFds != null) {
                ref.android.os.Bundle.mAllowFds.set(copyExtras, ref.android.os.Bundle.mAllowFds.get(rawExtras));
            }
        }
        ComponentName name = raw.getComponent();
        // Falls back to the ServiceInfo when raw has no explicit component.
        if (name == null && info != null) {
            name = new ComponentName(info.packageName, info.name);
        }
        int userId1 = GmsSupport.isGmsPackage(info.packageName) ? 0 : userId;
        serviceIntent.putExtra("stub.intent", copiedRaw);
        serviceIntent.putExtra("stub.componentInfo", info);
        serviceIntent.putExtra("stub.componentName", name);
        serviceIntent.putExtra("stub.userId", userId1);
        // The component is stored as a string key as well, because the type below no longer holds
        // it and parseStubInfo reads this extra instead.
        serviceIntent.putExtra("stub.componentInfo.service", name.flattenToString());
        // Pid 1234 on the third call gives "1234:3". Since Intent.filterEquals compares types, no
        // two stub service intents from this process compare equal.
        serviceIntent.setType(String.format("%d:%d", android.os.Process.myPid(), requestCounter.incrementAndGet()));

        return serviceIntent;
    }


    /**
     * Sets the loader before any nested bundle is read, so plugin Parcelable classes can resolve.
     * When both nested bundles exist, base entries overwrite fill-in entries with the same key:
     * fillIn {a:1,b:2} plus base {b:3} gives {a:1,b:3}. When only one exists, it alone replaces
     * every top-level extra. When neither exists, the extras are left alone. Any failure is
     * printed, and the intent is returned either way.
     */
    public static Intent setClassLoaderForExtras(Intent intent, ClassLoader loader) {
        intent.setExtrasClassLoader(loader);
        Bundle extras;
        try {
            extras = intent.getExtras();
            if (extras != null) {
                Bundle extrasFillIn = extras.getBundle("stub.pending.fillIn");
                Bundle extrasBase = extras.getBundle("stub.base");
                if (extrasFillIn != null || extrasBase != null) {
                    if (extrasFillIn != null) {
                        extrasFillIn.setClassLoader(loader);
                    }
                    if (extrasBase != null) {
                        extrasBase.setClassLoader(loader);
                    }
                    if (extrasFillIn != null && extrasBase != null) {
                        extrasFillIn.putAll(extrasBase);
                    }
                    if (extrasFillIn != null) {
                        extrasBase = extrasFillIn;
                    }
                    intent.replaceExtras(extrasBase);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return intent;
    }

    public static ChooseTypeAndAccountActivityStub.StubData getChooseAccountStubData(Intent sourceIntent) {
        if (sourceIntent.hasExtra("stub.choose.account.bundle")) {
            sourceIntent.getBundleExtra("stub.choose.account.bundle");
        }

        // Defaults are -1 for the user and "" for the package when the bundle lacks them.
        if (sourceIntent.hasExtra("stub.choose.account.bundle")) {
            Bundle bundle = sourceIntent.getBundleExtra("stub.choose.account.bundle");
            IBinder client = BundleCompat.getBinder(bundle, "stub.choose.account.plugin.binder");
            IBinder resultTo = BundleCompat.getBinder(bundle, "stub.choose.account.resultTo");
            int userId = bundle.getInt("stub.userId", -1);
            String pkg = bundle.getString("stub.plugin.package", "");
            return new ChooseTypeAndAccountActivityStub.StubData(userId, pkg, client, resultTo);
        }
        return null;
    }

    /**
     * Returns the input unchanged when it carries no stub payload. It returns null when the
     * recorded user differs from CRuntime.userId, or when a recorded caller package differs from
     * callingPkg. Only the package branch records a caller, so component-branch payloads pass the
     * user check alone. Parsing also strips the plug prefix from intent's action.
     */
    public static Intent resolveStubTargetIntent(String callingPkg, Intent intent) {
        StubIntent stubIntent = parseStubIntentFromExtras(intent);
        if (stubIntent == null) {
            return intent;
        }

        if (stubIntent.userId != CRuntime.userId) {
            return null;
        }

        String pkg = stubIntent.caller;
        if (pkg != null && !pkg.equals(callingPkg)) {
            return null;
        }

        return stubIntent.intent;
    }

    /**
     * Fills only the intent field. caller and component stay null and userId stays 0.
     * Extra-reading failures are printed and turned into null.
     */
    public static StubIntent parseStubIntent(Intent intent) {
        try {
            Intent inner = (Intent) intent.getParcelableExtra("stub.intent");
            if (inner == null) {
                return null;
            }
            return new StubIntent(inner);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Idempotent and null-preserving: "FOO" becomes "plug.action.FOO", and a value that already
     * has the prefix comes back unchanged.
     */
    public static String ensurePluginActionPrefix(String action) {
        if (action != null && !action.startsWith(plugActionPrefix)) {
            return StringUtils.concat(plugActionPrefix, action);
        }
        return action;
    }

    /**
     * Needs a non-null type, a "stub.componentInfo" extra, a "stub.intent" extra and a resolvable
     * component. Otherwise it returns null. The ComponentInfo's name wins over the name taken from
     * the type. Missing ints default to 0 for the clear type and caller task, and to -1 for the
     * user.
     */
    public static StubInfo parseStubInfo(Intent intent) {
        String type = intent.getType();
        if (type == null) {
            return null;
        }
        ComponentName typeComponent;
        // Service stub intents have a "pid:counter" type, which cannot be unflattened, so their
        // component comes from this extra. An empty value gives null, which is harmless when info
        // is present.
        if (intent.hasExtra("stub.componentInfo.service")) {
            String serviceName = intent.getStringExtra("stub.componentInfo.service");
            typeComponent = StringUtils.isNotEmpty(serviceName) ? ComponentName.unflattenFromString(serviceName) : null;
        } else {
            typeComponent = ComponentName.unflattenFromString(type);
        }
        ComponentInfo info = (ComponentInfo) intent.getParcelableExtra("stub.componentInfo");
        ComponentName component = info != null
                ? new ComponentName(info.packageName, info.name) : typeComponent;
        Intent targetIntent = (Intent) intent.getParcelableExtra("stub.intent");
        String callerPkg = intent.getStringExtra("stub.caller.package");
        String callerActivity = intent.getStringExtra("stub.caller.activity");
        String affinity = intent.getStringExtra("stub.affinity");
        Intent taskRoot = (Intent) intent.getParcelableExtra("stub.task.root");
        int clearType = intent.getIntExtra("stub.clear.type", 0);
        int callerTaskId = intent.getIntExtra("stub.caller.taskId", 0);
        int userId = intent.getIntExtra("stub.userId", -1);
        if (info != null && targetIntent != null && component != null) {
            // An inner intent without a component is pointed at the resolved component before it
            // is returned.
            if (targetIntent.getComponent() == null) {
                targetIntent.setComponent(component);
            }
            return new StubInfo(userId, targetIntent, component, info, callerPkg, callerActivity,
                    affinity, taskRoot, clearType, callerTaskId);
        }
        return null;
    }

    /**
     * Result of parsing a stub wrapper. The package branch sets caller and leaves component null,
     * and the component branch does the reverse.
     */
    public static class StubIntent {

        public String caller;

        public ComponentName component;

        public int userId;

        public Intent intent;

        public StubIntent(String caller, ComponentName component, Intent intent, int userId) {
            this.caller = caller;
            this.component = component;
            this.intent = intent;
            this.userId = userId;
        }

        /**
         * Leaves caller and component null and userId 0, so resolveStubTargetIntent-style user
         * checks should not rely on objects built this way.
         */
        public StubIntent(Intent intent) {
            this.intent = intent;
        }

        @Override
        public String toString() {
            return "StubIntent{userId=" + this.userId + ", caller=" + this.caller + ", component=" + this.component + ", intent=" + this.intent + '}';
        }
    }

    /**
     * Activity or service routing data decoded by parseStubInfo. taskId is not set by the
     * constructor and starts at 0.
     */
    public static class StubInfo {
        public Intent intent;
        public ComponentName componentName;
        public ComponentInfo componentInfo;
        public String callerPkg;
        public String callerActivity;
        public String affinity;
        public Intent taskRoot;
        public int clearTarget;
        public int userId;
        public int taskId;
        public int callerTaskId;

        public StubInfo(int userId, Intent intent, ComponentName component, ComponentInfo info,
                        String callerPkg, String callerActivity, String taskAffinity, Intent taskRoot,
                        int clearTarget, int callerTaskId) {
            this.userId = userId;
            this.intent = intent;
            this.componentName = component;
            this.componentInfo = info;
            this.callerPkg = callerPkg;
            this.callerActivity = callerActivity;
            this.affinity = taskAffinity;
            this.taskRoot = taskRoot;
            this.clearTarget = clearTarget;
            this.callerTaskId = callerTaskId;
        }

        @Override
        public String toString() {
            return "StubInfo{userId=" + this.userId + ",taskId=" + this.taskId + ", intent=" + this.intent + ", componentName="
                    + this.componentName + ", componentInfo=" + this.componentInfo + ", callerPkg='" + this.callerPkg + '\''
                    + ", callerActivity='" + this.callerActivity + '\'' + ", affinity='" + this.affinity + '\'' + ", taskRoot="
                    + this.taskRoot + ", clearTarget=" + this.clearTarget + ", callerTaskId=" + this.callerTaskId + '}';
        }
    }

    /**
     * Decoded pending-intent delivery. oriExtras holds the stored real intent's extras and extras
     * holds the delivered wrapper's extras. client and callerToken are set only on the isOutside
     * path.
     */
    public static class StubIntentSender {
        public Bundle oriExtras;
        public Bundle extras;
        public Bundle options;
        public Intent intent;
        public IBinder callerToken;
        public IPlugClient client;
        public String pkg;
        public int userId;

        public StubIntentSender(int userId, String pkg, Intent intent, Bundle oriExtras, Bundle extras,
                                IPlugClient client, IBinder callerToken, Bundle options) {
            this.userId = userId;
            this.pkg = pkg;
            this.intent = intent;
            this.oriExtras = oriExtras;
            this.extras = extras;
            this.client = client;
            this.callerToken = callerToken;
            this.options = options;
        }

        /**
         * Checks a copy of oriExtras for the alarm-count key. It returns false when oriExtras is
         * null or anything throws.
         */
        public boolean hasAlarmCount() {
            try {
                if (this.oriExtras != null) {
                    Bundle bundle = new Bundle(this.oriExtras);
                    return bundle.containsKey("android.intent.extra.ALARM_COUNT");
                }
            } catch (Throwable th) {
                // Ignore
            }
            return false;
        }

        @Override
        public String toString() {
            return "StubIntentSender{userId=" + this.userId + ", pkg='" + this.pkg + '\'' + ", intent=" + this.intent
                    + ", oriExtras=" + this.oriExtras + ", extras=" + this.extras + ", client=" + this.client
                    + ", callerToken=" + this.callerToken + ", options=" + this.options + '}';
        }
    }

    /**
     * True only for the values 0 and 6. createActivityStubIntent uses it to pick the launch
     * prefix.
     */
    public static boolean isNormalOrientation(int orientation) {
        return orientation == 0 || orientation == 6;
    }

    public static class RecentStubInfo {
    }

    /**
     * True when the component is in a host package and its class parses to a valid index under the
     * plain activity, launch activity or dialog stub prefix, tried in that order.
     */
    public static boolean isActivityStubIntent(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null && CRuntime.isHostPackage(component.getPackageName())) {
            int i = parseIndexAfterPrefix(component.getClassName(), activityStubPrefix);
            if (ProcessUtil.isValidStubIndex(i)) {
                return true;
            }
            i = parseIndexAfterPrefix(component.getClassName(), activityStubLaunchPrefix);
            if (ProcessUtil.isValidStubIndex(i)) {
                return true;
            }
            i = parseIndexAfterPrefix(component.getClassName(), dialogStubPrefix);
            return ProcessUtil.isValidStubIndex(i);
        }
        return false;
    }

    /**
     * All extras are read before the action is stripped. Stripping changes the wrapper even when
     * no "stub.intent" is present and null is returned. An explicit component wins over the plugin
     * package. Exceptions such as a wrong extra type give null.
     */
    public static StubIntent parseStubIntentFromExtras(Intent intent) {
        try {
            ComponentName targetComponent = (ComponentName) intent.getParcelableExtra("stub.componentName");
            Intent targetIntent = (Intent) intent.getParcelableExtra("stub.intent");
            String targetPkgName = intent.getStringExtra("stub.plugin.package");
            int realUser = intent.getIntExtra("stub.userId", -1);
            stripPluginActionPrefix(intent);

            if (targetIntent != null) {
                if (targetComponent != null) {
                    targetIntent.setComponent(targetComponent);
                    return new StubIntent(null, targetComponent, targetIntent, realUser);
                } else {
                    targetIntent.setPackage(targetPkgName);
                    return new StubIntent(targetPkgName, null, targetIntent, realUser);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses createPendingIntent. It starts from the delivered intent's filter fields, then
     * takes the component, package, selector and flags from the stored real intent.
     */
    public static StubIntentSender parseStubIntentSender(Intent realIntent, boolean isOutside) {
        Intent selector = realIntent.getSelector();
        if (selector == null) {
            return null;
        } else {
            try {
                Intent storedIntent = (Intent)selector.getParcelableExtra("stub.intent");
                if (storedIntent == null) {
                    return null;
                } else {
                    String creator = selector.getStringExtra("stub.creator");
                    if (creator == null) {
                        return null;
                    } else {
                        String oriType = selector.getStringExtra("stub.pending.oriType");
                        String type = selector.getStringExtra("stub.pending.type");
                        int userId = selector.getIntExtra("stub.userId", -1);

                        Intent result = realIntent.cloneFilter();
                        result.setComponent(storedIntent.getComponent());
                        String pkg = storedIntent.getPackage();
                        result.setPackage(pkg);
                        result.setSelector(storedIntent.getSelector());
                        result.setFlags(storedIntent.getFlags());

                        // Restores the stored data and original type only when the delivered type
                        // still equals the encoded pendingType. If a fill-in replaced the type,
                        // the delivered data and type stay.
                        if (TextUtils.equals(type, realIntent.getType())) {
                            result.setDataAndType(storedIntent.getData(), oriType);
                        }

                        // Delivered clip data is copied only when the stored intent has none.
                        if (storedIntent.getClipData() == null) {
                            ClipData clipData = realIntent.getClipData();
                            if (clipData != null) {
                                result.setClipData(clipData);
                            }
                        }

                        // Carries FLAG_ACTIVITY_NEW_TASK over from the outer intent, since
                        // setFlags above took only the stored intent's flags.
                        if ((realIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                            result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        IBinder callerToken = null;
                        Bundle options = null;
                        IPlugClient client = null;
                        Bundle extras = realIntent.getExtras();
                        Bundle storedExtras = storedIntent.getExtras();

                        if (extras != null) {
                            if (extras.containsKey("stub.cpid")) {
                                // A missing "stub.cpid" is not forwarded at all, rather than
                                // written as 0.
                                result.putExtra("stub.cpid", extras.getInt("stub.cpid"));
                            }

                            // Binders and fill-in options come from the wrapper only for outside
                            // senders. The fill-in bundle is forwarded only when both the client
                            // and the token are present.
                            if (isOutside) {
                                client = IPlugClient.Stub.asInterface(ref.android.content.Intent.getIBinderExtra.invoke(realIntent, "stub.pending.fillIn.plugin.binder"));
                                callerToken = ref.android.content.Intent.getIBinderExtra.invoke(realIntent, "stub.pending.fillIn.resultTo");
                                options = realIntent.getBundleExtra("stub.pending.fillIn.options");

                                if (client != null && callerToken != null) {
                                    Bundle fillIn = realIntent.getBundleExtra("stub.pending.fillIn");
                                    if (fillIn != null) {
                                        result.putExtra("stub.pending.fillIn", fillIn);
                                    }
                                }
                            }
                        }

                        // Stored extras go under "stub.base", so setClassLoaderForExtras can later
                        // merge them over the fill-in bundle.
                        if (storedExtras != null) {
                            result.putExtra("stub.base", storedExtras);
                        }

                        return new StubIntentSender(userId, pkg, result, storedExtras, extras, client, callerToken, options);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Defaults to user -1 when the bundle lacks it. It returns null when the resolver bundle is
     * absent.
     */
    public static ResolverActivity.StubResolver getResolverStubData(Intent sourceIntent) {
        if (sourceIntent.hasExtra("stub.resolver.bundle")) {
            sourceIntent.getBundleExtra("stub.resolver.bundle");
        }

        if (sourceIntent.hasExtra("stub.resolver.bundle")) {
            Bundle bundle = sourceIntent.getBundleExtra("stub.resolver.bundle");
            IBinder client = BundleCompat.getBinder(bundle, "stub.resolver.plugin.binder");
            IBinder resultTo = BundleCompat.getBinder(bundle, "stub.resolver.resultTo");
            int userId = bundle.getInt("stub.userId", -1);
            return new ResolverActivity.StubResolver(userId, client, resultTo);
        }
        return null;
    }

    /**
     * Package "h" gives "h.chaos.service.ServiceProvider", "h.plugin_provider_",
     * "h.host.InnerProviderProxy", "h.host.EmptyProviderProxy" and "h.host.fileprovider". Reads
     * made before this call see the defaults.
     */
    public static void configureAuthorities(String packageName) {
        serviceProviderAuthority = packageName + ".chaos.service.ServiceProvider";
        pluginProviderPrefix = packageName + ".plugin_provider_";
        innerProviderProxyAuthority = packageName + ".host.InnerProviderProxy";
        emptyProviderProxyAuthority = packageName + ".host.EmptyProviderProxy";
        fileProviderAuthority = packageName + ".host.fileprovider";
    }
}
