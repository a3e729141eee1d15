/*
 * Acts as the per-process binder stub through which the engine drives a plugin process, kept as
 * one lazily created singleton. initProcess must run first: it fills the identity fields of
 * CRuntime from its arguments, the host package manager and CPluginManager, renames the process
 * and then installs hooks. Most incoming calls first pass checkInitialized and then delegate to
 * CActivityManager or CServiceManager. onBroadcastReceived, acquireProvider, bindIntent and
 * getPluginList skip that check and delegate even before initialization.
 */
package com.welrovex.chaos.plugin;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CBroadcastPendingResult;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.plugin.hook.HookFactory;
import com.welrovex.chaos.plugin.hook.android.content.CReceiverProxy;
import com.welrovex.chaos.plugin.hook.oem.VivoCompat;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.plugin.ipc.CPluginManager;
import com.welrovex.chaos.plugin.stub.service.CServiceManager;
import com.welrovex.dkplat.PluginAppUtils;
import com.daldato.cloneapp.entity.CPlugApp;
import com.daldato.cloneapp.utils.PicUtils;

import java.util.List;

import ref.android.ddm.DdmHandleAppName;
import ref.com.android.internal.content.ReferrerIntent;
import unnamed.PlugClientBinder;

public class PlugClient extends IPlugClient.Stub {
    /**
     * Becomes true only inside initProcess once its vuid check passes; nothing here sets it back
     * to false.
     */
    boolean initialized = false;
    /**
     * Set only by markReady; no code here clears it.
     */
    private boolean ready;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    static volatile PlugClient instance;

    public static PlugClient getInstance() {
        if (instance == null) {
            synchronized (PlugClient.class) {
                if (instance == null) {
                    instance = new PlugClient();
                }
            }
        }
        return instance;
    }

    /**
     * initProcess can return without doing anything, so the returned client may still be
     * uninitialized and its guarded calls would throw.
     */
    public static PlugClient initAndGet(int master, int major, String hostPkg, String name) {
        PlugClient client = getInstance();
        client.initProcess(master, major, hostPkg, name);
        return client;
    }

    /** The binder the engine knows this process by: the client ProviderStub set the process up with. */
    @Override
    public IBinder asBinder() {
        return PlugClientBinder.getDefault();
    }

    @Override
    public boolean dispatchIntents(IBinder binder, Intent[] intent, Bundle options) {
        // Throws before delegating if initProcess has not completed its setup.
        checkInitialized();
        return CActivityManager.getInstance().startActivitiesInStub(binder, intent, options);
    }

    private void checkInitialized() {
        // Locks the same monitor as initProcess, so a caller arriving during initialization waits
        // until it finishes.
        synchronized (this) {
            if (!initialized) {
                throw new RuntimeException("插件进程未初始化!");
            }
        }
    }

    @Override
    public void onBroadcastReceived(ComponentName component, CBroadcastPendingResult result, Intent intent) {
        // Has no initialization check, so broadcasts are forwarded to CActivityManager even before
        // initProcess has run.
        CActivityManager.getInstance().scheduleBroadcast(component, result, intent);
    }

    public void initProcess(int master, int major, String hostPkg, String name) {
        long startTime = System.currentTimeMillis();

        synchronized (this) {
            // Only the process whose assigned vuid equals major is set up; any other caller
            // returns silently and initialized stays false. A repeat call with a matching major
            // runs the whole setup again.
            if (CRuntime.assignedVuid != major) {
                return;
            }

            initialized = true;
            CRuntime.userId = master;
            CRuntime.vuid = major;
            CRuntime.packageName = hostPkg;
            CRuntime.init();
            // If the host package lookup throws, the exception is swallowed and sharedUserId keeps
            // its previous value.
            try {
                CRuntime.sharedUserId = CRuntime.context.getPackageManager().getPackageInfo(CRuntime.packageName, 0).sharedUserId;
            }catch (Exception e){}
            CRuntime.processName = name;

            CPackageLite currentPack = CPluginManager.getInstance().getPackageInfo(master, hostPkg);
            // pluginName and independent are set only when the plugin manager knows this package
            // for master; otherwise they keep their previous values.
            if (currentPack != null) {
                CRuntime.pluginName = currentPack.name;
                CRuntime.independent = currentPack.independent;
            }

            // Packages sharing the same sharedUserId are appended to CRuntime.sharedPackages,
            // which is never cleared here, so a repeated setup adds them again.
            List<String> sharePkgs = CPluginManager.getInstance().listPlugins(CRuntime.sharedUserId);
            if (sharePkgs.size() > 0){
                CRuntime.sharedPackages.addAll(sharePkgs);
            }


            // A CPlugApp with only userId and packageName filled is enough for PluginAppUtils to
            // look up the clone's icon.
            CPlugApp app = new CPlugApp();
            app.userId = master;
            app.packageName = hostPkg;
            CRuntime.appIcon = PicUtils.toBitmap(PluginAppUtils.loadIcon(CRuntime.context, app));

            // Each reflected handle is null where the platform lacks the hidden method, so each
            // rename is skipped there rather than failing; both use the process name assigned
            // above.
            if(ref.android.os.Process.setArgV0 != null)
                ref.android.os.Process.setArgV0.invoke(CRuntime.processName);
            if(DdmHandleAppName.setAppName != null)
                DdmHandleAppName.setAppName.invoke(CRuntime.processName, 0);

            // Hooks are installed only after every CRuntime identity field above has been
            // assigned.
            HookFactory.getInstance().installHooks();

            VivoCompat.setHuaweiManufacturer();
            long time = System.currentTimeMillis() - startTime;
            int pid = android.os.Process.myPid();
        }

    }

    @Override
    public void linkClient(IPlugClient client, IBinder link) {
        checkInitialized();
        try {
            // Any exception from the service manager is swallowed, so the caller gets no sign of
            // failure.
            CServiceManager.getInstance().requestUnbind(client, link);
        }catch (Exception e){}
    }

    public boolean isInitialized() {
        // Reads the flag without taking the monitor that checkInitialized uses.
        return initialized;
    }

    @Override
    public List getPluginList() {
        // Returns CServiceManager's running-service list and does not check initialization.
        return CServiceManager.getInstance().getRunningServices();
    }

    public boolean isReady() {
        return ready;
    }

    public void killProcess() {
        // Ends the whole process with status 0; nothing after the call runs.
        System.exit(0);
    }

    public int markReady() {
        // Throws if initProcess has not completed its setup; otherwise it sets ready and always
        // returns 0.
        checkInitialized();
        ready = true;
        return 0;
    }

    @Override
    public IBinder acquireProvider(int userId, ProviderInfo info) {
        // Has no initialization check; the provider binder comes straight from CActivityManager.
        return CActivityManager.getInstance().getProviderBinder(userId, info);
    }

    @Override
    public boolean startPlugin(IBinder caller, Intent intent, Bundle option) {
        checkInitialized();
        return CActivityManager.getInstance().startActivityInStub(caller, intent, option);
    }

    @Override
    public void notifyIntent(IBinder token, String referrer, Intent intent) {
        checkInitialized();
        // The reflected ReferrerIntent constructor wraps the intent together with the referrer.
        // newInstance returns an Object, so the cast is required.
        CActivityManager.getInstance().scheduleNewIntent(token, (Intent) ReferrerIntent.ctor.newInstance(intent, referrer));
    }

    @Override
    public void bindIntent(IBinder binder, Intent receiver) {
        try {
            // A binder with no registered receiver proxy is ignored, and any exception is printed
            // instead of reaching the caller.
            CReceiverProxy proxy = CActivityManager.getInstance().getReceiverProxy(binder);
            if (proxy != null) {
                proxy.onReceive(CRuntime.context, receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean checkComponent(ComponentName componentName, int masterUid) {
        checkInitialized();
        // Returns whatever CServiceManager.stopService reports for the component under masterUid.
        return CServiceManager.getInstance().stopService(componentName, masterUid);
    }

    @Override
    public void bindComponent(IPlugClient client, IBinder token, ComponentName componentName) {
        checkInitialized();
        CServiceManager.getInstance().addConnection(componentName, client, token);
    }

    @Override
    public void release() {
        checkInitialized();
        // Despite the method's name, it asks CActivityManager to preload the main application.
        CActivityManager.getInstance().preloadMainApplication();
    }

    @Override
    public void unbindBinder(IBinder binder) {
        checkInitialized();
        CActivityManager.getInstance().finishStubActivity(binder);
    }
}
