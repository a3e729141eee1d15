/*
 * Wraps the "graphicsstats" binder service in a BinderProxy and hands two of its calls,
 * requestBufferForProcess and requestRenderEngineFor, to ReplaceFirstPkgProxy handlers. install
 * keeps no reference to the new instance, so any setup it needs happens in the BinderProxy
 * constructor.
 */
package com.welrovex.chaos.plugin.hook.android.view;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;

import ref.android.view.IGraphicsStats;

/**
 * android.view.IGraphicsStats
 */
@RequiresApi
public class IGraphicsStatsProxy extends BinderProxy {
    public static String serviceName = "graphicsstats";

    public IGraphicsStatsProxy() {
        // Passes the Stub.asInterface reference rather than a live interface, unlike the window
        // proxy, which looks up the binder itself.
        super(IGraphicsStats.Stub.asInterface, serviceName);
    }

    public static void install() {
        new IGraphicsStatsProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }


    @Override
    public void addMethodProxies() {

        putMethodProxy("requestBufferForProcess", new ReplaceFirstPkgProxy());
        putMethodProxy("requestRenderEngineFor", new ReplaceFirstPkgProxy());
    }
}
