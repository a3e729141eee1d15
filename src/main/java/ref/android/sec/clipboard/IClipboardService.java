package ref.android.sec.clipboard;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.sec.clipboard.IClipboardService. */
public class IClipboardService {
    public static Class<?> TYPE = RefClass.load(IClipboardService.class, "android.sec.clipboard.IClipboardService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.sec.clipboard.IClipboardService$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
