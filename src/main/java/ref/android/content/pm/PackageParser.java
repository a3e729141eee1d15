package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.PackageParser. */
public class PackageParser {
    public static Class<?> TYPE = RefClass.load(PackageParser.class, "android.content.pm.PackageParser");

    public static class Activity {
        public static Class<?> TYPE = RefClass.load(Activity.class, "android.content.pm.PackageParser$Activity");
        public static RefField<android.content.pm.ActivityInfo> info;
    }

    public static class Component {
        public static Class<?> TYPE = RefClass.load(Component.class, "android.content.pm.PackageParser$Component");
        public static RefField<java.lang.String> className;
        public static RefField<java.util.ArrayList> intents;
    }

    public static class Package {
        public static Class<?> TYPE = RefClass.load(Package.class, "android.content.pm.PackageParser$Package");
        public static RefField<java.util.ArrayList> activities;
        public static RefField<java.lang.String> mSharedUserId;
        public static RefField<Integer> mVersionCode;
        public static RefField<java.lang.String> packageName;
        public static RefField<java.util.ArrayList> permissionGroups;
        public static RefField<java.util.ArrayList> permissions;
        public static RefField<java.util.ArrayList> providers;
        public static RefField<java.util.ArrayList> receivers;
        public static RefField<java.util.ArrayList> services;
        public static RefField<java.lang.String[]> usesLibraryFiles;
        public static RefField<java.util.ArrayList> usesLibraryInfos;
        public static RefField<java.util.ArrayList> usesOptionalLibraries;
    }

    public static class Permission {
        public static Class<?> TYPE = RefClass.load(Permission.class, "android.content.pm.PackageParser$Permission");
        public static RefField<android.content.pm.PermissionInfo> info;
    }

    public static class PermissionGroup {
        public static Class<?> TYPE = RefClass.load(PermissionGroup.class, "android.content.pm.PackageParser$PermissionGroup");
        public static RefField<android.content.pm.PermissionGroupInfo> info;
    }
}
