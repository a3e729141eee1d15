package ref.android.net;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.net.ITetheringConnector. */
public class ITetheringConnector {
    public static Class<?> TYPE = RefClass.load(ITetheringConnector.class, "android.net.ITetheringConnector");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.net.ITetheringConnector$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
