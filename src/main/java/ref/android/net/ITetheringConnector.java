package ref.android.net;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.net.ITetheringConnector, bound by name at run time (see ref.RefClass). */
public class ITetheringConnector {
    public static Class<?> TYPE = RefClass.load(ITetheringConnector.class, "android.net.ITetheringConnector");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.net.ITetheringConnector$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
