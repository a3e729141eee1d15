package unnamed;

public final class RestrictionsHook extends ServiceProxyHook {
    public RestrictionsHook(HookContext hookContext, String name) {
        super(hookContext, name);
    }

    @Override
    public final String getServiceName() {
        return "restrictions";
    }

    /**
     * All three restrictions calls share one handler type and argument, the same as the mime group
     * entries.
     */
    @Override
    public final void registerMethods() {
        addMethodHook("getApplicationRestrictions", new MimeGroupHook((byte) 17, 0));
        addMethodHook("requestPermission", new MimeGroupHook((byte) 17, 0));
        addMethodHook("notifyPermissionResponse", new MimeGroupHook((byte) 17, 0));
    }
}
