package ref.android.view.autofill;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.view.autofill.AutofillManager. */
public class AutofillManager {
    public static Class<?> TYPE = RefClass.load(AutofillManager.class, "android.view.autofill.AutofillManager");
    public static RefStaticField<Integer> RESULT_CODE_NOT_SERVICE;
    public static RefField<android.os.IInterface> mService;
}
