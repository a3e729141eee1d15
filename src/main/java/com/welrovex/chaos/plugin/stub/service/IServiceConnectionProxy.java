/*
 * Wraps an app's IServiceConnection so that service-connected callbacks are inspected and
 * rewritten before they reach it. onTransact decodes the FIRST_CALL_TRANSACTION parcel and, based
 * on RuntimeFeatures checks and the bytes that remain, picks one of three connected overloads.
 * Every overload follows the same pattern: a host-package component's binder is unwrapped through
 * IServiceProxy into the real component and binder, and other binders are registered with
 * BinderRegistry. The two-argument and four-argument overloads forward through the ConnectionHook
 * and ExtendedConnectionHook invokers, while the three-argument one calls the delegate directly.
 * Sandboxed process service components bypass all of this unless isSandboxedChromeService accepts
 * them against the component stored through setComponentName.
 */
package com.welrovex.chaos.plugin.stub.service;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.welrovex.chaos.host.IServiceProxy;
import com.welrovex.chaos.os.CRuntime;

import java.util.HashSet;

import unnamed.BinderRegistry;
import unnamed.ConnectionHook;
import unnamed.ExtendedConnectionHook;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import unnamed.RuntimeFeatures;
import unnamed.ServiceProxyFactory;

public class IServiceConnectionProxy extends IServiceConnection.Stub {

    static {
        HashSet<String> browserPackages = new HashSet<>();
        browserPackages.add("com.android.chrome");
        browserPackages.add("com.microsoft.bing");
    }

    /**
     * Every callback ends up here, with the unwrapped component and binder whenever unwrapping
     * succeeded.
     */
    public final IServiceConnection delegate;
    /**
     * Passed as the source to isSandboxedChromeService, and null until setComponentName is called;
     * while it is null, that check fails.
     */
    public ComponentName connectedComponent;
    public String stubProcessName;

    public IServiceConnectionProxy(int userId, IServiceConnection connection) {
        delegate = connection;
    }

    /**
     * True only when three things hold: the target's string names the sandboxed process service,
     * the package named in the check is installed for CRuntime.currentUser, and source belongs to
     * that same package. A null source gives false.
     */
    public static boolean isSandboxedChromeService(ComponentName target, ComponentName source) {
        if (target.toString().contains("org.chromium.content.app.SandboxedProcessService") && CPackageManager.getInstance().isInstalled(CRuntime.currentUser, "com.android.chrome")) {
            return source != null && TextUtils.equals("com.android.chrome", source.getPackageName());
        }
        return false;
    }

    public void connected(ComponentName component, IBinder service) throws RemoteException {
        // A null binder or component is forwarded unchanged, and nothing is registered.
        if (service == null || component == null) {
            ConnectionHook.connected.invoke(delegate, component, service);
            return;
        }
        String packageName = component.toString();
        // Non-sandboxed components always enter this block. A sandboxed one enters only if
        // isSandboxedChromeService approves it; otherwise it is forwarded untouched and never
        // registered.
        if (!packageName.contains("org.chromium.content.app.SandboxedProcessService") || isSandboxedChromeService(component, connectedComponent)) {
            String pkg = component.getPackageName();
            if (CRuntime.hostPackageName.equals(pkg)) {
                // Unwrap the host-side proxy to reach the real component and binder. A binder that
                // is no such proxy (a host service of its own) is passed on with its component.
                IServiceProxy proxy = ServiceProxyFactory.asInterface(service);
                // If getComponent throws, both originals survive. If getIntf throws, the component
                // is still the original, because the assignments come after both calls.
                try {
                    ComponentName realComponent = proxy.getComponent();
                    service = proxy.getIntf();
                    component = realComponent;
                    // Registration needs both unwrapped values. A null result from the proxy is
                    // still forwarded as is, so the delegate can receive a null component or
                    // binder.
                    if (component != null && service != null) {
                        BinderRegistry.getInstance().register(service);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Binders from other packages are registered exactly as received.
                BinderRegistry.getInstance().register(service);
            }
        }
        // The delegate gets the rewritten pair when unwrapping succeeded, and the original pair
        // otherwise.
        ConnectionHook.connected.invoke(delegate, component, service);
    }

    /**
     * Same filtering and unwrapping as the two-argument form. The dead binder and dupClient are
     * passed on unchanged.
     */
    public void connected(ComponentName component, IBinder service, IBinder dead, boolean dupClient) throws RemoteException {
        if (service == null || component == null) {
            ExtendedConnectionHook.connected.invoke(delegate, component, service, dead, dupClient);
            return;
        }
        String packageName = component.toString();
        if (!packageName.contains("org.chromium.content.app.SandboxedProcessService") || isSandboxedChromeService(component, connectedComponent)) {
            String pkg = component.getPackageName();
            if (CRuntime.hostPackageName.equals(pkg)) {
                IServiceProxy proxy = ServiceProxyFactory.asInterface(service);
                try {
                    ComponentName realComponent = proxy.getComponent();
                    service = proxy.getIntf();
                    component = realComponent;
                    if (component != null && service != null) {
                        BinderRegistry.getInstance().register(service);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                BinderRegistry.getInstance().register(service);
            }
        }
        ExtendedConnectionHook.connected.invoke(delegate, component, service, dead, dupClient);
    }

    @Override
    public void connected(ComponentName component, IBinder service, boolean dead) throws RemoteException {
        if (service == null || component == null) {
            delegate.connected(component, service, dead);
            return;
        }
        String packageName = component.toString();
        if (!packageName.contains("org.chromium.content.app.SandboxedProcessService") || isSandboxedChromeService(component, connectedComponent)) {
            String pkg = component.getPackageName();
            if (CRuntime.hostPackageName.equals(pkg)) {
                IServiceProxy proxy = ServiceProxyFactory.asInterface(service);
                try {
                    ComponentName realComponent = proxy.getComponent();
                    service = proxy.getIntf();
                    component = realComponent;
                    if (component != null && service != null) {
                        BinderRegistry.getInstance().register(service);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                BinderRegistry.getInstance().register(service);
            }
        }
        delegate.connected(component, service, dead);
    }

    public ComponentName getComponentName() {
        return connectedComponent;
    }

    public String getStubProcessName() {
        return stubProcessName;
    }

    @Override
    public boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Only the first transaction code is decoded here; every other code falls through to the
        // generated Stub.
        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            // enforceInterface throws if the parcel's interface token does not match.
            in.enforceInterface("android.app.IServiceConnection");
            // The component is written as a presence int followed by the parcel body, so a zero
            // int means null.
            ComponentName component = in.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(in) : null;
            IBinder service = in.readStrongBinder();
            // The arguments are read in a set order. Without the dead-flag feature, the
            // two-argument form is used. With the extra-binder feature and a hook present, a
            // binder and an int are read next. Otherwise a dead flag is read if at least 4 bytes
            // remain. For example, with the dead flag supported, no hook and 4 bytes left, the
            // three-argument overload runs.
            if (!RuntimeFeatures.passesDeadFlag()) {
                connected(component, service);
                return true;
            }
            if (RuntimeFeatures.passesExtraBinder() && ExtendedConnectionHook.connected != null) {
                IBinder dead = in.readStrongBinder();
                boolean dup = in.readInt() != 0;
                connected(component, service, dead, dup);
                return true;
            }
            if (in.dataAvail() >= 4) {
                boolean dead = in.readInt() != 0;
                this.connected(component, service, dead);
                return true;
            }
            connected(component, service);
            return true;
        }
        return super.onTransact(code, in, out, flags);
    }

    /**
     * Must be set before a sandboxed service connects, or isSandboxedChromeService rejects it.
     */
    public void setComponentName(ComponentName component) {
        connectedComponent = component;
    }

    /**
     * Only stored here for getStubProcessName; nothing else in this class reads it.
     */
    public void setStubProcessName(String name) {
        stubProcessName = name;
    }
}
