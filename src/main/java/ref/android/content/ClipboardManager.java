package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.ClipboardManager. */
public class ClipboardManager {
    public static Class<?> TYPE = RefClass.load(ClipboardManager.class, "android.content.ClipboardManager");
    public static RefStaticField<android.os.IInterface> sService;
}
