package unnamed;

public final class StatusBarCommandHandler extends ArgUtils {

    public StatusBarCommandHandler(HookContext context, String serviceName) {
        super(context, serviceName);
    }

    @Override
    public final String getServiceName() {
        return "statusbar";
    }

    @Override
    public final void registerHooks() {
        addHook("requestAddTile", new HookInvocationHandler2(null));
        addHook("cancelRequestAddTile", new MimeGroupHook((byte) 17, 0));
        addHook("requestTileServiceListeningState", new HookInvocationHandler2(null));
    }
}
