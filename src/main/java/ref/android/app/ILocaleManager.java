package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.ILocaleManager. */
public class ILocaleManager {
    public static Class<?> TYPE = RefClass.load(ILocaleManager.class, "android.app.ILocaleManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.ILocaleManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
