package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.PackageInstaller. */
public class PackageInstaller {
    public static Class<?> TYPE = RefClass.load(PackageInstaller.class, "android.content.pm.PackageInstaller");

    public static class SessionInfo {
        public static Class<?> TYPE = RefClass.load(SessionInfo.class, "android.content.pm.PackageInstaller$SessionInfo");
        public static RefField<Boolean> active;
        public static RefField<android.graphics.Bitmap> appIcon;
        public static RefField<java.lang.CharSequence> appLabel;
        public static RefField<java.lang.String> appPackageName;
        public static RefConstructor<Object> ctor;
        public static RefField<java.lang.String> installerPackageName;
        public static RefField<Integer> mode;
        public static RefField<Float> progress;
        public static RefField<java.lang.String> resolvedBaseCodePath;
        public static RefField<Boolean> sealed;
        public static RefField<Integer> sessionId;
        public static RefField<Long> sizeBytes;
    }

    public static class SessionParamsMarshmallow {
        public static Class<?> TYPE = RefClass.load(SessionParamsMarshmallow.class, "android.content.pm.PackageInstaller$SessionParams");
        public static RefField<java.lang.String> abiOverride;
        public static RefField<android.graphics.Bitmap> appIcon;
        public static RefField<Long> appIconLastModified;
        public static RefField<java.lang.String> appLabel;
        public static RefField<java.lang.String> appPackageName;
        public static RefField<String[]> grantedRuntimePermissions;
        public static RefField<Integer> installFlags;
        public static RefField<Integer> installLocation;
        public static RefField<Integer> mode;
        public static RefField<android.net.Uri> originatingUri;
        public static RefField<android.net.Uri> referrerUri;
        public static RefField<Long> sizeBytes;
        public static RefField<java.lang.String> volumeUuid;
    }
}
