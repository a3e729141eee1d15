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
        public static Class<?> TYPE = RefClass.load(SessionParamsMarshmallow.class, "android.content.pm.PackageInstaller$SessionParamsMarshmallow");
        public static RefMethod<Object> abiOverride;
        public static RefMethod<Object> appIcon;
        public static RefMethod<Object> appIconLastModified;
        public static RefMethod<Object> appLabel;
        public static RefMethod<Object> appPackageName;
        public static RefMethod<Object> grantedRuntimePermissions;
        public static RefMethod<Object> installFlags;
        public static RefMethod<Object> installLocation;
        public static RefMethod<Object> mode;
        public static RefMethod<Object> originatingUri;
        public static RefMethod<Object> referrerUri;
        public static RefMethod<Object> sizeBytes;
        public static RefMethod<Object> volumeUuid;
    }
}
