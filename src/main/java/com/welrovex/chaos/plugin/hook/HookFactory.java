package com.welrovex.chaos.plugin.hook;

import android.os.Build;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.android.accounts.IAccountManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.IActivityManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.IActivityTaskManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.IAlarmManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.IGameManagerServiceProxy;
import com.welrovex.chaos.plugin.hook.android.app.ILocalManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.INotificationManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.IOplusActivityTaskManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.ISearchManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.IUriGrantsManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.admin.IDevicePolicyManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.backup.IBackupManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.job.IJobSchedulerProxy;
import com.welrovex.chaos.plugin.hook.android.app.role.IRoleManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.slice.ISliceManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.timedetector.ITimeDetectorServiceProxy;
import com.welrovex.chaos.plugin.hook.android.app.timezonedetector.ITimeZoneDetectorServiceProxy;
import com.welrovex.chaos.plugin.hook.android.app.useage.IStorageStatsManagerProxy;
import com.welrovex.chaos.plugin.hook.android.app.useage.IUsageStatsManagerProxy;
import com.welrovex.chaos.plugin.hook.android.bluetooth.IBluetoothManagerProxy;
import com.welrovex.chaos.plugin.hook.android.bluetooth.IBluetoothProxy;
import com.welrovex.chaos.plugin.hook.android.content.IClipboardProxy;
import com.welrovex.chaos.plugin.hook.android.content.IContentServiceProxy;
import com.welrovex.chaos.plugin.hook.android.content.IRestrictionsManagerProxy;
import com.welrovex.chaos.plugin.hook.android.content.pm.ICrossProfileAppsProxy;
import com.welrovex.chaos.plugin.hook.android.content.pm.ILauncherAppsProxy;
import com.welrovex.chaos.plugin.hook.android.content.pm.IPackageManagerProxy;
import com.welrovex.chaos.plugin.hook.android.content.pm.IShortcutServiceProxy;
import com.welrovex.chaos.plugin.hook.android.content.rollback.IRollbackManagerProxy;
import com.welrovex.chaos.plugin.hook.android.credentials.ICredentialManagerProxy;
import com.welrovex.chaos.plugin.hook.android.hardware.ICameraServiceProxy;
import com.welrovex.chaos.plugin.hook.android.hardware.biometrics.IAuthServiceProxy;
import com.welrovex.chaos.plugin.hook.android.hardware.display.IDisplayManagerProxy;
import com.welrovex.chaos.plugin.hook.android.hardware.fingerprint.IFingerprintManagerProxy;
import com.welrovex.chaos.plugin.hook.android.hardware.location.IContextHubServiceProxy;
import com.welrovex.chaos.plugin.hook.android.hardware.usb.IUsbManagerProxy;
import com.welrovex.chaos.plugin.hook.android.location.ILocationManagerProxy;
import com.welrovex.chaos.plugin.hook.android.media.IAudioServiceProxy;
import com.welrovex.chaos.plugin.hook.android.media.IMediaRouterServiceProxy;
import com.welrovex.chaos.plugin.hook.android.media.session.ISessionManagerProxy;
import com.welrovex.chaos.plugin.hook.android.net.IConnectivityManagerProxy;
import com.welrovex.chaos.plugin.hook.android.net.INetworkStatsServiceProxy;
import com.welrovex.chaos.plugin.hook.android.net.ITetheringConnectorProxy;
import com.welrovex.chaos.plugin.hook.android.net.Network.IVpnManagerProxy;
import com.welrovex.chaos.plugin.hook.android.net.nsd.INsdManagerProxy;
import com.welrovex.chaos.plugin.hook.android.net.wifi.IWifiManagerProxy;
import com.welrovex.chaos.plugin.hook.android.os.BuildProxy;
import com.welrovex.chaos.plugin.hook.android.os.IDeviceIdentifiersPolicyServiceProxy;
import com.welrovex.chaos.plugin.hook.android.os.IPowerManagerProxy;
import com.welrovex.chaos.plugin.hook.android.os.IRecoverySystemProxy;
import com.welrovex.chaos.plugin.hook.android.os.ISystemUpdateManagerProxy;
import com.welrovex.chaos.plugin.hook.android.os.IUpdateEngineProxy;
import com.welrovex.chaos.plugin.hook.android.os.IUserManagerProxy;
import com.welrovex.chaos.plugin.hook.android.os.IVibratorServiceProxy;
import com.welrovex.chaos.plugin.hook.android.os.storage.IMountServiceProxy;
import com.welrovex.chaos.plugin.hook.android.os.storage.IStorageManagerProxy;
import com.welrovex.chaos.plugin.hook.android.permission.IPermissionManagerProxy;
import com.welrovex.chaos.plugin.hook.android.safetycenter.ISafetyCenterManagerProxy;
import com.welrovex.chaos.plugin.hook.android.sec.clipboard.IClipboardServiceProxy;
import com.welrovex.chaos.plugin.hook.android.sec.clipboard.IPersistentDataBlockServiceProxy_sec;
import com.welrovex.chaos.plugin.hook.android.service.persistentdata.IPersistentDataBlockServiceProxy;
import com.welrovex.chaos.plugin.hook.android.view.IGraphicsStatsProxy;
import com.welrovex.chaos.plugin.hook.android.view.IWindowManagerProxy;
import com.welrovex.chaos.plugin.hook.android.view.autofill.IAutoFillManagerProxy;
import com.welrovex.chaos.plugin.hook.android.view.inputmethod.IInputMethodManagerProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.app.IAppOpsServiceProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.app.IBatteryStatsProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.appwidget.IAppWidgetServiceProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.os.IDropBoxManagerServiceProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.statusbar.IStatusBarServiceProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telecom.ITelecomServiceProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.IMmsProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.IPhoneSubInfoProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ISmsProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ISubProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ITelephonyProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ITelephonyRegistryProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.widget.ILockSettingsProxy;
import com.welrovex.chaos.plugin.hook.oem.com.android.internal.telephony.IHwTelephonyProxy;
import com.welrovex.chaos.plugin.hook.oem.com.android.internal.telephony.IHwVSimProxy;
import com.welrovex.chaos.plugin.hook.oem.com.android.internal.telephony.IPhoneSubInfo2Proxy;
import com.welrovex.chaos.plugin.hook.oem.com.android.internal.telephony.IPhoneSubInfoMSimProxy;
import com.welrovex.chaos.plugin.hook.oem.com.android.internal.telephony.msim.ITelephonyMSimProxy;
import com.welrovex.chaos.plugin.hook.oem.com.huawei.telephony.IHuaweiTelephonyProxy;
import com.welrovex.chaos.plugin.hook.oem.com.mediatek.common.telephony.ITelephonyExProxy;
import com.welrovex.chaos.plugin.hook.oem.com.yulong.android.internal.telephony.IPhoneModeServiceProxy;
import com.welrovex.chaos.plugin.hook.oem.com.yulong.android.internal.telephony.IPhoneSlotServiceProxy;
import com.welrovex.chaos.plugin.hook.oem.meizu.security.FlymePermissionServiceProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

/**
 * Process-wide singleton that installs the system service hooks; all state is static, so every
 * caller shares the same one-shot install.
 */
public final class HookFactory {

    private static boolean installed = false;
    private static HookFactory instance = new HookFactory();

    public static HookFactory getInstance() {
        return instance;
    }

    // Installs all system service hooks once per process.
    public void installHooks() {
        // The flag is set before any hook is installed, so a second call returns at once even if
        // the first call threw partway through the list below.
        if (installed) return;
        installed = true;

        // Server processes get no hooks at all; only the non-server branch further down ever runs.
        if (CRuntime.isServerProcess()) {
            return;
        }

        if (CRuntime.isServerProcess()) {
            IActivityManagerProxy.installProxy();

            IPackageManagerProxy.install();

            if (BuildCompat.isColorOs() && BuildCompat.isOreoMr1()) {
                // Install the Oplus proxy only when the reflected singleton field resolved to a
                // non-null value, so ColorOS builds without it are skipped.
                if (ref.android.app.OplusActivityTaskManager.IOplusActivityTaskManagerSingleton != null)
                    IOplusActivityTaskManagerProxy.install();
            }

            if (BuildCompat.isQ()) {
                IActivityTaskManagerProxy.install();
            }
        } else {
            // The activity manager proxy goes in first, before the vendor and version-specific
            // task manager proxies and the rest of the services.
            IActivityManagerProxy.installProxy();

            if (BuildCompat.isColorOs() && BuildCompat.isOreoMr1()) {
                if (ref.android.app.OplusActivityTaskManager.IOplusActivityTaskManagerSingleton != null)
                    IOplusActivityTaskManagerProxy.install();
            }
            // From Android 10 the activity task calls are served by IActivityTaskManager rather
            // than IActivityManager, so both must be hooked there.
            if (BuildCompat.isQ()) {
                IActivityTaskManagerProxy.install();
            }
            IPackageManagerProxy.install();
            IAccountManagerProxy.installProxy();
            IContentServiceProxy.install();
            {
                // Telephony group: the base telephony, registry and subscriber info proxies always
                // install, while multi-SIM and vendor variants only register.
                ITelephonyProxy.injectTelephonyStub();
                ITelephonyRegistryProxy.install();
                IPhoneSubInfoProxy.install();
                IPhoneSubInfo2Proxy.register();

                IPhoneSubInfoMSimProxy.register();
                ITelephonyMSimProxy.register();
                ITelephonyExProxy.register();
                // These Huawei telephony services exist only on EMUI ROMs, so they are registered
                // only when the ROM check passes.
                if (BuildCompat.isEmui()) {
                    IHwTelephonyProxy.register();
                    IHuaweiTelephonyProxy.register();
                    IHwVSimProxy.register();
                }
                // Yulong phone mode and slot services are likewise only registered on that ROM.
                if (BuildCompat.isYulong()) {
                    IPhoneModeServiceProxy.register();
                    IPhoneSlotServiceProxy.register();
                }
                ISmsProxy.install();
                if (BuildCompat.isLollipop()) {
                    IMmsProxy.install();
                }
                IDropBoxManagerServiceProxy.install();
                if (BuildCompat.isMarshmallow()) {
                    ISubProxy.install();
                }
            }
            IAlarmManagerProxy.install();
            {
                INotificationManagerProxy.injectService();
            }
            ILocationManagerProxy.replaceService();

            if (BuildCompat.isNougat()) {
                IContextHubServiceProxy.install();
            }
            IWindowManagerProxy.install();
            {
                // Both the standard clipboard proxy and the separate clipboard service proxy are
                // installed, so clipboard calls are covered through either service.
                IClipboardProxy.installClipboardProxy();
                IClipboardServiceProxy.install();
            }
            // API 26 is Android 8.0, where the storage service moved from IMountService to
            // IStorageManager; exactly one of the two proxies is installed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                IStorageManagerProxy.install();
            } else {
                IMountServiceProxy.install();
            }
            IBackupManagerProxy.installHook();
            IPowerManagerProxy.hookPowerService();
            IAppWidgetServiceProxy.install();
            IAudioServiceProxy.install();
            ISearchManagerProxy.installHook();
            IConnectivityManagerProxy.install();
            IInputMethodManagerProxy.injectInputMethodProxy();
            IWifiManagerProxy.hookWifiService();
            IVibratorServiceProxy.install();
            IBluetoothProxy.installProxy();
            IBluetoothManagerProxy.installManagerProxy();
            IUserManagerProxy.hookUserService();
            IDisplayManagerProxy.install();
            IPersistentDataBlockServiceProxy.dumpOriginalInterface();
            IPersistentDataBlockServiceProxy_sec.install();
            IAppOpsServiceProxy.install();
            IMediaRouterServiceProxy.install();
            // From here on each block is gated by a BuildCompat version check, so a proxy installs
            // only when its release check passes; add new services under the matching check.
            if (BuildCompat.isLollipop()) {
                ISessionManagerProxy.install();
                IJobSchedulerProxy.installHook();
                IRestrictionsManagerProxy.install();
                ITelecomServiceProxy.install();
            }
            if (BuildCompat.isLollipopMr1()) {
                IUsageStatsManagerProxy.register();
            }
            if (BuildCompat.isMarshmallow()) {
                IGraphicsStatsProxy.install();
                IFingerprintManagerProxy.install();

                INetworkStatsServiceProxy.install();
            }
            if (BuildCompat.isNougat()) {
                IBatteryStatsProxy.install();
                IShortcutServiceProxy.install();
                IDevicePolicyManagerProxy.installHook();
                IRecoverySystemProxy.install();
                IUpdateEngineProxy.install();
            }
            if (BuildCompat.isOreo()) {
                IAutoFillManagerProxy.install();
                IDeviceIdentifiersPolicyServiceProxy.hookDeviceIdentifiersService();
                IStorageStatsManagerProxy.register();
            }
            if (BuildCompat.isPie()) {
                ISystemUpdateManagerProxy.install();
                ILockSettingsProxy.install();
                ISliceManagerProxy.register();
                ICrossProfileAppsProxy.register();
            }
            if (BuildCompat.isQ()) {
                IUriGrantsManagerProxy.installHook();
                IRoleManagerProxy.register();
                IRollbackManagerProxy.installIfSupported();
            }
            if (BuildCompat.isR()) {
                IPermissionManagerProxy.install();

                ITetheringConnectorProxy.install();
            }
            // The Flyme permission service is registered only when its reflected type resolved to
            // a non-null value.
            if (ref.manufacturer.IFlymePermissionService.TYPE != null) {
                FlymePermissionServiceProxy.register();
            }

            // Build fields are spoofed in every non-server process, whatever the Android version.
            BuildProxy.spoofBuildFields();
            if (BuildCompat.isR()) {
                IVpnManagerProxy.hookVpnService();
            }
            ILauncherAppsProxy.register();

            ILocalManagerProxy.install();

            if (BuildCompat.isS()) {
                IGameManagerServiceProxy.install();
            }
            IAuthServiceProxy.install();
            ISafetyCenterManagerProxy.install();
            ICameraServiceProxy.install();
            IUsbManagerProxy.install();

            ICredentialManagerProxy.install();
            // Time and time zone detector proxies register only when the Tiramisu check passes.
            if (BuildCompat.isTiramisu()) {
                ITimeDetectorServiceProxy.register();
                ITimeZoneDetectorServiceProxy.register();
            }

            IStatusBarServiceProxy.install();
            INsdManagerProxy.hookNsdService();
        }
    }
}
