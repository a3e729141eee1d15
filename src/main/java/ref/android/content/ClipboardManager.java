package ref.android.content;

import ref.RefClass;
import ref.RefStaticField;
import android.os.IInterface;

/** Mirror of android.content.ClipboardManager, bound by name at run time (see ref.RefClass). */
public class ClipboardManager {
    public static Class<?> TYPE = RefClass.load(ClipboardManager.class, "android.content.ClipboardManager");
    public static RefStaticField<IInterface> sService;
}
