package unnamed;

public final class StatusBarCommandHandler extends ServiceProxyHook {

    public StatusBarCommandHandler(HookContext context, String serviceName) {
        super(context, serviceName);
    }

    @Override
    public final String getServiceName() {
        return "statusbar";
    }

    @Override
    public final void registerMethods() {
        addMethodHook("requestAddTile", new HookInvocationHandler2(null));
        addMethodHook("cancelRequestAddTile", new MimeGroupHook((byte) 17, 0));
        addMethodHook("requestTileServiceListeningState", new HookInvocationHandler2(null));
    }
}
