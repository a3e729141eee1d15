/*
 * Builds and unpacks the wrapper intents through which the host package runs plugin components.
 * The create and wrap methods copy an intent's filter fields, point the copy at a host stub class
 * or package, and store the real intent, component info, caller details and user id under "stub."
 * extra keys. parseStubIntent, unwrapStubIntent and unwrapPendingIntent read those same keys back,
 * so a key written on one side must match the key read on the other. Pending intents keep this
 * payload in a selector intent instead of the extras. User id 0 replaces the given user id for any
 * package found in the packageLabels map.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CBridge;
import com.welrovex.chaos.plugin.bridge.BridgeUtils;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.plugin.hook.jni.CNative;
import com.welrovex.chaos.plugin.stub.PendingActivityStub;
import com.welrovex.chaos.plugin.stub.PendingReceiverStub;
import com.welrovex.chaos.plugin.stub.PendingServiceStub;
import com.welrovex.chaos.tools.utils.ProcessUtil;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class StubIntents {
    /**
     * These provider names are public and non-final, so any code can reassign them at runtime, and
     * every reader sees the latest value.
     */
    public static String serviceProviderName = "com.daldato.cloneapp.chaos.service.ServiceProvider";
    public static String innerProviderProxyName = "com.daldato.cloneapp.host.InnerProviderProxy";
    public static String emptyProviderProxyName = "com.daldato.cloneapp.host.EmptyProviderProxy";
    public static String fileProviderAuthority = "com.daldato.cloneapp.host.fileprovider";
    public static String pluginProviderPrefix = "com.daldato.cloneapp.plugin_provider_";

    public static final String TAG = "StubIntents";

    /**
     * Incremented once per createServiceStubIntent call so that each service stub intent in this
     * process gets its own type value.
     */
    public static final AtomicInteger uniqueCounter = new AtomicInteger(0);

    /**
     * Joins the host package, the target package and the target class with underscores; for host
     * "h" and component ("p", "p.A") it returns "stub.action.h_p_p.A".
     */
    public static String getStubAction(final ComponentName componentName) {
        return "stub.action." + CRuntime.packageName + "_" + componentName.getPackageName() + "_" + componentName.getClassName();
    }

    /**
     * Returns a copy without extras that is aimed at the host package, with the full original in
     * "stub.intent"; a null plugin package falls back to CRuntime.plugPackage.
     */
    public static Intent wrapPluginIntent(Intent intent, String pluginPackage) {
        Intent cloneFilter = intent.cloneFilter();
        String hostPackage = CRuntime.packageName;
        if (pluginPackage == null) {
            pluginPackage = CRuntime.plugPackage;
        }
        cloneFilter.putExtra("stub.plugin.package", pluginPackage);
        cloneFilter.setPackage(hostPackage);
        cloneFilter.putExtra("stub.intent", new Intent(intent));
        // Packages listed in packageLabels always get user 0. All others get CRuntime.rangeStart.
        cloneFilter.putExtra("stub.userId", GoogleServicesFilter.packageLabels.containsKey(pluginPackage) ? 0 : CRuntime.rangeStart);
        return cloneFilter;
    }

    /**
     * Picks a host stub activity by index and orientation and packs everything needed to launch
     * the real activity later as extras, which parseStubIntent reads back; returns null when
     * stubIndex fails ProcessUtil.isValidStubIndex.
     */
    public static Intent createActivityStubIntent(int userId, int stubIndex, Intent intent,
            String plugPackage, String mainActivity, ActivityInfo activityInfo,
            String affinity, Intent taskRoot, boolean isDialog, int clearType,
            int callerTaskId) {

        int flagsForClearType = MessageFormatter.bitsFor(4)[clearType];

        if (!ProcessUtil.isValidStubIndex(stubIndex)) {
            return null;
        }

        int screenOrientation = activityInfo.screenOrientation;
        String stubPrefix;
        if (isDialog) {
            stubPrefix = "com.welrovex.chaos.plugin.stub.DialogStub$P";
        } else if (screenOrientation == 0 || screenOrientation == 6) {
            stubPrefix = "com.welrovex.chaos.plugin.stub.ActivityStub$PL";
        } else {
            stubPrefix = "com.welrovex.chaos.plugin.stub.ActivityStub$P";
        }

        // For example, index 3 in portrait gives "com.welrovex.chaos.plugin.stub.ActivityStub$P3".
        String stubClassName = new StringBuilder().append(stubPrefix).append(stubIndex).toString();
        String packageName = CRuntime.packageName;

        Intent stubIntent = new Intent();
        stubIntent.setComponent(new ComponentName(packageName, stubClassName));
        ComponentName targetCn = intent.getComponent();
        // An implicitly resolved intent has no component, so the target name is rebuilt from
        // activityInfo.
        if (targetCn == null) {
            targetCn = new ComponentName(activityInfo.packageName, activityInfo.name);
        }
        int userIdToUse = GoogleServicesFilter.packageLabels.containsKey(activityInfo.packageName) ? 0 : userId;
        // The flattened target name is stored as the MIME type; parseStubIntent unflattens it
        // again when no service extra is present.
        stubIntent.setType(targetCn.flattenToString());
        stubIntent.putExtra("stub.intent", new Intent(intent));
        stubIntent.putExtra("stub.componentInfo", activityInfo);
        stubIntent.putExtra("stub.caller.package", plugPackage);
        stubIntent.putExtra("stub.caller.activity", mainActivity);
        stubIntent.putExtra("stub.affinity", affinity);
        stubIntent.putExtra("stub.task.root", taskRoot);
        stubIntent.putExtra("stub.caller.taskId", callerTaskId);
        stubIntent.putExtra("stub.clear.type", clearType);
        stubIntent.putExtra("stub.userId", userIdToUse);

        return stubIntent;
    }

    /**
     * Like wrapPluginIntent, but the caller chooses the target package and the user id, and a null
     * plugin package leaves the plugin extra out instead of falling back to CRuntime.plugPackage.
     */
    public static Intent wrapIntentForPackage(String pluginPackage, String targetPackage, Intent intent, int userId) {
        int targetUserId;
        Objects.toString(intent);
        Intent wrappedIntent = intent.cloneFilter();
        if (pluginPackage != null) {
            wrappedIntent.putExtra("stub.plugin.package", pluginPackage);
        }
        wrappedIntent.setPackage(targetPackage);
        wrappedIntent.putExtra("stub.intent", new Intent(intent));
        if (GoogleServicesFilter.packageLabels.containsKey(pluginPackage)) {
            targetUserId = 0;
        } else {
            targetUserId = userId;
        }
        wrappedIntent.putExtra("stub.userId", targetUserId);
        return wrappedIntent;
    }

    /**
     * Builds the intent handed to the system for a pending intent: a filter copy aimed at the host
     * pending stub for intentType (2 activity, 4 service, 1 receiver), with the original kept in a
     * selector. Type 3 and every other type return null, and type 2 may return a bridge intent
     * instead.
     */
    public static Intent createPendingIntent(int userId, int intentType, Intent intent, String data, int flags) {
        if (intentType == 3) {
            return null;
        }
        Intent newIntent = intent.cloneFilter();
        newIntent.setSourceBounds(intent.getSourceBounds());
        newIntent.setClipData(intent.getClipData());
        // Of the original flags, 0xc3 keeps only the platform's URI read, write, persistable and
        // prefix grant bits.
        newIntent.addFlags(intent.getFlags() & 0xc3);
        String type = newIntent.getType();
        ComponentName component = newIntent.getComponent();
        // resolvedType starts as the creator string, is combined with the original type when there
        // is one and then with the flattened component when there is one; unwrapPendingIntent
        // later compares the delivered type with this value.
        String resolvedType = data;
        if (type != null) {
            resolvedType = StringUtil.joinWithSeparator(type, "_", data);
        }
        if (component != null) {
            resolvedType = CommonUtils.newStringBuilder(resolvedType, "_").append(component.flattenToString()).toString();
        }
        // Intent filter comparison includes the type, so pending intents from different creators
        // or for different components stay distinct.
        newIntent.setDataAndType(newIntent.getData(), resolvedType);
        if (intentType == 2) {
            ResolveInfo resolveInfo = CRuntime.appContext.getPackageManager().resolveActivity(intent, 0x200);
            // Only activities outside the current plugin package are checked for bridging; the
            // plugin's own activities go straight to PendingActivityStub.
            if (resolveInfo != null && !resolveInfo.activityInfo.packageName.equals(CRuntime.plugPackage)) {
                boolean needRedirect = BridgeUtils.needsBridge(userId, intent, resolveInfo.activityInfo);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (needRedirect) {
                    Objects.toString(activityInfo);
                    return BridgeUtils.createBridgeIntent(userId, intent, flags, null, resolveInfo.activityInfo, null);
                }
                if (BridgeUtils.isEntryActivity(activityInfo)) {
                    String plugPackage = CRuntime.plugPackage;
                    CBridge nativeKey = CActivityManager.getInstance().getBridge(userId, plugPackage);
                    if (nativeKey != null) {
                        nativeKey.toString();
                        Objects.toString(resolveInfo.activityInfo);
                        intent.toString();
                        // Returns early only when a bridge was obtained. A null bridge falls
                        // through to PendingActivityStub.
                        return BridgeUtils.resolveBridgeIntent(nativeKey.hostUserId, nativeKey.hostPackage, intent, -1, null);
                    }
                    intent.toString();
                }
            }
            newIntent.setComponent(new ComponentName(CRuntime.packageName, PendingActivityStub.class.getName()));
        } else if (intentType == 4) {
            newIntent.setComponent(new ComponentName(CRuntime.packageName, PendingServiceStub.class.getName()));
        } else if (intentType == 1) {
            newIntent.setComponent(new ComponentName(CRuntime.packageName, PendingReceiverStub.class.getName()));
        } else {
            return null;
        }
        // The selector carries the original intent, the creator and both type values under the
        // keys that unwrapPendingIntent reads.
        Intent selectorIntent = new Intent();
        selectorIntent.putExtra("stub.intent", intent);
        selectorIntent.putExtra("stub.creator", data);
        selectorIntent.putExtra("stub.pending.oriType", type);
        selectorIntent.putExtra("stub.pending.type", resolvedType);
        selectorIntent.putExtra("stub.userId", userId);
        newIntent.setPackage(null);
        newIntent.setSelector(selectorIntent);
        return newIntent;
    }

    /**
     * Returns null for an invalid index; otherwise aims the copy at host ServiceStub$P plus the
     * index and stores the real intent, ServiceInfo and component. serviceInfo must be non-null,
     * because its package name is read below in every case.
     */
    public static Intent createServiceStubIntent(int userId, int serviceStubIndex, Intent originalIntent, ServiceInfo serviceInfo) {
        if (!ProcessUtil.isValidStubIndex(serviceStubIndex)) {
            return null;
        }
        Intent stubIntent = originalIntent.cloneFilter();
        stubIntent.setComponent(new ComponentName(CRuntime.packageName,
                com.welrovex.chaos.tools.utils.StringUtils.join("com.welrovex.chaos.plugin.stub.ServiceStub$P",
                        Integer.valueOf(serviceStubIndex))));
        stubIntent.setPackage(null);

        Intent wrappedOriginalIntent = new Intent(originalIntent);

        // By reflection, copies mAllowFds from the original's extras bundle onto the copy's
        // bundle, so the copy allows file descriptors exactly when the original did; this is
        // skipped when the reflected types, the field or either bundle is missing.
        if (IntentReflection.TYPE != null && ref.android.os.Bundle.TYPE != null) {
            Bundle originalExtras = (Bundle) IntentReflection.mExtras.get(originalIntent);
            Bundle stubExtras = (Bundle) IntentReflection.mExtras.get(wrappedOriginalIntent);
            if (originalExtras != null && stubExtras != null) {
                ref.RefField<Object> mAllowFdsField = ref.android.os.Bundle.mAllowFds;
                if (mAllowFdsField != null) {
                    mAllowFdsField.set(stubExtras, mAllowFdsField.get(originalExtras));
                }
            }
        }

        ComponentName component = originalIntent.getComponent();
        if (component == null && serviceInfo != null) {
            component = new ComponentName(serviceInfo.packageName, serviceInfo.name);
        }
        int targetUserId = GoogleServicesFilter.packageLabels.containsKey(serviceInfo.packageName) ? 0 : userId;
        stubIntent.putExtra("stub.intent", wrappedOriginalIntent);
        stubIntent.putExtra("stub.componentInfo", serviceInfo);
        stubIntent.putExtra("stub.componentName", component);
        stubIntent.putExtra("stub.userId", targetUserId);
        // The component is also stored as a string, because the type set below no longer holds a
        // component name for parseStubIntent to unflatten.
        stubIntent.putExtra("stub.componentInfo.service", component.flattenToString());
        // The type becomes "pid:counter", for example "1234:5" on the fifth call in process 1234,
        // so no two service stub intents made by one process compare equal by filter.
        stubIntent.setType(String.format("%d:%d", android.os.Process.myPid(), uniqueCounter.incrementAndGet()));
        return stubIntent;
    }

    /**
     * Restores the extras packed by unwrapPendingIntent. With both bundles present, base entries
     * are copied into the fill-in bundle, so base values win on duplicate keys; with only one
     * present, that one becomes the extras; with neither, the extras are left unchanged. Any
     * throwable is printed and swallowed.
     */
    public static void unparcelStubExtras(Intent intent, ClassLoader classLoader) {
        intent.setExtrasClassLoader(classLoader);
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Bundle nestedExtra = extras.getBundle("stub.pending.fillIn");
                Bundle baseExtra = extras.getBundle("stub.base");
                if (nestedExtra != null || baseExtra != null) {
                    if (nestedExtra != null) {
                        nestedExtra.setClassLoader(classLoader);
                    }
                    if (baseExtra != null) {
                        baseExtra.setClassLoader(classLoader);
                    }
                    if (nestedExtra != null && baseExtra != null) {
                        nestedExtra.putAll(baseExtra);
                    }
                    intent.replaceExtras(nestedExtra == null ? baseExtra : nestedExtra);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reads the choose-account bundle into a FlowParams built with code 3, using -1 as the default
     * user id and "" as the default package; returns null when the extra is absent. Unlike
     * getResolverExtra, it fills the uid and binder fields.
     */
    public static FlowParams getChooseAccountExtra(Intent intent) {
        intent.hasExtra("stub.choose.account.bundle");
        intent.getBundleExtra("stub.choose.account.bundle");
        if (intent.hasExtra("stub.choose.account.bundle")) {
            Bundle chooseAccountBundle = intent.getBundleExtra("stub.choose.account.bundle");
            IBinder pluginClientBinder = chooseAccountBundle.getBinder("stub.choose.account.plugin.binder");
            IBinder resultToBinder = chooseAccountBundle.getBinder("stub.choose.account.resultTo");
            int userId = chooseAccountBundle.getInt("stub.userId", -1);
            String pluginPackage = chooseAccountBundle.getString("stub.plugin.package", "");
            Object plugClientBinder = PlugClientBinder.asInterface(pluginClientBinder);
            FlowParams flowParams = new FlowParams((byte) 3);
            flowParams.uid = userId;
            flowParams.pluginPackage = pluginPackage;
            flowParams.pluginClient = plugClientBinder;
            flowParams.binder = resultToBinder;
            return flowParams;
        }
        return null;
    }

    /**
     * Returns the input unchanged when unwrapStubIntent finds no wrapped intent. It returns the
     * inner intent only when the wrapper's user id equals CRuntime.rangeStart and its stored
     * package is null or equal to pluginPackage, and null in every other case.
     */
    public static Intent resolveChooseAccount(Intent intent, String pluginPackage) {
        FlowParams unwrappedExtra = unwrapStubIntent(intent);
        if (unwrappedExtra == null) {
            return intent;
        }
        if (unwrappedExtra.userId == CRuntime.rangeStart) {
            String extraPlugPackage = (String) unwrappedExtra.targetPackage;
            if (extraPlugPackage != null && !extraPlugPackage.equals(pluginPackage)) {
                return null;
            }
            return (Intent) unwrappedExtra.targetIntent;
        }
        return null;
    }

    /**
     * Reverses createActivityStubIntent and createServiceStubIntent. It returns null when the type
     * is missing, or when the component info, the inner intent or a component name cannot be
     * found.
     */
    public static StubInfo parseStubIntent(Intent intent) {
        String type = intent.getType();
        if (type == null) {
            return null;
        }
        ComponentName componentName = null;
        // Service stubs carry a "pid:counter" type, so their component comes from the dedicated
        // string extra instead of the type.
        if (intent.hasExtra("stub.componentInfo.service")) {
            String serviceName = intent.getStringExtra("stub.componentInfo.service");
            if (StringUtils.isValid(serviceName)) {
                componentName = ComponentName.unflattenFromString(serviceName);
            }
        } else {
            componentName = ComponentName.unflattenFromString(type);
        }
        ComponentInfo componentInfo = (ComponentInfo) intent.getParcelableExtra("stub.componentInfo");
        // Any StubInfo that is returned needs componentInfo, so its component name always comes
        // from here and overrides the value derived above.
        if (componentInfo != null) {
            componentName = new ComponentName(componentInfo.packageName, componentInfo.name);
        }
        Intent targetIntent = (Intent) intent.getParcelableExtra("stub.intent");
        String callerPkg = intent.getStringExtra("stub.caller.package");
        String callerActivity = intent.getStringExtra("stub.caller.activity");
        String affinity = intent.getStringExtra("stub.affinity");
        Intent taskRoot = (Intent) intent.getParcelableExtra("stub.task.root");
        int clearTarget = intent.getIntExtra("stub.clear.type", 0);
        int callerTaskId = intent.getIntExtra("stub.caller.taskId", 0);
        int userId = intent.getIntExtra("stub.userId", -1);
        StubInfo stubInfo = null;
        if (componentInfo != null && targetIntent != null && componentName != null) {
            // Fills the component only when the inner intent has none, so an explicit target set
            // by the caller is kept.
            if (targetIntent.getComponent() == null) {
                targetIntent.setComponent(componentName);
            }
            stubInfo = new StubInfo();
            stubInfo.userId = userId;
            stubInfo.intent = targetIntent;
            stubInfo.componentName = componentName;
            stubInfo.componentInfo = componentInfo;
            stubInfo.callerPkg = callerPkg;
            stubInfo.callerActivity = callerActivity;
            stubInfo.affinity = affinity;
            stubInfo.taskRoot = taskRoot;
            stubInfo.clearTarget = clearTarget;
            stubInfo.callerTaskId = callerTaskId;
        }
        return stubInfo;
    }

    /**
     * Rebuilds the target from a wrapper intent. A stored component name takes priority, and
     * otherwise the inner intent is restricted to the stored plugin package. The user id defaults
     * to -1, and any exception gives null.
     */
    public static FlowParams unwrapStubIntent(Intent intent) {
        try {
            ComponentName plugCN = (ComponentName) intent.getParcelableExtra("stub.componentName");
            Intent targetIntent = (Intent) intent.getParcelableExtra("stub.intent");
            String packageName = intent.getStringExtra("stub.plugin.package");
            int userId = intent.getIntExtra("stub.userId", -1);
            String intentAction = intent.getAction();
            String plug_action_prefix = "plug.action.";
            // Removes the "plug.action." prefix from the outer intent's own action, for example
            // "plug.action.VIEW" becomes "VIEW". This happens before the null check, so the
            // caller's intent changes even when null is returned.
            if (intentAction != null && intentAction.startsWith(plug_action_prefix)) {
                intent.setAction(intentAction.substring(plug_action_prefix.length()));
            }
            if (targetIntent == null) {
                return null;
            }
            if (plugCN != null) {
                targetIntent.setComponent(plugCN);
                return new FlowParams(null, plugCN, targetIntent, userId);
            }
            targetIntent.setPackage(packageName);
            return new FlowParams(packageName, null, targetIntent, userId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rebuilds the real intent from the selector written by createPendingIntent and the data the
     * sender filled in. It returns null when the selector, its "stub.intent" or its "stub.creator"
     * is missing, or when an exception occurs.
     */
    public static IntentResult unwrapPendingIntent(Intent intent, boolean fillinVerify) {
        Intent stubIntent = intent.getSelector();
        if (stubIntent == null) {
            return null;
        }
        try {
            Intent stubOriIntent = (Intent) stubIntent.getParcelableExtra("stub.intent");
            if (stubOriIntent == null) {
                return null;
            }
            String stubCreator = stubIntent.getStringExtra("stub.creator");
            if (stubCreator == null) {
                return null;
            }
            String oriType = stubIntent.getStringExtra("stub.pending.oriType");
            String paramFillInType = stubIntent.getStringExtra("stub.pending.type");
            int userId = stubIntent.getIntExtra("stub.userId", -1);
            Intent realIntent = intent.cloneFilter();
            realIntent.setComponent(stubOriIntent.getComponent());
            String realPackage = stubOriIntent.getPackage();
            realIntent.setPackage(realPackage);
            realIntent.setSelector(stubOriIntent.getSelector());
            realIntent.setFlags(stubOriIntent.getFlags());

            // The original data and type are restored only while the delivered type still equals
            // the combined type from createPendingIntent; if a fill-in replaced the type, the
            // delivered data and type from the filter copy are kept.
            if (TextUtils.equals(paramFillInType, intent.getType())) {
                realIntent.setDataAndType(stubOriIntent.getData(), oriType);
            }
            if (stubOriIntent.getClipData() == null) {
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    realIntent.setClipData(clipData);
                }
            }
            // Apart from the original's flags, only FLAG_ACTIVITY_NEW_TASK is taken over from the
            // delivered intent.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            BaseBundle fillInExtras = intent.getExtras();
            Bundle oriExtra = stubOriIntent.getExtras();

            Object plugClient = null;
            IBinder resultToBinder = null;
            Bundle optionsExtra = null;
            if (fillInExtras != null) {
                if (fillInExtras.containsKey("stub.cpid")) {
                    realIntent.putExtra("stub.cpid", fillInExtras.getInt("stub.cpid"));
                }
                intent.toString();
                // The binders are read only when fillinVerify is set, and the fill-in bundle is
                // forwarded only when both binders are non-null; unparcelStubExtras later merges
                // it with "stub.base".
                if (fillinVerify) {
                    plugClient = PlugClientBinder.asInterface((IBinder) IntentReflection.getIBinderExtra.invoke(intent, "stub.pending.fillIn.plugin.binder"));
                    resultToBinder = (IBinder) IntentReflection.getIBinderExtra.invoke(intent, "stub.pending.fillIn.resultTo");
                    Objects.toString(plugClient);
                    Objects.toString(resultToBinder);
                    optionsExtra = intent.getBundleExtra("stub.pending.fillIn.options");
                    Objects.toString(optionsExtra);
                    if (plugClient != null && resultToBinder != null) {
                        Bundle fillIn = intent.getBundleExtra("stub.pending.fillIn");
                        Objects.toString(fillIn);
                        if (fillIn != null) {
                            realIntent.putExtra("stub.pending.fillIn", fillIn);
                        }
                    }
                }
            }
            // The original extras are stored whole under "stub.base" rather than merged here;
            // unparcelStubExtras does the merge when the intent is read.
            if (oriExtra != null) {
                realIntent.putExtra("stub.base", oriExtra);
            }
            IntentResult extra = new IntentResult((byte) 0);
            extra.userId = userId;
            extra.packageName = realPackage;
            extra.intent = realIntent;
            extra.originalExtras = oriExtra;
            extra.extras = (Bundle) fillInExtras;
            extra.appThread = plugClient;
            extra.token = resultToBinder;
            extra.options = optionsExtra;
            return extra;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the resolver bundle into a FlowParams built with code 8, with -1 as the default user
     * id; returns null when the extra is absent.
     */
    public static FlowParams getResolverExtra(Intent intent) {
        intent.hasExtra("stub.resolver.bundle");
        intent.getBundleExtra("stub.resolver.bundle");
        if (intent.hasExtra("stub.resolver.bundle")) {
            Bundle resolverBundle = intent.getBundleExtra("stub.resolver.bundle");
            IBinder pluginClientBinder = resolverBundle.getBinder("stub.resolver.plugin.binder");
            IBinder resultToBinder = resolverBundle.getBinder("stub.resolver.resultTo");
            int userId = resolverBundle.getInt("stub.userId", -1);
            Object plugClient = PlugClientBinder.asInterface(pluginClientBinder);
            FlowParams flowParams = new FlowParams((byte) 8);
            flowParams.userId = userId;
            flowParams.pluginClient = plugClient;
            flowParams.resultTo = resultToBinder;
            return flowParams;
        }
        return null;
    }

    /**
     * Checks for a host-package component whose class is the ActivityStub$P or DialogStub$P prefix
     * followed by an index that parseStubIndex accepts. For a landscape class
     * "...ActivityStub$PL3" the suffix is "L3", which fails to parse.
     */
    public static boolean isStubComponent(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn != null) {
            String packageName = cn.getPackageName();
            String className = cn.getClassName();
            if (CRuntime.packageName.equals(packageName) && ProcessUtil.isValidStubIndex(parseStubIndex(className, "com.welrovex.chaos.plugin.stub.ActivityStub$P"))) {
                return true;
            }
            if (CRuntime.packageName.equals(packageName) && ProcessUtil.isValidStubIndex(parseStubIndex(className, "com.welrovex.chaos.plugin.stub.DialogStub$P"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the number after the prefix when it parses and passes isValidStubIndex, and -1
     * otherwise. For example, prefix "...$P" with class "...$P12" gives 12 if 12 is a valid index,
     * while a class without the prefix gives -1.
     */
    public static int parseStubIndex(String componentClassName, String stubPrefix) {
        if (componentClassName.startsWith(stubPrefix)) {
            try {
                String indexStr = componentClassName.substring(stubPrefix.length());
                int index = Integer.parseInt(indexStr);
                if (ProcessUtil.isValidStubIndex(index)) {
                    return index;
                }
            } catch (Exception e) {
                // suffix is not a number
            }
        }
        return -1;
    }

    /**
     * Changes only file: URIs: the path is passed to CNative.getRedirectedPath, and the data is
     * replaced only when a different non-null path comes back.
     */
    public static void redirectFileUri(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String scheme = data.getScheme();
        String origPath = null;
        if ("file".equals(scheme)) {
            String path = data.getPath();
            if (path != null) {
                origPath = CNative.getRedirectedPath(path);
            }
            if (origPath != null && !TextUtils.equals(origPath, path)) {
                Uri newUri = Uri.fromFile(new File(origPath));
                // setDataAndType is used because setData alone would clear the intent's existing
                // type.
                intent.setDataAndType(newUri, intent.getType());
            }
        }
    }
} // end of class
