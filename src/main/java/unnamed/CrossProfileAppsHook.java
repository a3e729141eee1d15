/*
 * Registers method hooks for the "crossprofileapps" system service, adding three calls that only
 * exist on Android R and later.
 */
package unnamed;

public final class CrossProfileAppsHook extends ServiceProxyHook {
    public CrossProfileAppsHook(HookContext value, String name) {
        super(value, name);
    }

    @Override
    public final String getServiceName() {
        return "crossprofileapps";
    }

    @Override
    public final void registerMethods() {
        addMethodHook("startActivityAsUser", new HookInvocationHandler2(null));
        addMethodHook("getTargetUserProfiles", new BaseHook(0));
        // These methods are registered only on R or newer.
        if (VersionUtils.isAtLeastR()) {
            addMethodHook("startActivityAsUserByIntent", new HookInvocationHandler2(null));
            addMethodHook("canInteractAcrossProfiles", new BaseHook(0));
            addMethodHook("canRequestInteractAcrossProfiles", new BaseHook(0));
        }

    }
}
