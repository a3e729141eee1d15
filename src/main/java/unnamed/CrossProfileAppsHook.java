/*
 * Registers method hooks for the system service named crossprofileapps: the activity-start methods
 * go through HookInvocationHandler2 and the profile queries through BaseHook(0). The by-intent
 * start and the two interaction checks are added only when VersionUtils.isAtLeastR() returns true.
 */
package unnamed;

public final class CrossProfileAppsHook extends ArgUtils {
    public CrossProfileAppsHook(HookContext value, String name) {
        super(value, name);
    }

    @Override
    public final String getServiceName() {
        return "crossprofileapps";
    }

    @Override
    public final void registerMethods() {
        addHook("startActivityAsUser", new HookInvocationHandler2(null));
        addHook("getTargetUserProfiles", new BaseHook(0));
        if (VersionUtils.isAtLeastR()) {
            addHook("startActivityAsUserByIntent", new HookInvocationHandler2(null));
            addHook("canInteractAcrossProfiles", new BaseHook(0));
            addHook("canRequestInteractAcrossProfiles", new BaseHook(0));
        }

    }
}
