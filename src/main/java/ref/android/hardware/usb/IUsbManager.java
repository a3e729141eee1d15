package ref.android.hardware.usb;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.hardware.usb.IUsbManager, bound by name at run time (see ref.RefClass). */
public class IUsbManager {
    public static Class<?> TYPE = RefClass.load(IUsbManager.class, "android.hardware.usb.IUsbManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.hardware.usb.IUsbManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
