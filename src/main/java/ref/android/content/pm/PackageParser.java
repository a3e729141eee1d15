/*
 * Mirrors the framework PackageParser and five of its nested classes. Package's list fields hold a
 * parsed package's components and permissions. Activity, Component, Permission and PermissionGroup
 * expose the info object or class name of each entry.
 */
package ref.android.content.pm;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.content.pm.PackageParser, bound by name at run time (see ref.RefClass). */
public class PackageParser {
    public static Class<?> TYPE = RefClass.load(PackageParser.class, "android.content.pm.PackageParser");

    public static class Activity {
        public static Class<?> TYPE = RefClass.load(Activity.class, "android.content.pm.PackageParser$Activity");
        public static RefField<android.content.pm.ActivityInfo> info;
    }

    /**
     * className is a plain string handle, and intents is another raw list.
     */
    public static class Component {
        public static Class<?> TYPE = RefClass.load(Component.class, "android.content.pm.PackageParser$Component");
        public static RefField<String> className;
        public static RefField<java.util.ArrayList> intents;
    }

    public static class Package {
        public static Class<?> TYPE = RefClass.load(Package.class, "android.content.pm.PackageParser$Package");
        /**
         * These are raw ArrayList handles with no declared element type, so callers must cast each
         * element to the mirrored entry type they expect.
         */
        public static RefField<java.util.ArrayList> activities;
        public static RefField<String> mSharedUserId;
        public static RefField<Integer> mVersionCode;
        public static RefField<String> packageName;
        public static RefField<java.util.ArrayList> permissionGroups;
        public static RefField<java.util.ArrayList> permissions;
        public static RefField<java.util.ArrayList> providers;
        public static RefField<java.util.ArrayList> receivers;
        public static RefField<java.util.ArrayList> services;
        /**
         * usesLibraryFiles is a String array, while usesLibraryInfos and usesOptionalLibraries are
         * raw lists.
         */
        public static RefField<String[]> usesLibraryFiles;
        public static RefField<java.util.ArrayList> usesLibraryInfos;
        public static RefField<java.util.ArrayList> usesOptionalLibraries;
    }

    public static class Permission {
        public static Class<?> TYPE = RefClass.load(Permission.class, "android.content.pm.PackageParser$Permission");
        /**
         * Permission and PermissionGroup each expose only their info object, typed PermissionInfo
         * and PermissionGroupInfo.
         */
        public static RefField<android.content.pm.PermissionInfo> info;
    }

    public static class PermissionGroup {
        public static Class<?> TYPE = RefClass.load(PermissionGroup.class, "android.content.pm.PackageParser$PermissionGroup");
        public static RefField<android.content.pm.PermissionGroupInfo> info;
    }
}
