package ref.android.content.pm;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.content.pm.ApplicationInfo, bound by name at run time (see ref.RefClass). */
public class ApplicationInfoN {
    public static Class<?> TYPE = RefClass.load(ApplicationInfoN.class, "android.content.pm.ApplicationInfo");
    public static RefField<String> credentialProtectedDataDir;
    public static RefField<Object> deviceEncryptedDataDir;
}
