/*
 * Holds the password-recovery screen's two views, the LinearLayout root and the EditText for the
 * key; getRoot returns the root.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** The views of AppLock_Pwd_Forget_Activity, found by its inflateBinding. */
public final class AppLockPwdForgetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etKey;

    public AppLockPwdForgetBinding(LinearLayout rootView, EditText etKey) {
        this.rootView = rootView;
        this.etKey = etKey;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
