/*
 * Wraps the cross-profile apps binder service, found through ICrossProfileApps.Stub.asInterface
 * under Context.CROSS_PROFILE_APPS_SERVICE. The start calls are mapped to ResultProxy(null) and
 * the package-carrying queries to ReplacePosPkgProxy(0).
 */
package com.welrovex.chaos.plugin.hook.android.content.pm;

import android.content.Context;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import ref.android.content.pm.ICrossProfileApps;

@RequiresApi
public class ICrossProfileAppsProxy extends BinderProxy {


    public ICrossProfileAppsProxy() {
        super(ICrossProfileApps.Stub.asInterface, Context.CROSS_PROFILE_APPS_SERVICE);
    }

    /**
     * The instance is not stored; register does no work beyond running the constructor.
     */
    public static void register() {
        new ICrossProfileAppsProxy();
    }

    @Override
    public String getServiceName() {
        return Context.CROSS_PROFILE_APPS_SERVICE;
    }

    @Override
    public void addMethodProxies() {

        putMethodProxy("startActivityAsUser", new ResultProxy(null));

        putMethodProxy("getTargetUserProfiles", new ReplacePosPkgProxy(0));


        // The three newer methods are registered only when BuildCompat.isR() holds; otherwise just
        // the first two entries are added.
        if (BuildCompat.isR()) {
            putMethodProxy("startActivityAsUserByIntent", new ResultProxy(null));
            putMethodProxy("canInteractAcrossProfiles", new ReplacePosPkgProxy(0));
            putMethodProxy("canRequestInteractAcrossProfiles", new ReplacePosPkgProxy(0));
        }
    }

}
