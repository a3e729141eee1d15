/*
 * Mirrors two nested classes of the framework PackageInstaller: SessionInfo, whose fields describe
 * one install session, and SessionParams, bound under the holder name SessionParamsMarshmallow.
 * Each holder loads its own nested class by its '$' name. The RefField generics state the value
 * type expected when a field is read or written.
 */
package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;

/** Mirror of android.content.pm.PackageInstaller, bound by name at run time (see ref.RefClass). */
public class PackageInstaller {
    public static Class<?> TYPE = RefClass.load(PackageInstaller.class, "android.content.pm.PackageInstaller");

    /**
     * ctor creates SessionInfo objects, and the field handles below read and set their fields.
     */
    public static class SessionInfo {
        public static Class<?> TYPE = RefClass.load(SessionInfo.class, "android.content.pm.PackageInstaller$SessionInfo");
        public static RefField<Boolean> active;
        public static RefField<android.graphics.Bitmap> appIcon;
        public static RefField<CharSequence> appLabel;
        public static RefField<String> appPackageName;
        public static RefConstructor<android.content.pm.PackageInstaller.SessionInfo> ctor;
        public static RefField<String> installerPackageName;
        public static RefField<Integer> mode;
        public static RefField<Float> progress;
        public static RefField<String> resolvedBaseCodePath;
        public static RefField<Boolean> sealed;
        public static RefField<Integer> sessionId;
        public static RefField<Long> sizeBytes;
    }

    public static class SessionParamsMarshmallow {
        /**
         * The holder name differs from the framework's SessionParams, and only the string passed
         * to load decides which class is bound.
         */
        public static Class<?> TYPE = RefClass.load(SessionParamsMarshmallow.class, "android.content.pm.PackageInstaller$SessionParams");
        /**
         * The fields below have no initializer, so Java does not reset them after TYPE's
         * initializer runs. Adding one, such as = null, would overwrite anything set during that
         * initializer.
         */
        public static RefField<String> abiOverride;
        public static RefField<android.graphics.Bitmap> appIcon;
        public static RefField<Long> appIconLastModified;
        public static RefField<String> appLabel;
        public static RefField<String> appPackageName;
        public static RefField<String[]> grantedRuntimePermissions;
        public static RefField<Integer> installFlags;
        public static RefField<Integer> installLocation;
        public static RefField<Integer> mode;
        public static RefField<android.net.Uri> originatingUri;
        public static RefField<android.net.Uri> referrerUri;
        public static RefField<Long> sizeBytes;
        public static RefField<String> volumeUuid;
    }
}
