/*
 * Intercepts calls the hosted app makes to the system activity manager so that plugin activities,
 * services, receivers, providers and pending intents go through stub components and
 * CActivityManager instead of reaching the system unchanged. installProxy swaps the framework's
 * activity-manager singleton for this BinderProxy, and addMethodProxies maps each binder method
 * name to a MethodProxy subclass. Each handler's beforeInvoke may rewrite the args array in place,
 * or call setResult and return true to answer the call itself. afterInvoke can rewrite what the
 * system returned. pickResolveInfo is the shared rule for choosing one match from a query result.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.IServiceConnection;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.TypedValue;

import com.welrovex.chaos.os.CBlockSettings;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.os.CStub;
import com.welrovex.chaos.os.CompatSettings;
import com.welrovex.chaos.parcel.CBridge;
import com.welrovex.chaos.plugin.PlugClient;
import com.welrovex.chaos.plugin.bridge.BridgeUtils;
import com.welrovex.chaos.plugin.hook.android.content.badge.BadgeProxy;
import com.welrovex.chaos.plugin.hook.android.content.provider.BadgeProviderProxy;
import com.welrovex.chaos.plugin.hook.android.content.provider.ProviderProxyFactory;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.jni.CNative;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.plugin.ipc.CNotificationManager;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import com.welrovex.chaos.plugin.stub.AddAccountSettingsActivityStub;
import com.welrovex.chaos.plugin.stub.ChooseTypeAndAccountActivityStub;
import com.welrovex.chaos.plugin.stub.ChooserActivityStub;
import com.welrovex.chaos.plugin.stub.OaidStubService;
import com.welrovex.chaos.plugin.stub.service.CService;
import com.welrovex.chaos.plugin.stub.service.CServiceManager;
import com.welrovex.chaos.plugin.stub.service.IServiceConnectionProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.compat.IntentCompat;
import com.welrovex.chaos.tools.compat.ParceledListSliceCompat;
import com.welrovex.chaos.tools.utils.Reflect;
import com.welrovex.dkplat.Des3Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ref.RefField;
import ref.RefMethod;
import ref.android.app.ActivityManagerNative;
import ref.android.app.ActivityManagerOreo;
import ref.android.app.ActivityThread;
import ref.android.app.BroadcastOptions;
import ref.android.app.IActivityManager;
import ref.android.app.IAppTask;
import ref.android.content.ContentProviderHolderOreo;
import ref.android.content.pm.IPackageDataObserver;
import ref.android.content.pm.ParceledListSliceJBMR2;
import ref.android.content.pm.UserInfo;
import ref.android.os.UserHandle;
import ref.android.util.Singleton;

public class IActivityManagerProxy extends BinderProxy {

	/**
	 * Binder service name used both as the key for BinderProxy.cacheService and as this proxy's
	 * reported service name.
	 */
	public static String serviceName = "activity";
	static Set exemptPackages = new HashSet();
	/**
	 * Activity class names that pickResolveInfo skips when resolving an ACTION_VIEW intent, so
	 * another match is chosen.
	 */
	static Set exemptActivities = new HashSet();

	static {
		exemptPackages.add("com.game.moshenheji");

		exemptActivities.add("com.google.android.setupwizard.util.WebDialogActivity");
		exemptActivities.add("com.android.carrierdefaultapp.URLHandlerActivity");
	}

	/**
	 * Proxy currently installed; installProxy compares it with the live default interface to
	 * decide whether to rebuild it.
	 */
	static IActivityManagerProxy instance;

	/**
	 * Passes the real interface to BinderProxy and registers two extra method names there in
	 * addition to those put by addMethodProxies.
	 */
	protected IActivityManagerProxy(IInterface obj) {
		super(obj, serviceName);
		addExtraMethod("refContentProvider");
		addExtraMethod("getProcessesInErrorState");
	}

	/**
	 * Chooses one match for an intent from a query result. A photos match for GET_CONTENT comes
	 * first, then the first entry usable for declarType, then entry 0 as a fallback. A null or
	 * empty list gives null. For ActivityInfo, an entry is usable when its activityInfo is set, it
	 * is enabled, and it is not listed in exemptActivities under ACTION_VIEW. For ServiceInfo, one
	 * fixed isolated auth service is skipped, and an entry is usable if its package is not
	 * installed in CPackageManager or it is enabled. Example: two enabled activities A and B give
	 * A; if none is usable, entry 0 is returned even when disabled.
	 */
	public static ResolveInfo pickResolveInfo(int userId, Intent intent, Class declarType, List resolveInfoList) {
		if (resolveInfoList != null) {
			//photos
			ResolveInfo res = pickPhotosResolveInfo(intent, declarType, resolveInfoList);
			if (res != null) return res;
			int size = resolveInfoList.size();
			for (int i = 0; i < size; i++) {
				ResolveInfo ri = (ResolveInfo) resolveInfoList.get(i);
				if (declarType == ActivityInfo.class) {
					if (ri.activityInfo != null) {
						// The exemption only applies to VIEW intents, so the same activities can
						// still be chosen for other actions.
						if (Intent.ACTION_VIEW.equals(intent.getAction())) {
							if (exemptActivities.contains(ri.activityInfo.name)) continue;
						}
						if (CPackageManager.getInstance().isPackageInstalled(userId, ri.activityInfo.packageName)) {
							if (ri.activityInfo.isEnabled()) {
								return ri;
							}
						} else {
							if (ri.activityInfo.isEnabled()) {
								return ri;
							}
						}
					}
				} else if (declarType == ServiceInfo.class) {
					if (ri.serviceInfo != null) {
						if (ri.serviceInfo.name.equals("com.google.android.gms.chimera.PersistentApiService_AuthAccountIsolated")) {
							continue;
						}
						if (!CPackageManager.getInstance().isPackageInstalled(userId, ri.serviceInfo.packageName) || ri.serviceInfo.isEnabled()) {
							return ri;
						}
					}
				}
			}
			// Fallback so a non-empty list never yields null, even when no entry passed the checks
			// above.
			if (resolveInfoList.size() > 0) {
				return (ResolveInfo) resolveInfoList.get(0);
			}
		}
		return null;
	}

	/**
	 * Returns the entry of the fixed photos package only for implicit ACTION_GET_CONTENT activity
	 * queries. An explicit component or any other action gives null, and pickResolveInfo then
	 * applies its normal rules.
	 */
	private static ResolveInfo pickPhotosResolveInfo(Intent intent, Class declarType, List resolveInfoList) {
		if (declarType == ActivityInfo.class) {
			if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
				if (intent.getComponent() == null) {
					for (ResolveInfo ri : (List<ResolveInfo>) resolveInfoList) {
						if (ri.activityInfo.packageName.equals("com.google.android.apps.photos")) {
							return ri;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Reads the current default IActivityManager and, if it is not the one already wrapped, builds
	 * a new proxy. It then stores the proxy's interface into the framework Singleton so later
	 * activity-manager lookups receive it, and caches the binder under serviceName. It returns
	 * early when the default is unchanged, so repeated calls do not rebuild the proxy.
	 */
	public static void installProxy() {
		IInterface object = ActivityManagerNative.getDefault.invoke();
		if (object != null) {
			if (instance == null || instance.getProxyInterface() != object) {
				instance = new IActivityManagerProxy(object);
			} else {
				return;
			}
			// On Oreo and later the singleton lives in ActivityManager.IActivityManagerSingleton.
			// Earlier releases keep it in ActivityManagerNative.gDefault, so the field written
			// depends on the platform level.
			if (BuildCompat.isOreo()) {
				Singleton.mInstance.set(ActivityManagerOreo.IActivityManagerSingleton.get(), instance.getBinderImpl().getIntf());
			} else {
				Singleton.mInstance.set(ActivityManagerNative.gDefault.get(), instance.getBinderImpl().getIntf());
			}
			BinderProxy.cacheService(serviceName, instance.getBinderImpl());

		}
	}

	@Override
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public void addMethodProxies() {
		putMethodProxy("startActivity", new StartActivity());
		putMethodProxy("startActivityAsUser", new StartActivity());
		putMethodProxy("startActivityAsCaller", new StartActivity());
		putMethodProxy("startActivityAndWait", new StartActivity());
		putMethodProxy("startActivityWithConfig", new StartActivity());
		putMethodProxy("startActivities", new StartActivities());
		putMethodProxy("startNextMatchingActivity", new ResultProxy(false));
		putMethodProxy("startVoiceActivity", new StartVoiceActivity());
		putMethodProxy("startActivityIntentSender", new StartActivityIntentSender());
		putMethodProxy("finishActivity", new FinishActivity());
		putMethodProxy("activityDestroyed", new ActivityDestroyed());
		putMethodProxy("registerReceiver", new RegisterReceiver(false));
		if (BuildCompat.isR()) putMethodProxy("registerReceiverWithFeature", new RegisterReceiver(true));
		putMethodProxy("unregisterReceiver", new UnregisterReceiver());
		putMethodProxy("finishReceiver", new FinishReceiver());
		putMethodProxy("broadcastIntent", new BroadcastIntent(false));
		putMethodProxy("broadcastIntentWithFeature", new BroadcastIntent(true));
		putMethodProxy("unbroadcastIntent", new UnbroadcastIntent());
		putMethodProxy("checkPermission", new CheckPermission());
		putMethodProxy("checkPermissionWithToken", new CheckPermission());
		putMethodProxy("checkPermissionForDevice", new CheckPermission());
		putMethodProxy("grantUriPermission", new ResultProxy(null));
		putMethodProxy("getPersistedUriPermissions", new ReplaceFirstPkgProxy());
		putMethodProxy("grantUriPermissionFromOwner", new GrantUriPermissionFromOwner());
		putMethodProxy("checkGrantUriPermission", new CheckGrantUriPermission());
		putMethodProxy("startService", new StartService());
		putMethodProxy("stopService", new StopService());
		putMethodProxy("stopServiceToken", new StopServiceToken());
		putMethodProxy("setServiceForeground", new SetServiceForeground());
		putMethodProxy("bindService", new BindService());
		if (BuildCompat.isTiramisu())
			putMethodProxy("bindServiceInstance", new BindIsolatedService());
		if (BuildCompat.isQ()) {
			putMethodProxy("bindIsolatedService", new BindIsolatedService());
		}
		putMethodProxy("unbindService", new UnbindService());
		putMethodProxy("peekService", new PeekService());
		putMethodProxy("getServices", new GetServices());
		putMethodProxy("updateServiceGroup", new UpdateServiceGroup());

		putMethodProxy("getCallingPackage", new GetCallingPackage());
		putMethodProxy("getCallingActivity", new GetCallingActivity());
		putMethodProxy("getAppTasks", new GetAppTasks());
		putMethodProxy("getTasks", new GetTasks());
		putMethodProxy("getRecentTasks", new GetRecentTasks());
		// On Q and later the authority sits at position 2 and the calling package at position 1.
		// Before Q the authority is at position 1 and -1 means there is no calling-package
		// argument to rewrite.
		putMethodProxy("getContentProvider", new GetContentProvider(BuildCompat.isQ() ? 2 : 1, BuildCompat.isQ() ? 1 : -1));
		putMethodProxy("getContentProviderExternal", new GetContentProvider(0, -1));
		// Positions are request code, package, intents, resolved types and flags; the WithFeature
		// variant shifts the last three by one because of the extra feature argument.
		putMethodProxy("getIntentSender", new GetIntentSender(0, 1, 5, 6, 7));
		putMethodProxy("getIntentSenderWithFeature", new GetIntentSender(0, 1, 6, 7, 8));

		if (BuildCompat.isQ() && BuildCompat.isUpsideDownCake())
			putMethodProxy("getIntentSenderWithSourceToken", new GetIntentSender(0, 1, 6, 7, 8));
		putMethodProxy("isBackgroundRestricted", new ReplaceFirstPkgProxy());
		putMethodProxy("setActivityLocusContext", new ResultProxy(null));
		putMethodProxy("getHistoricalProcessExitReasons", new ReplacePosPkgProxy(0));
		putMethodProxy("getCurrentUserId", new ResultProxy(0));
		putMethodProxy("registerUidObserver", new ResultProxy(null));
		putMethodProxy("unregisterUidObserver", new ResultProxy(null));
		putMethodProxy("setProcessImportant", new ResultProxy(null));
		putMethodProxy("getPackageProcessState", new GetPackageProcessState());
		putMethodProxy("shouldUpRecreateTask", new ShouldUpRecreateTask());
		putMethodProxy("moveActivityTaskToBack", new MoveActivityTaskToBack());
		putMethodProxy("addPackageDependency", new ResultProxy(null));
		putMethodProxy("handleApplicationCrash", new HandleApplicationCrash());
		putMethodProxy("getCurrentUser", new GetCurrentUser());
		putMethodProxy("isUserRunning", new IsUserRunning());
		putMethodProxy("updateConfiguration", new ResultProxy(null));
		putMethodProxy("getIntentForIntentSender", new GetIntentForIntentSender());
		putMethodProxy("getPackageForIntentSender", new GetPackageForIntentSender());
		putMethodProxy("setTaskDescription", new SetTaskDescription());
		putMethodProxy("navigateUpTo", new NavigateUpTo());

		putMethodProxy("crashApplication", new ReplacePosPkgProxy(2));
		putMethodProxy("crashApplicationWithType", new ReplacePosPkgProxy(2));
		putMethodProxy("getRunningAppProcesses", new GetRunningAppProcesses());
		putMethodProxy("handleIncomingUser", new ReplacePosPkgProxy(6));
		putMethodProxy("moveTaskToFront", new ReplacePosPkgProxy(1));
		putMethodProxy("finishActivityAffinity", new finishActivityAffinity());
		putMethodProxy("clearApplicationUserData", new ClearApplicationUserData());
		putMethodProxy("registerUidObserverForUids", new ReplacePosPkgProxy(3));
		putMethodProxy("getInfoForIntentSender", new GetInfoForIntentSender());
	}

	/**
	 * Rewrites or handles every activity launch. beforeInvoke resolves the target and either
	 * launches a plugin activity through CActivityManager, redirects through a bridge or stub
	 * intent, or cleans an intent bound for an outside app. afterInvoke then applies the plugin's
	 * open animation.
	 */
	static class StartActivity extends MethodProxy {

		/**
		 * Per-thread record of the resultTo binder and resolved ActivityInfo, written in
		 * beforeInvoke and read by applyActivityAnimation after the call. Both are reset at the
		 * start of each launch so a previous launch's values cannot leak into this one.
		 */
		private ThreadLocal callerBinder = new ThreadLocal();
		private ThreadLocal callerInfo = new ThreadLocal();

		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) {
			try {
				return super.invokeMethod(who, method, args);
			} catch (Exception e) {
				Arrays.toString(args);
				return -1;
			}

		}

		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			Arrays.toString(args);
			callerBinder.set(null);
			callerInfo.set(null);

			// A global switch that makes every launch report -1 through returnFailure.
			if (CRuntime.startActivityDisabled) {
				Arrays.toString(args);
				return returnFailure();
			}
			CActivityManager.getInstance().markUserInteraction();
			Context context = getContext();
			int intentIndex = -1;
			int resultToIndex = -1;

			intentIndex = indexOfArgTypeFrom(args, Intent.class, 0);
			// intentIndex must be at least 1 so that the calling-package slot at intentIndex - 1
			// exists, and there must be a resolved-type slot after it.
			if ((intentIndex <= 0) || (args.length <= (intentIndex + 1))) {
				return false;
			}

			Object typeObj = args[intentIndex + 1];
			Object calllingPakageObj = args[intentIndex - 1];
			if (calllingPakageObj != null && !(calllingPakageObj instanceof String)) {
				return false;
			}
			if (typeObj != null && !(typeObj instanceof String)) {
				return false;
			}
			String type = (String) typeObj;

			// From R on, the argument two places before the Intent is treated as the attribution
			// tag and is replaced with the context package name when it holds a String.
			if (BuildCompat.isR() && intentIndex > 2) {
				Object attributionTagObj = args[intentIndex - 2];
				if (attributionTagObj != null && attributionTagObj instanceof String) {
					args[intentIndex - 2] = context.getPackageName();
				}
			}
			if (args[intentIndex - 1] != null && args[intentIndex - 1] instanceof String) {
				args[intentIndex - 1] = context.getPackageName();
			}
			Intent intent = (Intent) args[intentIndex];
			// The IBinder search starts at position 1 so the caller's thread argument at position
			// 0 is not taken as resultTo. resultWho and requestCode are read from the two
			// following slots only when they exist.
			resultToIndex = indexOfArgTypeFrom(args, IBinder.class, 1);
			IBinder resultTo = null;
			String resultWho = null;
			int requestCode = -1;
			if ((resultToIndex > 0) && (args.length > (resultToIndex + 2))) {
				resultTo = (IBinder) args[resultToIndex];
				resultWho = (String) args[resultToIndex + 1];
				requestCode = (Integer) args[resultToIndex + 2];
			}

			// Works on a copy so the checks below do not alter the app's own Intent object. The
			// args slot is only changed where a rewritten intent is written back.
			intent = new Intent(intent);
			if (CStub.isActivityStubIntent(intent)) return false;
			if (CBlockSettings.isBlockedIntentAction(intent)) {
				return setResult(intentIndex);
			}
			Uri data = intent.getData();
			// The resolved type is merged into the copy so the activity query below matches on
			// MIME type as the system would.
			if (type != null) {
				intent.setDataAndType(data, type);
			}
			if (ChooseTypeAndAccountActivityStub.isChooseAccountIntent(intent)) {
				args[intentIndex] = CStub.createChooseAccountIntent(CRuntime.userId, intent, ChooseTypeAndAccountActivityStub.class.getName(), resultTo);
				return false;
			}
			if (ChooserActivityStub.isChooserIntent(intent)) {
				intent.getData();
				intent.getExtras();
				Intent chooseIntent = CStub.createResolverIntent(CRuntime.userId, intent, ChooserActivityStub.class.getName(), resultTo);
				chooseIntent.getData();
				chooseIntent.getExtras();
				args[intentIndex] = chooseIntent;
				return false;
			}
			// Unlike the two cases above, this replacement does not return; the replacement intent
			// is then resolved and launched by the steps below.
			if (AddAccountSettingsActivityStub.isAddAccountIntent(intent)) {
				intent = CStub.createGoogleAccountLoginIntent();
				args[intentIndex] = intent;
			}

			ActivityInfo info = null;
			IntentCompat.prepareActivityIntent(intent);
			// Resolution goes through the context's PackageManager including disabled components,
			// so a disabled plugin activity is still found and can be treated by the plugin rules
			// instead of being missed.
			List list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS);

			if ((list == null) || (list.isEmpty())) {
				// With no query matches, Tiramisu and later fall back to looking up the explicit
				// component directly; otherwise info stays null.
				if (BuildCompat.isTiramisu()) {
					info = IntentCompat.getActivityInfo(intent.getComponent());
					if (info == null) info = null;
				}
			} else {
				ResolveInfo ri = pickResolveInfo(CRuntime.userId, intent, ActivityInfo.class, list);
				if (ri != null) {
					info = ri.activityInfo;
				} else {
					info = null;
				}
			}

			// An unresolvable intent goes to the system unchanged so it fails or resolves there as
			// usual.
			if (info == null) {
				return false;
			}

			// Sign-in intents are re-resolved with CPackageManager so the match it knows about,
			// its first entry, wins over the one found above.
			if (GmsSupport.isGoogleSignInIntent(intent)) {
				List signInResolveInfos = CPackageManager.getInstance().queryIntentActivities(intent, null, 0);
				if (signInResolveInfos != null && !signInResolveInfos.isEmpty()) {
					info = ((ResolveInfo) signInResolveInfos.get(0)).activityInfo;
				}
			}

			// These specific activities of the store package are let through to the system without
			// plugin handling.
			if ("com.android.vending".equals(info.packageName)) {
				if ("com.google.android.finsky.applaunch.LaunchAppDeepLinkActivity".equals(info.name)
						|| "com.google.android.finsky.activities.MarketDeepLinkHandlerActivity"
						.equals(info.name)) {
					return false;

				} else if ("com.google.android.finsky.activities.MainActivity".equals(info.name)) {
					return false;

				} else if ("com.google.android.finsky.activities.InlineAppDetailsDialog".equals(info.name)) {
					return false;

				}
			}
			Bundle options = null;
			int optionsIndex = indexOfArgTypeFrom(args, Bundle.class, 1);
			if (optionsIndex > 0) {
				options = (Bundle) args[optionsIndex];
			}

			// A target outside the current plugin package that BridgeUtils says needs a bridge
			// gets a bridge intent. If building it throws, the exception is printed and the
			// unmodified args are sent on.
			if (!info.packageName.equals(CRuntime.packageName) && BridgeUtils.needsBridge(CRuntime.userId, intent, info)) {
				//外部程序启动插件内部的Activity
				try {
					args[intentIndex] = BridgeUtils.createBridgeIntent(CRuntime.userId, intent, requestCode, options, info, resultTo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;

			}
			// When the target is an entry activity and a bridge is recorded for this user and
			// package, the launch is redirected to that bridge's user and package.
			if (BridgeUtils.isEntryActivity(info)) {
				CBridge bridge = CActivityManager.getInstance().getBridge(CRuntime.userId, CRuntime.packageName);
				if (bridge != null) {
					args[intentIndex] = BridgeUtils.resolveBridgeIntent(bridge.userId, bridge.packageName, intent, -1, null);
					return false;
				}
			}

			// Plugin target: the intent is made explicit and launched by CActivityManager. A null
			// return means it handled the launch itself, so the call is answered with 0 after
			// applying the open animation. A non-null return is the intent to pass to the system
			// instead.
			if (isPackageVisible(info.packageName)) {

				ActivityInfo realInfo = info;
				realInfo = IntentCompat.resolveActivityInfo(getContext(), intent, realInfo);
				if (intent.getComponent() == null) {
					intent.setComponent(new ComponentName(realInfo.packageName, realInfo.name));
				}
				// Stored so afterInvoke can find the calling stub activity and theme for the
				// transition.
				callerBinder.set(resultTo);
				callerInfo.set(realInfo);

				Intent max = null;
				// A for-result launch into a new task with a result target gets resultCode 0
				// (Activity.RESULT_CANCELED) delivered to resultTo at once, before the launch.
				if ((requestCode >= 0) && ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) && (resultTo != null)) {
					CActivityManager.getInstance().deliverActivityResult(resultTo, resultWho, requestCode, 0, null);
				}
				max = CActivityManager.getInstance().startActivity(CRuntime.userId, resultTo, intent, realInfo, options, requestCode);
				if (max == null) {
					applyActivityAnimation(args);
					return setResult(0);
				}
				args[intentIndex] = max;
				return false;
			}
			// Activities of the host package are launched with an explicit component built from
			// the resolved info.
			if (CRuntime.isHostPackage(info.packageName)) {
				Intent max = intent;
				max.setComponent(new ComponentName(info.packageName, info.name));
				args[intentIndex] = max;
				return false;
			}

			// The boolean result of setResult is ignored here; returning true answers the call
			// with 0.
			if (CBlockSettings.isBlockedPackage(info.packageName)) {
				setResult(0);
				return true;
			}
			// Remaining case, an outside app: a copy is stripped of plugin flags and extras and
			// has file URIs, chooser, selector, package-specific details and launch flags adjusted
			// before it replaces the app's intent.
			Intent max = new Intent(intent);
			if (CompatSettings.isTwitterCompatible(getProcessName())) {
				max.setComponent(new ComponentName(info.packageName, info.name));
			}
			IntentCompat.stripPluginFlags(max);
			IntentCompat.stripPluginExtras(max);

			IntentCompat.fixFileUris(CRuntime.userId, max);

			IntentCompat.adjustChooserIntent(max);
			IntentCompat.adjustSelector(max);

			IntentCompat.adjustForPackage(info.packageName, max);
			IntentCompat.adjustLaunchFlags(max);

			args[intentIndex] = max;
			// VIEW intents whose resolved or target package is the named browser are sent through
			// a bridge intent; a failure leaves the cleaned intent in place.
			if (TextUtils.equals("android.intent.action.VIEW", max.getAction()) && (TextUtils.equals(info.packageName, "com.android.chrome") || (TextUtils.equals(max.getPackage(), "com.android.chrome")))) {
				//外部使用Chrome打开
				Bundle mOptions = intent.getExtras();
				try {
					args[intentIndex] = BridgeUtils.createBridgeIntent(CRuntime.userId, max, requestCode, options, info, resultTo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return false;
		}

		/**
		 * Reports -1 as the call's result and ends the call through setResult.
		 */
		public boolean returnFailure() {
			return setResult(-1);
		}

		@Override
		public Object afterInvoke(Object receiver, Method method, Object[] args, Object result) {
			Arrays.toString(args);
			applyActivityAnimation(args);
			return super.afterInvoke(receiver, method, args, result);
		}

		/**
		 * Reads the open enter and exit animations from the windowAnimationStyle of the resolved
		 * activity's theme and applies them to the calling stub activity. It does nothing when the
		 * last argument is already a Bundle, when no caller was recorded, when the stub belongs to
		 * another package or when the theme id is 0. getResourceId(…, 0) yields 0 for a missing
		 * attribute.
		 */
		private void applyActivityAnimation(Object[] args) {
			if (args == null) return;
			Object lastArg = args[args.length - 1];
			if (lastArg instanceof Bundle) return;//已设置了动画

			IBinder callingBinder = (IBinder) callerBinder.get();
			ActivityInfo callingInfo = (ActivityInfo) callerInfo.get();
			if (callingBinder != null && callingInfo != null) {
				CActivityManager.StubActivity stubActivity = CActivityManager.getInstance().getStubActivity(callingBinder);
				if (stubActivity != null && stubActivity.activity != null) {
					if (TextUtils.equals(callingInfo.packageName, stubActivity.activity.getPackageName())) {
						if (callingInfo.getThemeResource() > 0) {
							//插件内跳转插件处理动画
							TypedValue outValue = new TypedValue();
							Resources.Theme mTheme = stubActivity.activity.getResources().newTheme();
							mTheme.applyStyle(callingInfo.getThemeResource(), true);
							if (mTheme.resolveAttribute(android.R.attr.windowAnimationStyle, outValue, true)) {
								TypedArray array = mTheme.obtainStyledAttributes(outValue.data, new int[]{
										android.R.attr.activityOpenEnterAnimation,
										android.R.attr.activityOpenExitAnimation,
								});
								stubActivity.activity.overridePendingTransition(array.getResourceId(0, 0), array.getResourceId(1, 0));
								array.recycle();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Handles multi-activity launches. It keeps only the intents it can resolve, lets
	 * CActivityManager turn them into stub intents, and answers 0 without the system when none
	 * remain.
	 */
	protected static class StartActivities extends MethodProxy {

		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// When PlugClient reports ready, the call is answered with 0 and nothing is launched.
			if (PlugClient.getInstance().isReady()) {
				Arrays.toString(args);
				return setResult(0);
			}
			replacePkgArg(args, 1);//插件包名 参数
			Context context = CRuntime.context;
			int intentIndex = indexOfArgTypeFrom(args, Intent[].class, 0);
			// The resolved-types array is read from the slot right after the Intent array, so that
			// slot must exist.
			if ((intentIndex < 0) || (args.length <= (intentIndex + 1))) {
				return false;
			}
			Intent[] intents = (Intent[]) args[intentIndex];
			String[] resolvedTypes = (String[]) args[intentIndex + 1];

			// An array whose first element is already a stub intent was produced by this layer and
			// passes through unchanged.
			if ((intents != null) && (intents.length >= 1) && (CStub.isActivityStubIntent(intents[0]))) {
				return false;
			}
			int resultToIndex = indexOfArgTypeFrom(args, IBinder.class, 1);
			IBinder resultTo = null;
			if (resultToIndex >= 0) resultTo = (IBinder) args[resultToIndex];
			int optionsIndex = indexOfArgTypeFrom(args, Bundle.class, 1);
			Bundle options = null;
			if (optionsIndex >= 0) options = (Bundle) args[optionsIndex];

			List<Intent> activityIntents = new ArrayList();
			List<ActivityInfo> activityInfos = new ArrayList();
			for (int i = 0; i < intents.length; i++) {
				if (CStub.isActivityStubIntent(intents[i]))
					continue;
				// Assumes resolvedTypes, when present, has an entry for each intent index.
				if ((resolvedTypes != null) && (resolvedTypes[i] != null)) {
					intents[i].setDataAndType(intents[i].getData(), resolvedTypes[i]);
				}
				CStub.redirectFileUri(intents[i]);

				ActivityInfo info = null;
				List list = context.getPackageManager().queryIntentActivities(intents[i], PackageManager.MATCH_DISABLED_COMPONENTS);
				if ((list == null) || (list.isEmpty())) {
					if (BuildCompat.isTiramisu()) {
						info = IntentCompat.getActivityInfo(intents[i].getComponent());
						if (info == null) info = null;
					}
				} else {
					ResolveInfo ri = pickResolveInfo(CRuntime.userId, intents[i], ActivityInfo.class, list);
					if (ri != null) info = ri.activityInfo;
					else info = null;
				}

				// Installed plugin activities must be enabled and are made explicit. Uninstalled
				// non-host targets are kept as resolved. Host-package targets and unresolved
				// intents are dropped from the batch.
				if (info != null) {
					if (CPackageManager.getInstance().isPackageInstalled(CRuntime.userId, info.packageName)) {
						if (!info.isEnabled()) {
							continue;
						}
						ActivityInfo targetInfo = info;
						targetInfo = IntentCompat.resolveActivityInfo(getContext(), intents[i], targetInfo);
						if (intents[i].getComponent() == null) {
							intents[i].setComponent(new ComponentName(targetInfo.packageName, targetInfo.name));
						}
						activityIntents.add(intents[i]);
						activityInfos.add(targetInfo);
					} else if (!CRuntime.isHostPackage(info.packageName)) {
						activityIntents.add(intents[i]);
						activityInfos.add(info);
					}
				}
			}
			// resolveIntents receives the kept intents and their infos in matching order. Its
			// result replaces both the intents and the types, with each type taken back from the
			// new intent.
			if (activityIntents.size() > 0) {
				intents = CActivityManager.getInstance().resolveIntents(CRuntime.userId,
						resultTo, activityIntents.toArray(new Intent[0]),
						activityInfos.toArray(new ActivityInfo[0]), options);
				if (intents != null) {
					resolvedTypes = new String[intents.length];
					for (int i = 0; i < intents.length; i++) {
						resolvedTypes[i] = intents[i].getType();
					}
					args[intentIndex] = intents;
					args[(intentIndex + 1)] = resolvedTypes;
					return false;
				}
			}
			setResult(0);
			return true;
		}
	}

	/**
	 * Replaces the first argument with the host package name before the call proceeds.
	 */
	public static class StartVoiceActivity extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			args[0] = getHostPackageName();
			return super.beforeInvoke(who, method, args);
		}
	}

	/**
	 * Supplies a target intent and an open animation for starting an IntentSender from a stub
	 * activity, then fills the stub's pending-intent extras.
	 */
	public static class StartActivityIntentSender extends MethodProxy {
		String debugTag = "Activity\u8c03\u8bd5 startActivityIntentSender ";

		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// Fixed positions for the fill-in intent, resultTo token and options; from Oreo on
			// each shifts by one.
			int targetIndex = 2;//target intent
			int resultToIndex = 4;//target binder
			int OptionsIndex = 9;

			if (BuildCompat.isOreo()) {
				targetIndex += 1;
				resultToIndex += 1;
				OptionsIndex += 1;
			}

			IBinder resultIBinder = (IBinder) args[resultToIndex];
			Intent target = (Intent) args[targetIndex];
			if (target == null) {
				target = new Intent();
				args[targetIndex] = target;
			}
			Bundle options = (Bundle) args[OptionsIndex];
			// Without caller options, builds custom-animation options from the stub activity's
			// theme. The theme is resolved against the initial application's base context, and the
			// Bundle replaces the null options argument.
			if (options == null) {
				CActivityManager.StubActivity stubActivity = CActivityManager.getInstance().getStubActivity(resultIBinder);
				Activity activity = stubActivity != null ? stubActivity.activity : null;
				if (activity != null) {
					TypedValue outValue = new TypedValue();
					if (stubActivity.activity.getTheme().resolveAttribute(android.R.attr.windowAnimationStyle, outValue, true)) {
						TypedArray array = stubActivity.activity.getTheme().obtainStyledAttributes(outValue.data, new int[]{
								android.R.attr.activityOpenEnterAnimation,
								android.R.attr.activityOpenExitAnimation,
						});
						ActivityOptions aOptions = ActivityOptions
								.makeCustomAnimation(
										ActivityThread.mInitialApplication.get(CRuntime.mainThread).getBaseContext(),
										array.getResourceId(0, 0),
										array.getResourceId(1, 0));
						args[OptionsIndex] = aOptions.toBundle();
						array.recycle();
					}
				}
			}
			// Receives the options value read before any animation Bundle was written, so it sees
			// null when options were built above.
			CStub.fillPendingIntentExtras(target, resultIBinder, options);

			args[targetIndex] = target;
			Bundle extras = target.getExtras();
			return super.beforeInvoke(who, method, args);
		}
	}

	static class FinishActivity extends MethodProxy {

		@Override
		public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
			IBinder binder = (IBinder) args[0];
			Intent intent = (Intent) args[2];
			Activity activity = CRuntime.findActivity(binder);
			Arrays.toString(args);
			if (!CNative.isSpecialNative) {
				// The Runnable captures the activity and intent found now, so it works on those
				// values even if they change before the post runs.
				CRuntime.handler.post(new Runnable() {
					@Override
					public void run() {
						CNative.processFinishActivity(activity, intent);
					}
				});
			}
			CActivityManager.getInstance().onActivityFinished(binder);

			if (args.length > 0 && (args[0] instanceof IBinder)) {
				applyCloseAnimation(binder);
			}
			if (InstrumentationProxy.get() != null) {
				InstrumentationProxy.get().onPipFinish(binder);
			}
			return super.afterInvoke(who, method, args, result);
		}

		/**
		 * checkActivityPermission returns a theme style resource, applied when positive. The close
		 * enter and exit animations come from its windowAnimationStyle. Any Throwable is printed
		 * rather than passed on, so finishing still completes.
		 */
		private void applyCloseAnimation(IBinder binder) {
			if (binder != null) {
				try {
					CActivityManager.StubActivity stubActivity = CActivityManager.getInstance().getStubActivity(binder);
					if (stubActivity != null && stubActivity.activity != null) {
						int flag = CActivityManager.getInstance().checkActivityPermission(stubActivity.activity.getTaskId(), binder, -1, true);
						if (flag > 0) {
							//获取插件内设置的Theme
							TypedValue outValue = new TypedValue();
							Resources.Theme mTheme = stubActivity.activity.getResources().newTheme();
							mTheme.applyStyle(flag, true);
							if (mTheme.resolveAttribute(android.R.attr.windowAnimationStyle, outValue, true)) {
								TypedArray array = mTheme.obtainStyledAttributes(outValue.data, new int[]{
										android.R.attr.activityCloseEnterAnimation,
										android.R.attr.activityCloseExitAnimation,
								});
								stubActivity.activity.overridePendingTransition(array.getResourceId(0, 0), array.getResourceId(1, 0));
								array.recycle();
							}
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static class ActivityDestroyed extends MethodProxy {
		@Override
		public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
			if (args != null && args.length > 0) {
				Object arg0 = args[0];
				if (arg0 instanceof IBinder) {
					IBinder binder = (IBinder) arg0;
					CActivityManager.getInstance().unregisterStubActivity(binder);
				}
			}
			return super.afterInvoke(who, method, args, result);
		}
	}

	/**
	 * Registers dynamic receivers with CActivityManager and swaps the filter for the one it
	 * returns. The caller's package is replaced with the host's, and the exported flag is adjusted
	 * for plugins.
	 */
	static class RegisterReceiver extends MethodProxy {
		/**
		 * Default positions for plain registerReceiver; withFeature moves them in beforeInvoke.
		 * The new values stay in the fields for later calls on this instance.
		 */
		int receiverIndex = 2;
		int filterIndex = 3;
		int flagsIndex = 4;
		boolean withFeature = false;
		/**
		 * Caller's original package, saved in beforeInvoke so afterInvoke can map a sticky intent
		 * back for it.
		 */
		private String callerPackage;

		public RegisterReceiver(boolean withFeature) {
			this.withFeature = withFeature;
		}

		@Override
		public Object afterInvoke(Object receiver, Method method, Object[] args, Object result) {
			if (result instanceof Intent) {
				Intent stickIntent = (Intent) result;
				result = CStub.resolveStubTargetIntent(callerPackage, stickIntent);
				IntentCompat.fixIntentFilter((IntentFilter) args[filterIndex]);
			}
			return super.afterInvoke(receiver, method, args, result);
		}

		@Override
		public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
			callerPackage = (String) args[1];
			args[1] = getHostPackageName();
			if (withFeature) {
				// registerReceiverWithFeature has its receiver, filter and flags one slot later
				// from S on than on R.
				if (BuildCompat.isS()) {
					receiverIndex = 4;
					filterIndex = 5;
					flagsIndex = 6;
				} else {
					receiverIndex = 3;
					filterIndex = 4;
					flagsIndex = 5;
				}
			}
			IIntentReceiver rec = (IIntentReceiver) args[receiverIndex];
			IntentFilter filter = (IntentFilter) args[filterIndex];
			args[flagsIndex] = null;
			// Only applies when the platform requires an exported flag and the last argument is an
			// Integer. For plugins targeting below UPSIDE_DOWN_CAKE, any value without
			// RECEIVER_NOT_EXPORTED becomes 2 (RECEIVER_EXPORTED). Otherwise only 0 becomes 2.
			// Example: old target with flags 0 gives 2, flags 4 stays 4; new target with 0 gives
			// 2, with 4 stays 4.
			if (BuildCompat.isReceiverExportRequired()) {
				if (args.length > 0 && (args[args.length - 1] instanceof Integer)) {//flags =2的时候 RECEIVER_EXPORTED
					if (CRuntime.targetSdkVersion < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
						if (((int) args[args.length - 1] & Context.RECEIVER_NOT_EXPORTED) == 0) {
							args[args.length - 1] = 2;
						}
					} else {
						//不指定值的时候默认是0 RECEIVER_EXPORTED 改成 2
						if ((int) args[args.length - 1] == 0) {
							args[args.length - 1] = 2;
						}
					}
				}
			}
			// Receiver and filter are recorded before the system call. The filter is swapped only
			// when it has actions and CActivityManager returns a replacement, so a filter without
			// actions is sent unchanged.
			if (rec != null) {
				CActivityManager.getInstance().registerReceiver(CRuntime.userId, rec, filter);
				if (filter != null && filter.countActions() > 0) {
					IntentFilter targetFilter = CActivityManager.getInstance().registerDynamicFilter(filter);
					if (targetFilter != null) {
						IntentCompat.fixIntentFilter(targetFilter);
						args[filterIndex] = targetFilter;
					}
				}
			}
			return super.beforeInvoke(receiver, method, args);
		}
	}

	private static class UnregisterReceiver extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// Drops CActivityManager's record of the receiver, then lets the system unregister it
			// too.
			IInterface receiver = (IInterface) args[0];
			CActivityManager.getInstance().unregisterReceiver(receiver);
			return super.beforeInvoke(who, method, args);
		}
	}

	private static class FinishReceiver extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			IBinder receiverToken = (IBinder) args[0];
			// If CActivityManager held a pending result for this token, it consumes it and the
			// system call is skipped with null.
			if (CActivityManager.getInstance().popPendingResult(receiverToken)) {
				return setResult(null);
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	/**
	 * Sends plugin broadcasts through stub or plugin intents, drops blocked ones and clears the
	 * temporary allowlist duration from broadcast options.
	 */
	static class BroadcastIntent extends MethodProxy {
		int intentIndex = 1;
		int resolvedTypeIndex = 2;
		int optionsIndex = 7;
		boolean withFeature = false;
		/**
		 * Position of the options Bundle and the key of the temporary allowlist duration inside
		 * it. Both are chosen once per process by platform level and shared by all instances;
		 * applyAllowlistDuration can later move the index to 12.
		 */
		protected static int allowlistDurationIndex = -1;
		protected static String allowlistDurationKey = "";

		static {
			if (BuildCompat.isTiramisu()) {
				allowlistDurationIndex = 12;
				allowlistDurationKey = "android:broadcast.temporaryAppAllowlistDuration";
			} else if (BuildCompat.isS()) {
				allowlistDurationIndex = 11;
				allowlistDurationKey = "android:broadcast.temporaryAppAllowlistDuration";
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				allowlistDurationIndex = 10;
				allowlistDurationKey = "android:broadcast.temporaryAppWhitelistDuration";
			} else {
				allowlistDurationIndex = 9;
				allowlistDurationKey = "android:broadcast.temporaryAppWhitelistDuration";
			}
		}

		/**
		 * Returns the options Bundle at allowlistDurationIndex, or null when the array is too
		 * short or that slot holds something else.
		 */
		private static Bundle getOptionsBundle(Object[] args) {
			if (args.length > allowlistDurationIndex) {
				Object options = args[allowlistDurationIndex];
				if (options instanceof Bundle) return (Bundle) options;
			}
			return null;
		}

		public BroadcastIntent(boolean withFeature) {
			this.withFeature = withFeature;
		}

		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			if (PlugClient.getInstance().isReady()) {
				Arrays.toString(args);
				return setResult(0);
			}
			// The WithFeature variant inserts a feature argument, so the intent, type and options
			// move one slot.
			if (withFeature) {
				intentIndex = 2;
				resolvedTypeIndex = 3;
				optionsIndex = 8;
			}
			Intent intent = (Intent) args[intentIndex];
			if (CBlockSettings.isBlockedIntentPackage(intent)) {
				return setResult(0);
			}
			if (CBlockSettings.isBlockedAction(intent.getAction())) {
				return setResult(0);
			}
			String resolvedType = (String) args[resolvedTypeIndex];
			if (resolvedType != null) {
				intent.setDataAndType(intent.getData(), resolvedType);
			}
			CStub.redirectFileUri(intent);

			// A String or String[] in this slot is cleared before the call.
			if ((args[optionsIndex] instanceof String) || (args[optionsIndex] instanceof String[])
			) {
				args[optionsIndex] = null;
			}
			// A trailing Integer is set to 0.
			if (args[(args.length - 1)] instanceof Integer) {
				args[(args.length - 1)] = 0;
			}
			if (BadgeProxy.updateBadge(intent)) {
				setResult(0);
				return true;
			}
			// A non-null allowed intent means CActivityManager deals with the broadcast itself, so
			// the system call is skipped and 0 returned.
			Intent allowedIntent = CActivityManager.getInstance().getAllowedIntent(intent);
			if (allowedIntent == null) {
				ComponentName component = intent.getComponent();
				String targetPackage = intent.getPackage();
				// Explicit component in a plugin package: a stub intent replaces it. The package
				// is pinned to the component first when a selector exists. Package-only intents to
				// a plugin become plugin intents.
				if (component != null) {
					if (isPackageVisible(component.getPackageName())) {
						if (intent.getSelector() != null) {
							intent.setPackage(component.getPackageName());
						}
						args[intentIndex] = CStub.createStubIntent(component, intent);
					}
				} else if (targetPackage != null) {
					if (isPackageVisible(targetPackage)) {
						args[intentIndex] = CStub.createPluginIntent(targetPackage, intent);
					}
				} else {
					// Implicit broadcasts that CActivityManager can handle are addressed to the
					// current plugin package; blocked actions are answered with 0 here.
					if (CActivityManager.getInstance().canHandleIntent(intent)) {
						args[intentIndex] = CStub.createPluginIntent(CRuntime.packageName, intent);
					} else if (intent.getAction() != null && CBlockSettings.isBlockedAction(intent.getAction())) {
						setResult(0);
						return true;
					}
				}
				Object obj = args[intentIndex];
				applyAllowlistDuration(args);
				return false;
			}

			setResult(0);
			return true;
		}

		/**
		 * If the options Bundle carries a positive allowlist duration, it is replaced with an
		 * empty basic BroadcastOptions Bundle, so the duration is not passed on. On S and later,
		 * when no Bundle sits at the current index, the shared index is moved to 12 and checked
		 * again. Errors are printed and the args left as they were.
		 */
		protected void applyAllowlistDuration(Object[] args) {
			if (args != null && allowlistDurationIndex != -1 && !TextUtils.isEmpty(allowlistDurationKey)) {
				try {
					Bundle options = getOptionsBundle(args);
					if (options == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						allowlistDurationIndex = 12;
						options = getOptionsBundle(args);
					}
					if (options != null) {
						if (options.getLong(allowlistDurationKey) > 0) {
							Object broadcastOptions = BroadcastOptions.makeBasic.invoke();
							args[allowlistDurationIndex] = BroadcastOptions.toBundle.invoke(broadcastOptions);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) {
			try {
				return super.invokeMethod(who, method, args);
			} catch (Exception e) {
				Object obj = args[intentIndex];
				return 0;
			}
		}
	}

	private static class UnbroadcastIntent extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			Intent intent = (Intent) args[1];
			CStub.redirectFileUri(intent);
			Intent allowedIntent = CActivityManager.getInstance().getAllowedIntent(intent);
			if (args[(args.length - 1)] instanceof Integer) {
				args[(args.length - 1)] = 0;
			}
			if (allowedIntent != null) {
				args[1] = allowedIntent;
			} else {
				ComponentName component = intent.getComponent();
				String targetPackage = intent.getPackage();
				if (component != null) {
					if (isPackageVisible(component.getPackageName())) {
						args[1] = CStub.createStubIntent(component, intent);
					}
				} else if (targetPackage != null) {
					if (isPackageVisible(targetPackage)) {
						args[1] = CStub.createPluginIntent(targetPackage, intent);
					}
				} else {
					if (CActivityManager.getInstance().canHandleIntent(intent)) {
						args[1] = CStub.createPluginIntent(targetPackage, intent);
					}
				}
			}
			return false;
		}
	}

	/**
	 * Answered from CActivityManager.grantUriPermission with the permission, uid and user id; the
	 * system is not consulted.
	 */
	static class CheckPermission extends MethodProxy {//判定主包权限
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			String perm = (String) args[0];
			int uid = (Integer) args[1];
			int userId = (Integer) args[2];
			return setResult(CActivityManager.getInstance().grantUriPermission(CRuntime.userId, perm, uid, userId));
		}
	}

	/**
	 * If the package at position 2 is a plugin package, it is replaced with the host package
	 * before the system call.
	 */
	static class GrantUriPermissionFromOwner extends MethodProxy {//fromOwnerPackage filter
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			int index = 2;
			if (isPackageVisible((String) args[index])) {
				args[index] = getHostPackageName();
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	/**
	 * Same rewrite as above for the package at position 1.
	 */
	static class CheckGrantUriPermission extends MethodProxy {//index filter
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			int index = 1;
			if (isPackageVisible((String) args[index])) {
				args[index] = getHostPackageName();
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	/**
	 * Starts plugin services through a stub service intent after checking that the plugin process
	 * is installed for them. afterInvoke reports the plugin component instead of the stub.
	 */
	static class StartService extends MethodProxy {
		String debugTag = "Service\u8c03\u8bd5 startService()";
		/**
		 * Service matched by the current call, reset at its start. A non-null result is then
		 * replaced with this component.
		 */
		ServiceInfo matchedService;

		@Override
		public Object afterInvoke(Object receiver, Method method, Object[] args, Object result) {
			if ((result != null) && (this.matchedService != null)) {
				return new ComponentName(this.matchedService.packageName, this.matchedService.name);
			}
			return super.afterInvoke(receiver, method, args, result);
		}

		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) {
			try {
				return super.invokeMethod(who, method, args);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// Args are read as caller, intent, resolved type and a Boolean in position 3, which is
			// forced to false when true.
			this.matchedService = null;
			if (PlugClient.getInstance().isReady()) {
				Arrays.toString(args);
				return setResult(null);
			}

			Intent intent = null;

			if (args[1] instanceof Intent) {
				intent = (Intent) args[1];
			}
			String type = null;
			if (args[2] instanceof String) {
				type = (String) args[2];
				if (type != null) {
					intent.setDataAndType(intent.getData(), type);
				}
			}
			Object lastParam = args[3];
			if (lastParam instanceof Boolean) {
				if (((Boolean) lastParam).booleanValue()) {
					args[3] = false;
				}
			}
			CStub.redirectFileUri(intent);
			Context context = CRuntime.context;
			ServiceInfo info = null;
			List list = context.getPackageManager().queryIntentServices(intent, 0);
			// On Tiramisu and later an unmatched query falls back to the explicit component's
			// ServiceInfo.
			if (list == null || list.isEmpty()) {
				if (BuildCompat.isTiramisu()) {
					info = IntentCompat.getServiceInfo(intent.getComponent());
					if (info == null) info = null;
				}
			} else {
				ResolveInfo ri = pickResolveInfo(CRuntime.userId, intent, ServiceInfo.class, list);
				if (ri != null) info = ri.serviceInfo != null ? ri.serviceInfo : null;
			}


			// An unresolved explicit intent for the gms package is answered with null and never
			// sent.
			if (info == null) {
				if ((intent.getComponent() != null) && ("com.google.android.gms".equals(intent.getComponent().getPackageName()))) {
					return setResult(null);
				}
			} else {
				this.matchedService = info;
				// For a plugin service: blocked components and disabled services give null.
				// checkPackageInstall returns a plugin id, and a negative id gives null. A valid
				// id turns the intent into a stub intent and creates the CServiceManager record
				// for the real component before the call goes on.
				if (isPackageVisible(this.matchedService.packageName)) {
					if (CBlockSettings.isBlockedComponentName(intent.getComponent())) {
						return setResult(null);
					}
					if (!this.matchedService.isEnabled()) {
						setResult(null);
						return true;
					}

					int pluginId = CActivityManager.getInstance().checkPackageInstall(
							CRuntime.userId,
							this.matchedService.packageName,
							this.matchedService.processName,
							true, IntentCompat.getServiceLaunchArg(info, intent));
					if (pluginId >= 0) {
						args[1] = CStub.createServiceStubIntent(CRuntime.userId, pluginId, intent, this.matchedService);
					} else {
						setResult(null);
						return true;
					}
					Object modifyObj2 = args[1];
					ComponentName com = intent.getComponent();
					if (com == null) {
						com = new ComponentName(this.matchedService.packageName, this.matchedService.name);
					}
					CServiceManager.getInstance().getOrCreateService(com, true);

					return super.beforeInvoke(who, method, args);
				}
				// A host stub service whose parsed index equals this process's index is answered
				// with null and matchedService cleared. Blocked actions for an outside package get
				// the same answer.
				if (CRuntime.isHostPackage(this.matchedService.packageName)) {
					int stubIndex = CStub.parseServiceStubIndex(this.matchedService.name);
					if (stubIndex == CRuntime.processIndex) {
						this.matchedService = null;
						setResult(null);
						return true;
					}
				} else if (CBlockSettings.isBlockedActionForPackage(this.matchedService.packageName, intent)) {
					this.matchedService = null;
					setResult(null);
					return true;
				}
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	/**
	 * Stopping a plugin service is answered locally: 1 when CActivityManager reports the component
	 * enabled for its process, otherwise 0. Disabled plugin services give 0 and host-package
	 * services -1. Unresolved ones go to the system.
	 */
	static class StopService extends MethodProxy {
		String debugTag = "Service\u8c03\u8bd5 stopService()";

		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			Intent intent = (Intent) args[1];
			String type = (String) args[2];
			if (type != null) {
				intent.setDataAndType(intent.getData(), type);
			}
			CStub.redirectFileUri(intent);
			Context context = CRuntime.context;
			List list = context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DISABLED_COMPONENTS);

			ResolveInfo ri = null;
			if (!(list == null || list.isEmpty())) {
				ri = pickResolveInfo(CRuntime.userId, intent, ServiceInfo.class, list);
			}

			if (ri != null && ri.serviceInfo != null) {
				if (isPackageVisible(ri.serviceInfo.packageName)) {
					if (ri.serviceInfo.isEnabled()) {
						String processName = ri.serviceInfo.processName;
						ServiceInfo targetInfo = ri.serviceInfo;
						ComponentName component = new ComponentName(targetInfo.packageName, targetInfo.name);
						// A startId of -1 is passed, unlike stopServiceToken which passes the real
						// one.
						return setResult(CActivityManager.getInstance().isComponentEnabled(CRuntime.userId, processName, component, -1) ? 1 : 0);
					} else {
						return setResult(0);
					}
				} else if (CRuntime.isHostPackage(ri.serviceInfo.packageName)) {
					return setResult(-1);
				}
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	static class StopServiceToken extends MethodProxy {
		String debugTag = "Service\u8c03\u8bd5 stopServiceToken()";

		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {

			// Only handled when the token is a CService, meaning a stub service; any other token
			// goes to the system unchanged.
			if (args != null && args.length > 2
					&& args[0] instanceof ComponentName
					&& args[1] instanceof CService
					&& args[2] instanceof Integer) {

				ComponentName className = (ComponentName) args[0];
				CService token = (CService) args[1];
				int startId = (Integer) args[2];
				Intent intent = new Intent().setComponent(className);
				List list = CRuntime.context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DISABLED_COMPONENTS);

				ResolveInfo ri = null;
				if (!(list == null || list.isEmpty())) {
					ri = pickResolveInfo(CRuntime.userId, intent, ServiceInfo.class, list);
				}

				if (ri != null && ri.serviceInfo != null) {
					if (isPackageVisible(className.getPackageName())) {
						if (ri.serviceInfo.isEnabled()) {
							// For plugin services the answer comes from CActivityManager using the
							// caller's start id. Disabled ones give false. Host-package services
							// give false while PlugClient is not ready.
							return setResult(CActivityManager.getInstance().isComponentEnabled(CRuntime.userId, ri.serviceInfo.processName, className, startId));
						} else {
							return setResult(false);
						}
					} else if (CRuntime.isHostPackage(ri.serviceInfo.packageName)) {
						if (!PlugClient.getInstance().isReady()) {
							return setResult(false);
						}
					}
				}

			}
			return super.beforeInvoke(who, method, args);
		}
	}

	static class SetServiceForeground extends MethodProxy {
		String debugTag = "Service\u8c03\u8bd5 setServiceForeground ";

		@Override
		public String getMethodName() {
			return "setServiceForeground";
		}

		/**
		 * A notification counts as valid when it has a content view or the rebuild-content-view
		 * extra. From Nougat on, the application-info extra also qualifies.
		 */
		private boolean hasValidNotification(Notification notification) {
			if (notification.contentView == null && !notification.extras.getBoolean("android.rebuild.contentView")) {
				if (!BuildCompat.isNougat() || notification.extras.getParcelable("android.appInfo") == null) {
					return false;
				}
			}
			return true;
		}

		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws
				IllegalAccessException, InvocationTargetException, URISyntaxException {
			Arrays.toString(args);
			ComponentName component = (ComponentName) args[0];
			int id = (Integer) args[2];
			Notification notification = (Notification) args[3];
			if (TextUtils.equals(component.getPackageName(), getHostPackageName())) {
				return super.invokeMethod(who, method, args);
			}
			// Position 4 is an Integer from Nougat on, where 1 means remove, and a Boolean before.
			boolean removeNotify = BuildCompat.isNougat() ? ((Integer) args[4]) == 1 : (Boolean) args[4];
			// A notification is shown only with a non-zero id, a valid notification and a non-zero
			// icon. Example: id 0 gives false whatever the notification.
			boolean showNotify = (id != 0) && (notification != null) && (hasValidNotification(notification)) && (notification.icon != 0);
			if (notification != null) {
				notification = CNotificationManager.fixNotification(CRuntime.userId, component.getPackageName(), id, null, notification, true);
			}
			Notification channelNotification = CNotificationManager.getInstance().prepareChannelNotification(getProcessName(), notification);
			if (channelNotification != null) {
				notification = channelNotification;
			}
			CServiceManager.getInstance().setForeground(component, showNotify, id, notification, removeNotify);
			return null;
		}
	}

	/**
	 * Binds plugin services through stub intents and wrapped connections. It also stops binds that
	 * are blocked or unusable for the gms package, answering 0 without the system.
	 */
	static class BindService extends MethodProxy {

		/**
		 * Set at construction through a virtual call, so the subclass's override already decides
		 * the text.
		 */
		String debugTag = "Service\u8c03\u8bd5 " + (isIsolated() ? "bindIsoService()" : "bindService()");

		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			if (PlugClient.getInstance().isReady()) {
				Arrays.toString(args);
				return setResult(0);
			}
			// Arguments after the Intent are read by offset: resolved type at +1, connection at
			// +2, flags at +3.
			int intentIndex = indexOfArgTypeFrom(args, Intent.class, 0);
			Intent intent = (Intent) args[intentIndex];
			if (TextUtils.equals("com.samsung.android.videolist", CRuntime.packageName)) {
				if (CBlockSettings.isBlockedComponentName(intent.getComponent())) {
					return setResult(0);
				}
			}
			if (TextUtils.equals("com.samsung.android.video", CRuntime.packageName)) {
				if (CBlockSettings.isBlockedComponentName(intent.getComponent())) {
					return setResult(0);
				}
			}
			if (TextUtils.equals("com.google.android.gms.games.internal.connect.service.START", intent.getAction())) {
				return setResult(0);
			}
			if (CBlockSettings.isBlockedIntentPackage(intent)) {
				return setResult(0);
			}

			// The calling-package slot is position 7 for isolated binds and 6 otherwise, and is
			// always set to the host package.
			if (isIsolated()) {
				args[7] = getHostPackageName();
			} else {
				args[6] = getHostPackageName();
			}


			String resolvedType = (String) args[intentIndex + 1];
			if (resolvedType != null) {
				intent.setDataAndType(intent.getData(), resolvedType);
			}
			ServiceInfo info = null;
			CStub.redirectFileUri(intent);
			List list = CRuntime.context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DISABLED_COMPONENTS);
			if (list == null || list.isEmpty()) {
				if (BuildCompat.isTiramisu()) {
					info = IntentCompat.getServiceInfo(intent.getComponent());
					if (info != null) {
						intent.getComponent();
					} else {
						info = null;
					}
				}
			} else {
				ResolveInfo ri = pickResolveInfo(CRuntime.userId, intent, ServiceInfo.class, list);
				if (ri != null) info = ri.serviceInfo;
			}

			// For the gms package, an OAID stub intent replaces the bind when available. Otherwise
			// the service must resolve through CPackageManager, or the call is answered with 0.
			if ((info == null) || (!GmsSupport.isGmsPackage(info.packageName))) {
				//google api
			} else {
				Intent aa = OaidStubService.resolveOaidIntent(info, CRuntime.userId, CRuntime.packageName);
				if (aa != null) {
					args[intentIndex] = aa;
					return false;
				}
				List googleList = CPackageManager.getInstance().queryIntentServices(intent, null, 0);
				if (googleList == null || googleList.size() <= 0) {
					return setResult(0);
				}
				info = ((ResolveInfo) googleList.get(0)).serviceInfo;
			}

			IServiceConnectionProxy IServiceConnection = null;
			// The app's connection is replaced with a CServiceManager proxy tagged with the
			// resolved component, so later unbind and group calls can look it up.
			IServiceConnection connection = (IServiceConnection) args[intentIndex + 2];
			if (connection != null) {
				IServiceConnection = CServiceManager.getInstance().getConnectionProxy(connection);
				if (info != null) {
					IServiceConnection.setComponentName(new ComponentName(info.packageName, info.name));
				}

				args[intentIndex + 2] = IServiceConnection;
			}
			if (info != null) {
				if (CBlockSettings.isBlockedComponent(info)) {
					setResult(0);
					return true;
				}
				if (isPackageVisible(info.packageName)) {
					// For isolated binds to a service flagged FLAG_ISOLATED_PROCESS, position 6 is
					// cleared.
					if (isIsolated()) {
						if ((info.flags & ServiceInfo.FLAG_ISOLATED_PROCESS) != 0) {
							args[6] = null;

							if (IServiceConnection != null) {
								IServiceConnection.setComponentName(new ComponentName(info.packageName, info.name));
							}
						}
					}
					boolean resetFlag = false;
					// The gms safe-browsing start action is sent with the current args, skipping
					// the plugin stub steps.
					if (TextUtils.equals("com.google.android.gms", info.packageName)) {
						if (!TextUtils.equals("com.google.android.gms.ads.identifier.service.START", intent.getAction())) {
							if (TextUtils.equals("com.google.android.gms.safebrowsing.SafeBrowsingService.START", intent.getAction())) {
								resetFlag = true;
								return super.beforeInvoke(who, method, args);
							}
						}
					}
					if (!resetFlag) {
						if (!info.isEnabled()) {
							setResult(0);
							return true;
						}
						int pluginId = CActivityManager.getInstance().checkPackageInstall(
								CRuntime.userId,
								info.packageName,
								info.processName,
								true,
								IntentCompat.getServiceLaunchArg(info, intent));
						// A negative plugin id means the plugin process could not be prepared, so
						// the bind is answered with 0.
						if (pluginId >= 0) {
							args[intentIndex] = CStub.createServiceStubIntent(CRuntime.userId, pluginId, intent, info);
						} else {
							setResult(0);
							return true;
						}
						CActivityManager.getInstance().publishService(IServiceConnection, pluginId, new ComponentName(info.packageName, info.name));
						// Flags are a long for newer method signatures and an int otherwise. Both
						// record a start time for the component and clear bit 31 before the call.
						// Example: 0x80000001 becomes 0x00000001.
						int flagsIndex = intentIndex + 3;
						Object modifyObj = args[flagsIndex];
						if ((modifyObj != null) && ((modifyObj instanceof Long))) {
							long flags = (Long) args[flagsIndex];
							ComponentName com = intent.getComponent();
							if (com == null) {
								com = new ComponentName(info.packageName, info.name);
							}
							CServiceManager.getInstance().putStartTime(com, flags);
							if ((flags & -2147483648L) != 0L) {
								args[flagsIndex] = (flags & 0x7FFFFFFF);
							}
						} else {
							int flags = (Integer) args[flagsIndex];

							ComponentName com = intent.getComponent();
							if (com == null) {
								com = new ComponentName(info.packageName, info.name);
							}
							CServiceManager.getInstance().putStartTime(com, flags);
							if ((flags & 0x80000000) != 0) {
								args[flagsIndex] = (flags & 0x7FFFFFFF);
							}
						}
					}
				} else {
					// A host stub service whose index matches this process is answered with 0
					// (noop), as are actions blocked for an outside package.
					if (CRuntime.isHostPackage(info.packageName)) {
						int stubIndex = CStub.parseServiceStubIndex(info.name);
						if (stubIndex == CRuntime.processIndex) {
							setResult(0);//noop
							return true;
						}
					}
					if (CBlockSettings.isBlockedActionForPackage(info.packageName, intent)) {
						setResult(0);
						return true;
					}
				}
			} else {
				// Unresolved binds aimed at the gms package, by component or by package, are
				// answered with 0.
				if ((intent.getComponent() != null) && ("com.google.android.gms".equals(intent.getComponent().getPackageName()))) {
					return setResult(0);
				}
				if (TextUtils.equals("com.google.android.gms", intent.getPackage())) {
					return setResult(0);
				}
			}
			return super.beforeInvoke(who, method, args);
		}

		/**
		 * Chooses the isolated argument layout; overridden by BindIsolatedService.
		 */
		boolean isIsolated() {
			return false;
		}
	}

	static class BindIsolatedService extends BindService {

		/**
		 * Writes the host package to position 7 before the normal handling runs.
		 */
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws
				IllegalAccessException, InvocationTargetException, URISyntaxException {
			args[7] = getHostPackageName();
			return super.invokeMethod(who, method, args);
		}

		@Override
		public boolean isIsolated() {
			return true;
		}
	}

	static class UnbindService extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			IServiceConnection connection = (IServiceConnection) args[0];
			if (connection != null) {
				IServiceConnection realProxy = CServiceManager.getInstance().removeConnectionProxy(connection);
				if (realProxy instanceof IServiceConnectionProxy) {
					IServiceConnectionProxy proxy = (IServiceConnectionProxy) realProxy;
					ComponentName com = proxy.connectedComponent;
				}
				args[0] = realProxy;
				CActivityManager.getInstance().unbindServiceConnection((IServiceConnection) args[0]);
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	/**
	 * Lets a peek go to the system only after it resolves and passes the block checks, creating
	 * the service record for the component first.
	 */
	static class PeekService extends MethodProxy {
		ServiceInfo matchedService = null;

		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			this.matchedService = null;
			if (PlugClient.getInstance().isReady()) {
				Arrays.toString(args);
				return setResult(null);
			}

			if (args != null) {
				int index = indexOfArgTypeFrom(args, Intent.class, 0);
				Intent intent = (Intent) args[index];
				String type = (String) args[index + 1];
				if (type != null) {
					intent.setDataAndType(intent.getData(), type);
				}
				CStub.redirectFileUri(intent);

				ServiceInfo servivceInfo = null;
				List list = CRuntime.context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DISABLED_COMPONENTS);

				// A null query result is fine here because pickResolveInfo returns null for it.
				ResolveInfo ri = pickResolveInfo(CRuntime.userId, intent, ServiceInfo.class, list);
				if (ri != null) servivceInfo = (ri.serviceInfo != null ? ri.serviceInfo : null);
				if (servivceInfo != null) {
					this.matchedService = servivceInfo;
					// The host self-stub and blocked-action checks only run when the resolved
					// package is not installed in CPackageManager.
					if (!CPackageManager.getInstance().isPackageInstalled(CRuntime.userId, this.matchedService.packageName)) {
						if (CRuntime.isHostPackage(this.matchedService.packageName)
								&& CStub.parseServiceStubIndex(this.matchedService.name) == CRuntime.processIndex) {
							this.matchedService = null;
							return setResult(null);
						}
						if (CBlockSettings.isBlockedActionForPackage(this.matchedService.packageName, intent)) {
							this.matchedService = null;
							return setResult(null);
						}
					}
				}
				// Without an explicit component the matched service supplies one; with neither,
				// the call is answered with null.
				ComponentName com = intent.getComponent();
				if (com == null) {
					if (this.matchedService == null) return setResult(null);
					com = new ComponentName(this.matchedService.packageName, this.matchedService.name);
				}
				CServiceManager.getInstance().getOrCreateService(com, true);
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	static class GetServices extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			int userId = (Integer) args[0];
			List list = CActivityManager.getInstance().getStackList(userId);
			if (list != null) {
				Iterator iterator = list.iterator();
				while (iterator.hasNext()) {
					ActivityManager.RunningServiceInfo ri = (ActivityManager.RunningServiceInfo) iterator.next();
					if ((ri != null) && (CBlockSettings.isBlockedPackage(ri.service.getPackageName()))) {
						iterator.remove();
					}
				}
			}
			return setResult(list);
		}
	}

	private static class UpdateServiceGroup extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// A connection without a registered proxy is answered with null; otherwise the proxy
			// is passed on in its place.
			Object arg = args[0];
			if (arg != null) {
				IServiceConnectionProxy realProxy = CServiceManager.getInstance().getConnectionProxy((IServiceConnection) args[0]);
				if (realProxy == null) {
					return setResult(null);
				}
				args[0] = realProxy;
			}

			return super.beforeInvoke(who, method, args);
		}
	}

	static class GetCallingPackage extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			IBinder binder = (IBinder) args[0];
			CActivityManager.StubActivity stub = CActivityManager.getInstance().getStubActivity(binder);
			if (stub != null) {
				setResult(stub.callerPackageName);
				return true;
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	static class GetCallingActivity extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			IBinder binder = (IBinder) args[0];
			CActivityManager.StubActivity stub = CActivityManager.getInstance().getStubActivity(binder);
			if (stub != null) {
				if (stub.callerPackageName == null || stub.callerActivityName == null) {
					Activity activity = stub.activity;
					if (activity != null && (
							activity.getComponentName()
									.getClassName()
									.equals("com.google.android.gms.accountsettings.ui.SettingsLoaderActivity")
									||
									activity.getComponentName()
											.getClassName()
											.equals("org.microg.gms.accountsettings.ui.LoaderActivity"))) {

						String app = "com.google.android.youtube";
						String activityName = "com.google.android.apps.youtube.app.watchwhile.WatchWhileActivity";
						return setResult(new ComponentName(app, activityName));
					}
				} else {
					android.os.Binder.getCallingUid();
					return setResult(new ComponentName(stub.callerPackageName, stub.callerActivityName));
				}
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	/**
	 * Keeps only app tasks whose base intent parses as a stub, wrapped in IAppTaskProxy. Binder
	 * entries are wrapped back as binders and interface entries as interfaces.
	 */
	public static class GetAppTasks extends ReplaceFirstPkgProxy {
		@Override
		public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
			if (!(result instanceof List)) return result;
			List list = (List) result;
			if (list == null || list.size() == 0) {
				return result;
			}
			List proxy = new ArrayList();
			for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
				Object it = iterator.next();
				boolean isBinder = it instanceof IBinder;
				boolean isInterface = it instanceof IInterface;
				try {
					Object appTask = null;
					if (it instanceof IBinder) {
						appTask = IAppTask.Stub.asInterface.invoke(it);
					} else if (it instanceof IInterface) {
						appTask = (IInterface) it;
					}
					// Each convertible entry is removed from the system's list, whether or not it
					// is kept in proxy, so the fallback return can see a shortened list.
					if (appTask != null) {
						iterator.remove();
					} else {
						continue;
					}
					Object refTaskInfo = Reflect.on(appTask).call("getTaskInfo").get();
					ActivityManager.RecentTaskInfo mTaskInfo = (ActivityManager.RecentTaskInfo) refTaskInfo;
					// Tasks whose base intent has no stub info are left out of the result.
					if (CStub.parseStubInfo(mTaskInfo.baseIntent) == null) continue;
					if (it instanceof IBinder) {
						proxy.add(new IAppTaskProxy((IInterface) appTask).getBinderImpl());
					} else if (it instanceof IInterface) {
						proxy.add(new IAppTaskProxy((IInterface) appTask).getProxyInterface());
					}
				} catch (Exception e) {
				}
			}
			if (TextUtils.equals(Des3Utils.decrypt(""), getProcessName())) {
				return new ArrayList();
			}
			// With no kept tasks the call falls back to the base handling of the original result
			// object.
			if (!proxy.isEmpty()) return proxy;
			return super.afterInvoke(who, method, args, result);
		}
	}

	static class GetTasks extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// Answered with CActivityManager.getServiceList for the user in position 0; the system
			// is not asked.
			int userId = (Integer) args[0];
			return setResult(CActivityManager.getInstance().getServiceList(userId));
		}
	}

	static class GetRecentTasks extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			int userId = (Integer) args[0];
			int flags = (Integer) args[1];

			List list = CActivityManager.getInstance().getRecentTasks(userId, flags);
			// Wrapped in a ParceledListSlice when the hooked method returns one, otherwise
			// returned as a plain List.
			if (ParceledListSliceCompat.returnsParceledListSlice(method)) {
				return setResult(ParceledListSliceJBMR2.ctor.newInstance(list));
			}
			return setResult(list);
		}
	}

	/**
	 * Points provider lookups for plugin authorities at the plugin's stub provider. It redirects
	 * selected system authorities to an empty provider and wraps returned providers in proxies.
	 * beforeInvoke saves the authority and match that afterInvoke needs.
	 */
	static class GetContentProvider extends MethodProxy {
		private String authority;
		/**
		 * True when the authority is one of this framework's stub authorities; afterInvoke then
		 * leaves the result alone.
		 */
		boolean resolved = false;
		private int providerArgIndex;
		private int callingArgIndex = -1;
		private ProviderInfo matchedProvider;

		GetContentProvider(int index1, int index2) {
			providerArgIndex = index1;
			callingArgIndex = index2;
		}

		@Override
		public Object afterInvoke(Object receiver, Method method, Object[] args, Object res) {
			if (!resolved) {

				RefField<IInterface> provider = null;
				RefField<ProviderInfo> info = null;
				if (BuildCompat.isOreo()) {
					provider = ContentProviderHolderOreo.provider;
					info = ContentProviderHolderOreo.info;
				} else {
					provider = IActivityManager.ContentProviderHolder.provider;
					info = IActivityManager.ContentProviderHolder.info;
				}
				IInterface contentProvider = provider != null ? provider.get(res) : null;
				provider.get(res);

				if (this.matchedProvider != null && res != null) {
					if (contentProvider != null) {
						contentProvider = CActivityManager.getInstance().getProviderInterface(CRuntime.userId, this.matchedProvider);
						if (contentProvider != null) {
							contentProvider = ProviderProxyFactory.createPluginProviderProxy(CRuntime.packageName, contentProvider, this.authority);
							provider.set(res, contentProvider);
							info.set(res, this.matchedProvider);
						}
					} else {
						info.set(res, this.matchedProvider);
					}
				} else if (contentProvider != null) {
					contentProvider = ProviderProxyFactory.createProviderProxy(this.authority, contentProvider);
					provider.set(res, contentProvider);
				} else if (TextUtils.equals(this.authority, BadgeProviderProxy.badgeAuthority)) {
					try {
						Object[] newArgs = args;
						args[providerArgIndex] = "com.daldato.cloneapp.badge.stub";
						Object newRes = method.invoke(receiver, newArgs);
						if (newRes != null) {
							res = newRes;
						}
					} catch (Exception e) {
						// keep the original result
					}

				}
			}
			return super.afterInvoke(receiver, method, args, res);
		}

		@Override
		public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
			// Per-call state is reset first so a previous lookup's match cannot be applied to this
			// one.
			resolved = false;
			this.matchedProvider = null;
			this.authority = (String) args[providerArgIndex];
			if (PlugClient.getInstance().isReady()) {
				Arrays.toString(args);
				return setResult(null);
			}

			if (TextUtils.equals(this.authority, CStub.serviceProviderAuthority)
					|| TextUtils.equals(this.authority, CStub.innerProviderProxyAuthority)
					|| TextUtils.equals(this.authority, CStub.emptyProviderProxyAuthority)
					|| TextUtils.equals(this.authority, CStub.fileProviderAuthority)
					|| this.authority.startsWith(CStub.pluginProviderPrefix)) {
				resolved = true;

			} else if (CBlockSettings.isBlockedProvider(this.authority)) {
				return setResult(null);
			} else {//系统包名过滤

				// When this method variant has a calling-package argument, it is replaced with the
				// host package.
				if (callingArgIndex > 0) {
					args[callingArgIndex] = CRuntime.hostPackageName;
				}

				ProviderInfo info = CRuntime.context.getPackageManager().resolveContentProvider(this.authority, PackageManager.MATCH_DISABLED_COMPONENTS);
				if (info == null) {
					return super.beforeInvoke(receiver, method, args);
				} else if (isPackageVisible(info.packageName)) {
					if (!info.isEnabled()) {
						return setResult(null);
					}


					int pluginId = CActivityManager.getInstance().checkPackageInstall(
							CRuntime.userId,
							info.packageName,
							info.processName,
							true,
							IntentCompat.getProviderLaunchArg(info));
					if (pluginId < 0) {
						return setResult(null);
					}

					this.matchedProvider = info;
					args[providerArgIndex] = CStub.getPluginProviderAuthority(pluginId);
				} else if (CRuntime.isHostPackage(info.packageName)) {
					if (TextUtils.equals(this.authority, BadgeProviderProxy.badgeAuthority)) {
						return false;
					}
					return setResult(null);
				} else {
					// These system authorities are redirected to the empty provider proxy
					// authority; other outside authorities pass unchanged.
					if (TextUtils.equals(this.authority, "call_log")) {
						args[providerArgIndex] = CStub.emptyProviderProxyAuthority;
					} else if (TextUtils.equals(this.authority, "sms")) {
						args[providerArgIndex] = CStub.emptyProviderProxyAuthority;
					} else if (TextUtils.equals(this.authority, "mms")) {
						args[providerArgIndex] = CStub.emptyProviderProxyAuthority;
					} else if (TextUtils.equals(this.authority, "mms-sms")) {
						args[providerArgIndex] = CStub.emptyProviderProxyAuthority;
					} else if (TextUtils.equals(this.authority, "mms-setting")) {
						args[providerArgIndex] = CStub.emptyProviderProxyAuthority;
					} else if (TextUtils.equals(this.authority, "sms-recog")) {
						args[providerArgIndex] = CStub.emptyProviderProxyAuthority;
					} else if (TextUtils.equals(this.authority, "calendar")) {
						args[providerArgIndex] = CStub.emptyProviderProxyAuthority;
					}
				}
			}


			return super.beforeInvoke(receiver, method, args);
		}
	}

	/**
	 * Rewrites pending-intent creation so the sender wraps a stub intent made from the last
	 * intent, owned by the package name of CRuntime.context. The flags are made mutable and
	 * cancel-current.
	 */
	static class GetIntentSender extends MethodProxy {
		/**
		 * Caller's package and request code, saved in beforeInvoke for the afterInvoke call to
		 * setActivityOrientation with the new token.
		 */
		private String ownerPackage;
		private int requestCode;
		String debugTag = "Pending_Activity\u8c03\u8bd5 getIntentSender";
		private int requestCodeIndex = 0;
		private int packageIndex = 1;
		private int intentIndex = 5;
		private int resolvedTypesIndex = 6;
		private int flagsIndex = 7;
		private AlarmManager alarmManager;

		GetIntentSender(int requestCodeIndex, int packageIndex, int intentIndex, int resolvedTypesIndex, int flags) {
			this.requestCodeIndex = requestCodeIndex;
			this.packageIndex = packageIndex;
			this.intentIndex = intentIndex;
			this.resolvedTypesIndex = resolvedTypesIndex;
			this.flagsIndex = flags;
		}

		@Override
		public Object afterInvoke(Object receiver, Method method, Object[] args, Object res) {
			if ((res instanceof IInterface) && (ownerPackage != null)) {
				IBinder token = ((IInterface) res).asBinder();
				CActivityManager.getInstance().setActivityOrientation(token, ownerPackage, requestCode);
			}
			return super.afterInvoke(receiver, method, args, res);
		}

		@Override
		public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
			requestCode = (Integer) args[this.requestCodeIndex];
			ownerPackage = (String) args[this.packageIndex];
			Intent[] intents = (Intent[]) args[this.intentIndex];
			String[] resolvedTypes = (String[]) args[this.resolvedTypesIndex];
			int type = (Integer) args[this.flagsIndex];
			Context context = CRuntime.context;
			args[packageIndex] = context.getPackageName();
			// Only the last intent of the array is used; earlier ones are dropped when the stub
			// intent replaces the array.
			if ((intents != null) && (intents.length >= 1)) {
				Intent intent = intents[(intents.length - 1)];
				if ((resolvedTypes != null) && (resolvedTypes.length >= intents.length)) {
					intent.setDataAndType(intent.getData(), resolvedTypes[(intents.length - 1)]);
				}
				// Example: FLAG_UPDATE_CURRENT (0x8000000) alone gives 0xD7FFFFA7 & 0x8000000 = 0,
				// plus 0x10000000 gives 0x10000000. On hosts at R or later FLAG_MUTABLE makes it
				// 0x12000000. FLAG_IMMUTABLE (0x4000000) alone survives the mask, is cleared, then
				// becomes 0x2000000.
				int newType = type;
				newType &= 0xFFFFFFA7;
				if((0x8000000 & type) !=0){
					// FLAG_UPDATE_CURRENT is replaced by FLAG_CANCEL_CURRENT
					newType =0xD7FFFFA7 &type | 0x10000000;
				}

				if ((0x4000000 & newType) !=0){// clear FLAG_IMMUTABLE
					newType &= 0xFBFFFFFF;
				}
				// FLAG_MUTABLE
				if(CRuntime.hostSdkVersion >= Build.VERSION_CODES.R){
					newType |= 0x2000000;
				}
				int userId = -1;
				// The user id is taken from the slot right before the intents when it holds an
				// Integer, otherwise -1.
				if ((args.length > this.intentIndex - 1) && ((args[(this.intentIndex - 1)] instanceof Integer))) {
					userId = (Integer) args[(this.intentIndex - 1)];
				}
				Intent stubIntent = CStub.createPendingIntent(CRuntime.userId, requestCode, intent, ownerPackage, userId);
				if (stubIntent != null) {
					args[this.intentIndex] = new Intent[]{stubIntent};
				}
				args[this.resolvedTypesIndex] = new String[]{null};

				// cancel alarms set with an already existing matching PendingIntent
				if((newType & Intent.FLAG_ACTIVITY_NEW_TASK) !=0 && BuildCompat.isUpsideDownCake()){
					// PendingIntent.FLAG_NO_CREATE
					args[this.flagsIndex] = 536870912;
					Object mRes = null;
					try {
						mRes = method.invoke(receiver, args);
					} catch (Exception e) {
					}
					if (mRes != null) {
						// The sender binder is written to a Parcel and read back as a
						// PendingIntent, since AlarmManager.cancel needs one. The Parcel is
						// recycled in finally even when this throws.
						Parcel parcel = Parcel.obtain();
						try {
							parcel.writeStrongBinder(((IInterface) mRes).asBinder());
							parcel.setDataPosition(0);
							PendingIntent pendingIntent = PendingIntent.CREATOR.createFromParcel(parcel);
							if(alarmManager == null){
								alarmManager = (AlarmManager) CRuntime.context.getSystemService(Context.ALARM_SERVICE);
							}
							if(alarmManager != null){
								alarmManager.cancel(pendingIntent);
							}
						} catch (Exception e) {
							throw e;
						} finally {
							parcel.recycle();
						}
					}

				}
				// The computed flags are written last, replacing the FLAG_NO_CREATE value used for
				// the lookup.
				args[this.flagsIndex] = newType;
			}
			return super.beforeInvoke(receiver, method, args);
		}
	}

	private static class GetPackageProcessState extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			if ((args != null) && (args.length > 0)) {
				int res = -1;
				String targetPackage = (String) args[0];
				List list = CActivityManager.getInstance().getRunningTasks();
				if (list != null) {
					for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
						ActivityManager.RunningAppProcessInfo ri = (ActivityManager.RunningAppProcessInfo) iterator.next();
						if (ri != null) {
							if (ri.pkgList != null) {
								for (String app : ri.pkgList) {
									if (CBlockSettings.isBlockedPackage(app)) {
										iterator.remove();
										break;
									}
								}
							}
						}
					}
					for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
						ActivityManager.RunningAppProcessInfo ri = (ActivityManager.RunningAppProcessInfo) iterator.next();
						for (int i = ri.pkgList.length - 1; i >= 0; i--) {
							if (ri.pkgList[i].equals(targetPackage)) {
								res = ri.importance;

								StringBuilder mStringBuilder = new StringBuilder();
								mStringBuilder.append("getPackageProcessState ");
								mStringBuilder.append(res);
								mStringBuilder.append(",");
								mStringBuilder.append(ri);
								mStringBuilder.append(",");
								mStringBuilder.append(Arrays.toString(ri.pkgList));

								// map the process importance to a process state
								if (res == 1000) {
									res = -1;
								} else if (res == 400) {
									res = 12;
								} else if (res == 300) {
									res = 10;
								} else if (res == 170) {
									res = 9;
								} else if (res == 230) {
									res = 7;
								} else if (res == 200) {
									res = 6;
								} else if (res == 325) {
									res = 5;
								} else if (res == 125) {
									res = 4;
								} else if (res == 100) {
									res = 0;
								}
								break;
							}
						}
					}
				}
				setResult(res);
				return true;
			}
			return false;
		}
	}

	protected static class ShouldUpRecreateTask extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// Stub-activity tokens always get false; other tokens go to the system.
			IBinder token = (IBinder) args[0];
			if (CActivityManager.getInstance().getStubActivity(token) != null) {
				return setResult(Boolean.FALSE);
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	protected static class MoveActivityTaskToBack extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			IBinder binder = (IBinder) args[0];
			if (binder != null) {
				// The window style for the token is updated before the system moves the task back.
				CActivityManager.getInstance().updateWindowStyle(binder, true);
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	private class HandleApplicationCrash extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			Arrays.toString(args);

			return super.beforeInvoke(who, method, args);
		}
	}

	private class GetCurrentUser extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// Only calling user 0 gets a UserInfo, built as id 0, name "user" with the primary
			// flag. Any other user, or missing reflection types, gives null.
			Object userInfo = null;
			if (UserInfo.TYPE != null && UserHandle.TYPE != null) {
				int userId = UserHandle.getCallingUserId.invoke();
				if (userId == 0) {
					userInfo = UserInfo.ctor.newInstance(0, "user", UserInfo.FLAG_PRIMARY.get());
				}
			}
			return setResult(userInfo);
		}
	}

	private class IsUserRunning extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// Reports true only for user 0; a missing or non-Integer argument counts as -1 and
			// gives false.
			int userId = -1;
			if (args.length >= 1 && (args[0] instanceof Integer)) {
				userId = (Integer) args[0];
			}
			return setResult(userId == 0 ? true : false);
		}
	}

	private class GetIntentForIntentSender extends MethodProxy {
		@Override
		public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
			if (result instanceof Intent) {
				CStub.StubIntentSender stubIntent = CStub.parseStubIntentSender((Intent) result, false);
				if (stubIntent != null) {
					return stubIntent.intent;
				}
			}
			return super.afterInvoke(who, method, args, result);
		}
	}

	static class GetPackageForIntentSender extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// Answers with the calling package CActivityManager recorded for the sender's binder,
			// otherwise asks the system.
			IInterface target = (IInterface) args[0];
			if (target != null) {
				String caller = CActivityManager.getInstance().getCallingPackage(target.asBinder());
				if (caller != null) {
					return setResult(caller);
				}
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	static class SetTaskDescription extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// Replaces the description with the plugin's label plus a fixed suffix and the plugin
			// icon, keeping the app's primary color. Any failure keeps the original.
			ActivityManager.TaskDescription td = (ActivityManager.TaskDescription) args[1];
			try {
				StringBuilder mStringBuilder = new StringBuilder();
				mStringBuilder.append("setTaskDescription ");
				mStringBuilder.append(CRuntime.appIcon);
				mStringBuilder.append(",");
				mStringBuilder.append(CRuntime.appLabel);

				String label = CRuntime.appLabel + "(Clone App)";
				args[1] = new ActivityManager.TaskDescription(
						label,
						CRuntime.appIcon,
						td.getPrimaryColor()
				);
			} catch (Throwable e) {
				e.printStackTrace();
			}

			return super.beforeInvoke(who, method, args);
		}
	}

	protected static class NavigateUpTo extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			if (PlugClient.getInstance().isReady()) {
				Arrays.toString(args);
				return setResult(false);
			}

			int intentIndex = indexOfArgTypeFrom(args, Intent.class, 0);
			if (intentIndex < 0 || args.length <= intentIndex) {
				return false;
			}
			Intent targetIntent = (Intent) args[intentIndex];
			if (CStub.isActivityStubIntent(targetIntent)) return false;


			CStub.redirectFileUri(targetIntent);

			// Unlike StartActivity, the intent is resolved as given, with no copy or type merge,
			// and the component is set on the app's own Intent.
			List list = CRuntime.context.getPackageManager().queryIntentActivities(targetIntent, PackageManager.MATCH_DISABLED_COMPONENTS);

			ResolveInfo ri = null;
			if (!(list == null || list.isEmpty())) {
				ri = pickResolveInfo(CRuntime.userId, targetIntent, ActivityInfo.class, list);
			}

			if (ri != null && ri.activityInfo != null) {
				if (isPackageVisible(ri.activityInfo.packageName)) {
					if (!ri.activityInfo.isEnabled()) {
						setResult(false);
						return true;
					}
					IntentCompat.applyResolveInfo(getContext(), targetIntent, ri);
					if (targetIntent.getComponent() == null) {
						targetIntent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
					}
					IBinder token = null;
					int tokenIndex = indexOfArgTypeFrom(args, IBinder.class, 1);
					if (tokenIndex >= 0) token = (IBinder) args[tokenIndex];
					Intent newIntent = CActivityManager.getInstance().startActivity(CRuntime.userId, token, targetIntent, ri.activityInfo, null, -1);

					if (newIntent != null) {
						args[intentIndex] = newIntent;
						return false;
					}
					setResult(true);
					return true;
				} else if (CRuntime.isHostPackage(ri.activityInfo.packageName)) {
					setResult(false);
					return true;
				}
			}


			return false;
		}
	}

	static class GetRunningAppProcesses extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// Processes holding a blocked package are removed. When the current plugin is the gms
			// package and one process remains, its package list is set to the host package alone.
			List list = CActivityManager.getInstance().getRunningTasks();
			if (list != null) {
				for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
					ActivityManager.RunningAppProcessInfo ri = (ActivityManager.RunningAppProcessInfo) iterator.next();
					if (ri != null && ri.pkgList != null) {
						for (String mPkg : ri.pkgList) {
							if (CBlockSettings.isBlockedPackage(mPkg)) {
								iterator.remove();
								break;
							}
						}
					}
				}
				if (GmsSupport.isGmsPackage(CRuntime.packageName) && list.size() == 1) {
					ActivityManager.RunningAppProcessInfo ri = (ActivityManager.RunningAppProcessInfo) list.get(0);
					ri.pkgList = new String[]{CRuntime.hostPackageName};
				}
			}
			setResult(list);
			return true;
		}
	}

	public static class finishActivityAffinity extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// For the listed plugin package the call returns true without reaching the system.
			if ("in.mohalla.sharechat".equals(CRuntime.packageName)) {
				return setResult(true);
			}
			return super.beforeInvoke(who, method, args);
		}
	}

	public static class ClearApplicationUserData extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			String app = (String) args[0];
			int index = BinderProxy.indexOfArgType(args, IPackageDataObserver.TYPE);
			if (index != -1) {
				RefMethod<Void> onRemoveCompleted = IPackageDataObserver.onRemoveCompleted;
				if (onRemoveCompleted != null) {
					onRemoveCompleted.invoke(args[index], app, true);
				}
			}
			return setResult(true);
		}
	}

	public class GetInfoForIntentSender extends MethodProxy {

		@Override
		public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
			if (result != null) {
				try {
					IInterface target = (IInterface) args[0];
					String caller = null;
					if (target != null) {
						caller = CActivityManager.getInstance().getCallingPackage(target.asBinder());
					}
					Reflect reflect = Reflect.on(result);
					reflect.field("mCreatorPackage");
					if (caller == null) {
						caller = CRuntime.packageName;
					}
					reflect.set("mCreatorPackage", caller);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return super.afterInvoke(who, method, args, result);
		}
	}
}
