package ref.android.sec.clipboard;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.sec.clipboard.IClipboardService (absent on Android 15: every member stays null). */
public class IClipboardService {
    public static Class<?> TYPE = RefClass.load(IClipboardService.class, "android.sec.clipboard.IClipboardService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.sec.clipboard.IClipboardService$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
