package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.ApplicationInfo. */
public class ApplicationInfoN {
    public static Class<?> TYPE = RefClass.load(ApplicationInfoN.class, "android.content.pm.ApplicationInfo");
    public static RefField<String> credentialProtectedDataDir;
    public static RefField<String> deviceEncryptedDataDir;
}
