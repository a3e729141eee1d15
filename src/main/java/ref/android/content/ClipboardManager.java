package ref.android.content;

import ref.RefClass;
import ref.RefStaticField;

/** Mirror of android.content.ClipboardManager. */
public class ClipboardManager {
    public static Class<?> TYPE = RefClass.load(ClipboardManager.class, "android.content.ClipboardManager");
    public static RefStaticField<android.os.IInterface> sService;
}
