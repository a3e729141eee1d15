package ref.android.content;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.content.ClipboardManager, bound by name at run time (see ref.RefClass). */
public class ClipboardManagerOreo {
    public static Class<?> TYPE = RefClass.load(ClipboardManagerOreo.class, "android.content.ClipboardManager");
    public static RefField<IInterface> mService;
}
