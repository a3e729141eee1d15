/*
 * Maps method names of the content service to handler objects that the ServiceProxyHook base class
 * dispatches to. getServiceName supplies the key "content", and registerMethods fills the
 * name-to-handler table through addMethod, so registerMethods must run before any call can be
 * routed. Most entries use either a HookInvocationHandler or a SystemServiceHook built with a byte
 * code. getCache and putCache instead share the CacheHookHandler type.
 */
package unnamed;

public final class ContentServiceHook extends ServiceProxyHook {
    /**
     * Passes the context and the host service name straight to ServiceProxyHook; all of the hook's
     * setup comes from the base class and registerMethods.
     */
    public ContentServiceHook(HookContext hookContext, String hostServiceName) {
        super(hookContext, hostServiceName);
    }

    @Override
    public final String getServiceName() {
        // Fixed key under which the base class identifies the proxied service.
        return "content";
    }

    @Override
    public final void registerMethods() {
        // Each entry pairs one method name with its own handler instance; the handler's class and
        // byte code decide how that call is treated.
        super.addMethod("unregisterContentObserver", new SystemServiceHook((byte) 7));
        super.addMethod("registerContentObserver", new HookInvocationHandler((byte) 29));
        super.addMethod("getSyncAutomatically", new HookInvocationHandler((byte) 25));
        // The AsUser form gets the same code as its plain form, here 25, so both names are handled
        // the same way; the other AsUser pairs below follow this rule.
        super.addMethod("getSyncAutomaticallyAsUser", new HookInvocationHandler((byte) 25));
        super.addMethod("setSyncAutomatically", new SystemServiceHook((byte) 5));
        super.addMethod("setSyncAutomaticallyAsUser", new SystemServiceHook((byte) 5));
        super.addMethod("getPeriodicSyncs", new HookInvocationHandler((byte) 23));
        super.addMethod("addPeriodicSync", new HookInvocationHandler((byte) 16));
        super.addMethod("removePeriodicSync", new SystemServiceHook((byte) 0));
        super.addMethod("getIsSyncable", new HookInvocationHandler((byte) 21));
        super.addMethod("getIsSyncableAsUser", new HookInvocationHandler((byte) 21));
        super.addMethod("setIsSyncable", new SystemServiceHook((byte) 3));
        super.addMethod("isSyncActive", new HookInvocationHandler((byte) 26));
        super.addMethod("getCurrentSyncs", new HookInvocationHandler((byte) 20));
        super.addMethod("getCurrentSyncsAsUser", new HookInvocationHandler((byte) 20));
        super.addMethod("isSyncPending", new HookInvocationHandler((byte) 27));
        super.addMethod("isSyncPendingAsUser", new HookInvocationHandler((byte) 27));
        super.addMethod("addStatusChangeListener", new HookInvocationHandler((byte) 17));
        super.addMethod("removeStatusChangeListener", new SystemServiceHook((byte) 1));
        super.addMethod("setMasterSyncAutomatically", new SystemServiceHook((byte) 4));
        super.addMethod("setMasterSyncAutomaticallyAsUser", new SystemServiceHook((byte) 4));
        super.addMethod("getMasterSyncAutomatically", new HookInvocationHandler((byte) 22));
        super.addMethod("getMasterSyncAutomaticallyAsUser", new HookInvocationHandler((byte) 22));
        super.addMethod("getSyncAdapterPackagesForAuthorityAsUser", new HookInvocationHandler((byte) 24));

        // These two names use a CacheHookHandler built with a null argument rather than a
        // byte-coded handler.
        super.addMethod("getCache",new CacheHookHandler(null));
        super.addMethod("putCache",new CacheHookHandler(null));

        super.addMethod("notifyChange", new HookInvocationHandler((byte) 28));
        super.addMethod("cancelSync", new HookInvocationHandler((byte) 19));
        super.addMethod("cancelSyncAsUser", new HookInvocationHandler((byte) 19));
        super.addMethod("cancelRequest", new HookInvocationHandler((byte) 18));
        super.addMethod("sync", new SystemServiceHook((byte) 6));
        super.addMethod("syncAsUser", new SystemServiceHook((byte) 6));
        super.addMethod("requestSync", new SystemServiceHook((byte) 2));


    }
} // end of class
