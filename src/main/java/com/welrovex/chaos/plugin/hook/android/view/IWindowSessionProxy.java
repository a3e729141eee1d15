/*
 * Wraps one window session interface and rewrites the WindowManager.LayoutParams of the calls that
 * add or relayout windows before they go on. One shared handler class covers all of these calls;
 * relayoutForTranslate and addToDisplayAsUser are hooked only when BuildCompat reports support for
 * them. The handler finds the first LayoutParams argument and lets VivoCompat.clearPrivateFlags
 * supply a replacement. It then sets the package name and maps overlay-style window types to
 * TYPE_APPLICATION_OVERLAY, or ends the call early when overlays are not allowed.
 */
package com.welrovex.chaos.plugin.hook.android.view;

import android.os.IInterface;
import android.provider.Settings;
import android.view.WindowManager;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.oem.VivoCompat;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

import ref.android.view.WindowManagerGlobal;

public class IWindowSessionProxy extends BinderProxy {
    public IWindowSessionProxy(IInterface base) {
        super(base, "IWindowSession");
    }

    @Override
    public String getServiceName() {
        return "IWindowSession";
    }

    @Override
    public boolean isVerbose() {
        return true;
    }

    @Override
    public boolean shouldCacheService() {
        // Each instance wraps the single session object passed to its constructor, not a named
        // system service, so it is not cached.
        return false;
    }

    @Override
    public void addMethodProxies() {


        putMethodProxy("add", new fixLayoutParamsProxy());
        putMethodProxy("addToDisplay", new fixLayoutParamsProxy());
        putMethodProxy("addWithoutInputChannel", new fixLayoutParamsProxy());
        putMethodProxy("addToDisplayWithoutInputChannel", new fixLayoutParamsProxy());
        putMethodProxy("relayout", new fixLayoutParamsProxy());
        if (BuildCompat.hasRelayoutForTranslate()) {
            putMethodProxy("relayoutForTranslate", new fixLayoutParamsProxy());
        }

        if (BuildCompat.isR()) {
            putMethodProxy("addToDisplayAsUser", new fixLayoutParamsProxy());
        }
    }

    private static class fixLayoutParamsProxy extends MethodProxy {

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            // Searches from index 0 for the first argument of LayoutParams type. A result of -1
            // means there is none, and the call is forwarded unchanged.
            int layoutParamsIdx = BinderProxy.indexOfArgTypeFrom(args, WindowManager.LayoutParams.class, 0);
            if (layoutParamsIdx != -1) {
                WindowManager.LayoutParams paramsTmp = (WindowManager.LayoutParams) args[layoutParamsIdx];
                // A null result keeps the caller's object. Otherwise the edits below go to the
                // returned object instead of args[layoutParamsIdx].
                WindowManager.LayoutParams newLayoutParams = VivoCompat.clearPrivateFlags(paramsTmp);
                if (newLayoutParams != null) {
                    paramsTmp = newLayoutParams;
                }
                // The package name is set to getHostPackageName() before the type check, for every
                // window type.
                paramsTmp.packageName = getHostPackageName();

                // Overlay-like window types are shown as application overlays, or refused without overlay permission
                int type = paramsTmp.type;
                switch (type) {
                    case WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY:
                    case WindowManager.LayoutParams.TYPE_SYSTEM_ALERT:
                    case WindowManager.LayoutParams.TYPE_SYSTEM_ERROR:
                    case WindowManager.LayoutParams.TYPE_PRIORITY_PHONE:
                    case WindowManager.LayoutParams.TYPE_PHONE:
                    case WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY:
                        // From Marshmallow on, if overlay permission is missing, the handler
                        // returns setResult with WindowManagerGlobal.ADD_STARTING_NOT_NEEDED.
                        // Before Marshmallow, the type is rewritten without any check.
                        if (BuildCompat.isMarshmallow() && !Settings.canDrawOverlays(CRuntime.context)) {
                            return setResult(WindowManagerGlobal.ADD_STARTING_NOT_NEEDED.get());
                        }
                        // Example: a TYPE_PHONE window with permission granted is added as
                        // TYPE_APPLICATION_OVERLAY, while ordinary application windows keep their
                        // type.
                        paramsTmp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        break;
                }
            }

            // Reached by every call not refused above, with the LayoutParams possibly changed in
            // place.
            return super.beforeInvoke(who, method, args);
        }
    }
}
