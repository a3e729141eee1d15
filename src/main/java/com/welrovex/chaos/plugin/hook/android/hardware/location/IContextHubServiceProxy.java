/*
 * Replaces the context hub service's binder calls with fixed local answers, so none of the four
 * registered methods reaches the system service. The service name is chosen once, at class load,
 * from the SDK level. install builds the proxy through BinderProxy's constructor.
 */
package com.welrovex.chaos.plugin.hook.android.hardware.location;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.util.Collections;

import ref.android.hardware.location.IContextHubService;

@RequiresApi
public class IContextHubServiceProxy extends BinderProxy {

    /**
     * Resolved once when the class loads: "contexthub" on Oreo and newer, "contexthub_service"
     * before that.
     */
    public static final String serviceName = BuildCompat.isOreo() ? "contexthub" : "contexthub_service";

    public IContextHubServiceProxy() {
        super(IContextHubService.Stub.asInterface, serviceName);
    }

    public static void install() {
        new IContextHubServiceProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // Answered locally instead of being forwarded to the system service
        putMethodProxy("registerCallback", new ResultProxy(0));

        // Empty array and empty list results let callers that iterate the hubs find nothing rather
        // than meet a null. getContextHubInfo is the exception and answers null.
        putMethodProxy("getContextHubHandles", new ResultProxy(new int[0]));
        putMethodProxy("getContextHubInfo", new ResultProxy(null));
        putMethodProxy("getContextHubs", new ResultProxy(Collections.emptyList()));
    }
}
