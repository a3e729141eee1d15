/*
 * Hooks the "semclipboard" service with the same method interceptors that IClipboardProxy
 * registers for the standard clipboard. The proxy is always constructed. Only on Oreo and later is
 * its interface written into the manager returned by getSystemService("semclipboard"). That write
 * goes to the mService instance field when the reflected field exists, and to the static
 * ClipboardManager.sService otherwise.
 */
package com.welrovex.chaos.plugin.hook.android.sec.clipboard;

import android.os.IInterface;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.android.content.IClipboardProxy;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import ref.RefField;
import ref.RefStaticField;
import ref.android.content.ClipboardManager;
import ref.android.content.ClipboardManagerOreo;
import ref.android.sec.clipboard.IClipboardService;

/**
 * getSystemService("semclipboard") --> ClipboardManagerOreo.mService, or ClipboardManager.sService
 */
public class IClipboardServiceProxy extends BinderProxy {
    static String serviceName = "semclipboard";

    public IClipboardServiceProxy() {
        super(IClipboardService.Stub.asInterface, serviceName);
    }

    public static void install() {
        IClipboardServiceProxy proxy = new IClipboardServiceProxy();

        // The early returns below leave the proxy constructed but stored in no field. They fire
        // when the proxy interface is null or the system-service lookup returns null.
        if (BuildCompat.isOreo()) {
            if (proxy.getProxyInterface() == null) {
                return;
            }
            Object clipboard = CRuntime.context.getSystemService("semclipboard");
            if (clipboard == null) {
                return;
            }
            RefField<IInterface> mService = ClipboardManagerOreo.mService;
            if (mService != null) {
                mService.set(clipboard, proxy.getProxyInterface());
            } else {
                // Used only when the reflected mService field is absent. The static field is set
                // without reference to the clipboard instance.
                RefStaticField<IInterface> sService = ClipboardManager.sService;
                if (sService != null) {
                    sService.set(proxy.getProxyInterface());
                }
            }
        }
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        IClipboardProxy.registerMethodProxies(this);
    }
}
