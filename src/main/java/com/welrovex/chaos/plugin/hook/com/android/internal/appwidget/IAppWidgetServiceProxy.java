/*
 * Routes app-widget service calls through a proxy that rewrites the caller package argument of
 * host-scoped methods and answers a few provider and id queries locally. install() must run before
 * the proxy takes effect. addMethodProxies adds more methods as the platform version rises, with
 * most of them taking their package at argument 0.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.appwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.IInterface;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import ref.android.appwidget.AppWidgetHost;
import ref.android.appwidget.AppWidgetManager;
import ref.com.android.internal.appwidget.IAppWidgetService;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class IAppWidgetServiceProxy extends BinderProxy {
    public IAppWidgetServiceProxy() {
        super(IAppWidgetService.Stub.asInterface, "appwidget");
    }

    /**
     * Two holders are patched. AppWidgetHost.sService is a single static field set with one value,
     * while AppWidgetManager.mService belongs to the manager returned by CRuntime.context. Each
     * holder is skipped when its reflected field is missing, and both are skipped when no proxy
     * interface exists.
     */
    public static void install() {
        IAppWidgetServiceProxy wifiManagerService = new IAppWidgetServiceProxy();
        IInterface appWidgetService = wifiManagerService.getProxyInterface();
        if (appWidgetService != null) {
            if (AppWidgetHost.sService != null) {
                AppWidgetHost.sService.set(appWidgetService);
            }
            if (AppWidgetManager.mService != null) {
                AppWidgetManager.mService.set(CRuntime.context.getSystemService(Context.APPWIDGET_SERVICE),
                        appWidgetService);
            }
        }
    }

    @Override
    public String getServiceName() {
        return Context.APPWIDGET_SERVICE;
    }

    @Override
    public void addMethodProxies() {
        // startListening is the only method registered here whose package sits at argument 1
        // rather than 0.
        putMethodProxy("startListening", new ReplacePosPkgProxy(1));
        // Provider-update calls are answered with null and never reach the service.
        putMethodProxy("updateAppWidgetProvider", new ResultProxy(null));
        putMethodProxy("updateAppWidgetProviderInfo", new ResultProxy(null));
        putMethodProxy("setBindAppWidgetPermission", new ReplacePosPkgProxy(0));
        // From Lollipop on, most host and widget calls have their package at argument 0 rewritten
        // before forwarding.
        if (BuildCompat.isLollipop()) {
            putMethodProxy("stopListening", new ReplacePosPkgProxy(0));
            putMethodProxy("allocateAppWidgetId", new ReplacePosPkgProxy(0));
            putMethodProxy("deleteAppWidgetId", new ReplacePosPkgProxy(0));
            putMethodProxy("deleteHost", new ReplacePosPkgProxy(0));
            putMethodProxy("getAppWidgetViews", new ReplacePosPkgProxy(0));
            putMethodProxy("getAppWidgetIdsForHost", new ReplacePosPkgProxy(0));
            putMethodProxy("createAppWidgetConfigIntentSender", new ReplacePosPkgProxy(0));
            putMethodProxy("updateAppWidgetIds", new ReplacePosPkgProxy(0));
            putMethodProxy("updateAppWidgetOptions", new ReplacePosPkgProxy(0));
            putMethodProxy("getAppWidgetOptions", new ReplacePosPkgProxy(0));
            putMethodProxy("partiallyUpdateAppWidgetIds", new ReplacePosPkgProxy(0));
            putMethodProxy("notifyAppWidgetViewDataChanged", new ReplacePosPkgProxy(0));
            putMethodProxy("getAppWidgetInfo", new ReplacePosPkgProxy(0));
            putMethodProxy("hasBindAppWidgetPermission", new ReplacePosPkgProxy(0));
            putMethodProxy("bindAppWidgetId", new ReplacePosPkgProxy(0));
            putMethodProxy("bindRemoteViewsService", new ReplacePosPkgProxy(0));
            putMethodProxy("unbindRemoteViewsService", new ReplacePosPkgProxy(0));
            // getAppWidgetIds is answered with an empty array instead of querying the service, so
            // callers see no widget ids.
            putMethodProxy("getAppWidgetIds", new ResultProxy(new int[0]));
        }
        // Methods first present on Nougat, Oreo and R are registered only on those versions or
        // later, following the same argument-0 rule.
        if (BuildCompat.isNougat()) {
            putMethodProxy("isBoundWidgetPackage", new ReplacePosPkgProxy(0));
        }
        if (BuildCompat.isOreo()) {
            putMethodProxy("requestPinAppWidget", new ReplacePosPkgProxy(0));
        }
        if (BuildCompat.isR()) {
            putMethodProxy("noteAppWidgetTapped", new ReplacePosPkgProxy(0));
        }
    }
}
