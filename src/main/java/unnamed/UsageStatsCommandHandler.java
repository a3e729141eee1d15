package unnamed;

public final class UsageStatsCommandHandler extends ServiceProxyHook {

    public UsageStatsCommandHandler(HookContext context, String serviceName) {
        super(context, serviceName);
    }

    @Override
    public final String getServiceName() {
        return "usagestats";
    }

    @Override
    public final void registerHooks() {
        addHook("queryEvents", new MimeGroupHook((byte) 18, -1));
        addHook("queryUsageStats", new BaseHook(3));
        addHook("queryConfigurationStats", new BaseHook(3));
        addHook("queryEventsForPackage", new MimeGroupHook((byte) 18, -1));
        addHook("queryEventsForUser", new HookInvocationHandler2(null));
        addHook("queryEventsForPackageForUser", new HookInvocationHandler2(null));
        addHook("getAppStandbyBucket", new IndexedArgHook(new int[]{0, 1}, (byte) 1));
        addHook("getAppStandbyBuckets", new MimeGroupHook((byte) 17, 0));
        addHook("registerAppUsageObserver", new HookInvocationHandler2(null));
        addHook("unregisterAppUsageObserver", new HookInvocationHandler2(null));
    }
}
