package ref.android.view.autofill;

import ref.RefClass;
import ref.RefField;
import ref.RefStaticField;
import android.os.IInterface;

/** Mirror of android.view.autofill.AutofillManager, bound by name at run time (see ref.RefClass). */
public class AutofillManager {
    public static Class<?> TYPE = RefClass.load(AutofillManager.class, "android.view.autofill.AutofillManager");
    public static RefStaticField<Integer> RESULT_CODE_NOT_SERVICE;
    public static RefField<IInterface> mService;
}
