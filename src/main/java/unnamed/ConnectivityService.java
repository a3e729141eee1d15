package unnamed;

public final class ConnectivityService extends ServiceProxyHook {

    public ConnectivityService(HookContext context, String name) {
        super(context, name);
    }

    @Override
    public final String getServiceName() {
        return "connectivity";
    }

    @Override
    public final void registerMethods() {
        this.addHook("prepareVpn", new MimeGroupHook((byte) 17, 0));
        this.addHook("establishVpn", new HookInvocationHandler((byte) 15));
        this.addHook("isTetheringSupported", new HookInvocationHandler2(Boolean.TRUE));
        if (VersionUtils.isAtLeastR()) {
            this.addHook("getLatestTetheringEntitlementResult", new MimeGroupHook((byte) 18, -1));
            this.addHook("registerTetheringEventCallback", new MimeGroupHook((byte) 18, -1));
            this.addHook("unregisterTetheringEventCallback", new MimeGroupHook((byte) 18, -1));
        }

        this.addHook("getNetworkCapabilities", new BaseHook(1));
        this.addHook("listenForNetwork", new BaseHook(4));
        this.addHook("requestNetwork", new BaseHook(8));
        this.addHook("pendingRequestForNetwork", new BaseHook(2));
        this.addHook("registerConnectivityDiagnosticsCallback", new MimeGroupHook((byte) 18, -1));
    }
}
