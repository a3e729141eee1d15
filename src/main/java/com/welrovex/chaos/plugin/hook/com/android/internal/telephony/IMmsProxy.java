/*
 * Hooks the "imms" service. Three send and download calls use ReplacePosPkgProxy with position 1,
 * and the nine import, delete, update, archive, draft and auto-persist calls use
 * ReplaceFirstPkgProxy.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "imms" service.
 */
public class IMmsProxy extends BinderProxy {

    static String serviceName = "imms";

    public IMmsProxy() {
        super(ServiceInterface.get("com.android.internal.telephony.IMms$Stub", serviceName), serviceName);
    }

    public static void install() {
        new IMmsProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // These entries take an explicit position instead of ReplaceFirstPkgProxy's first-String
        // scan.
        putMethodProxy("sendMessage", new ReplacePosPkgProxy(1));
        putMethodProxy("downloadMessage", new ReplacePosPkgProxy(1));
        // ReplaceFirstPkgProxy turns a negative indexOfArg result into 0, so replacePkgArg is
        // still called with index 0 when a call has no String argument.
        putMethodProxy("importTextMessage", new ReplaceFirstPkgProxy());
        putMethodProxy("importMultimediaMessage", new ReplaceFirstPkgProxy());
        putMethodProxy("deleteStoredMessage", new ReplaceFirstPkgProxy());
        putMethodProxy("deleteStoredConversation", new ReplaceFirstPkgProxy());
        putMethodProxy("updateStoredMessageStatus", new ReplaceFirstPkgProxy());
        putMethodProxy("archiveStoredConversation", new ReplaceFirstPkgProxy());
        putMethodProxy("addTextMessageDraft", new ReplaceFirstPkgProxy());
        putMethodProxy("addMultimediaMessageDraft", new ReplaceFirstPkgProxy());
        putMethodProxy("sendStoredMessage", new ReplacePosPkgProxy(1));
        putMethodProxy("setAutoPersisting", new ReplaceFirstPkgProxy());
    }
}
