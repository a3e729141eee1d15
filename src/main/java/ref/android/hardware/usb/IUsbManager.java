package ref.android.hardware.usb;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.hardware.usb.IUsbManager. */
public class IUsbManager {
    public static Class<?> TYPE = RefClass.load(IUsbManager.class, "android.hardware.usb.IUsbManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.hardware.usb.IUsbManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
