package ref.android.sec.clipboard;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.sec.clipboard.IClipboardService, bound by name at run time (see ref.RefClass). */
public class IClipboardService {
    public static Class<?> TYPE = RefClass.load(IClipboardService.class, "android.sec.clipboard.IClipboardService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.sec.clipboard.IClipboardService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
