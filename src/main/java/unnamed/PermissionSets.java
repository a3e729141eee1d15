package unnamed;

import com.welrovex.chaos.host.pm.PackageManagerEx;

import java.util.Set;

/**
 * Permissions the activity manager checks against the host app itself instead of the plugin's
 * grants: those the host holds for every clone (hostPermissions) and the runtime ones
 * (systemPermissions). The engine's package manager keeps both lists.
 */
public final class PermissionSets {
    public static final Set hostPermissions = PackageManagerEx.overlayInstallPermissions;
    public static final Set systemPermissions = PackageManagerEx.runtimePermissions;

    private PermissionSets() {
    }
}
