package ref.android.view.autofill;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.view.autofill.IAutoFillManager, bound by name at run time (see ref.RefClass). */
public class IAutoFillManager {
    public static Class<?> TYPE = RefClass.load(IAutoFillManager.class, "android.view.autofill.IAutoFillManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.view.autofill.IAutoFillManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
